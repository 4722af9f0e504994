package com.gardaza.app.u;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.gardaza.app.MainApplication;
import com.gardaza.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide 加载图片的几种方式
 */
public class GlideUtil {

    /** 普通图片，居中裁剪 */
    public static void getBackGround(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).centerCrop().into(view);
    }

    /** 大图预览，完整显示 */
    public static void getBackGroundFit(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).fitCenter().into(view);
    }

    /** 以 Bitmap 方式加载（不播放动图） */
    public static void getBitmap(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).asBitmap().centerCrop().into(view);
    }

    /** 头像，加载中与失败时显示默认头像 */
    public static void getGlideHead(String url, ImageView view) {
        Glide.with(view.getContext()).load(url).placeholder(R.mipmap.head_icon)
                .error(R.mipmap.head_icon).centerCrop().into(view);
    }

    public static void setHeadImage(String url, ImageView view) {
        getGlideHead(url, view);
    }

    /** 本地足迹缩略图，文件随时可能变化，不走磁盘缓存 */
    public static void setFootBottomImage(String path, ImageView view) {
        Glide.with(view.getContext()).load(path).diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop().into(view);
    }

    /** 下载图片到应用目录的 download 文件夹并通知相册 */
    public static void downloadImg(final String url) {
        final MainApplication app = MainApplication.getInstance();
        Glide.with(app).load(url).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                File target = new File(Utils.createDir("download"), System.currentTimeMillis() + ".jpg");
                try {
                    copy(resource, target);
                    app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
                    U.ShowToast("已保存到相册");
                } catch (IOException e) {
                    U.ShowToast("保存失败");
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                U.ShowToast("下载失败");
            }
        });
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            U.close(in);
            U.close(out);
        }
    }
}
