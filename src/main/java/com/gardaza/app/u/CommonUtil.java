package com.gardaza.app.u;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.io.File;

/**
 * 提示与图片保存
 */
public class CommonUtil {

    public static void ShowToast(String msg) {
        U.ShowToast(msg);
    }

    /**
     * 按 scale 缩放后以 JPEG 存到 dir（为空时用应用根目录）下的 name，返回文件路径；失败返回 null
     */
    public static String saveBitmapToSD(Bitmap bitmap, String dir, String name, int quality, float scale) {
        Bitmap out = bitmap;
        if (scale != 1f) {
            out = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        File file = new File(TextUtils.isEmpty(dir) ? Utils.path() : dir, name);
        return U.saveJpeg(out, file, quality) ? file.getPath() : null;
    }
}
