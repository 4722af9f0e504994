package com.norbetor.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens files relative to the assets directory of the context passed in at construction.
 */
public class FMResourceManager {

	/** 资源管理器的上下文句柄 */
    private Context context = null;

    /**
     * FMResourceManager对象的构造器.
     * 
     * @param pContext
     *            上下文句柄
     */
    FMResourceManager(Context pContext) {
        this.context = pContext;
    }

    /**
     * 从assets目录中获取Drawable对象.
     * 
     * @param picName
     *            文件相对于assets的相对路径
     * @return Drawable对象
     * @throws IOException
     *             输入输出异常
     */
    public Drawable getDrawable(String picName) throws IOException {
        Drawable drawable = null;

        // AssetManager.open throws IOException for a missing asset rather than returning null, so
        // the null check never takes effect.
        InputStream inputStream = context.getAssets().open(picName);

        if (null != inputStream) {
            // The stream is closed only after a normal decode; if decoding throws, it stays open.
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        }

        return drawable;
    }

    /**
     * 从assets目录中获取Bitmap对象.
     * 
     * @param picName
     *            文件相对于assets的相对路径
     * @return Bitmap对象
     * @throws IOException
     *             输入输出异常
     */
    public Bitmap getBitmap(String picName) throws IOException {
        Bitmap bitmap = null;

        InputStream inputStream = context.getAssets().open(picName);
        if (null != inputStream) {
            // This returns null when the data cannot be decoded as an image, and the IOException
            // path does not cover that case.
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        }

        return bitmap;
    }

    /**
     * 从assets目录中获取Bitmap对象.
     * 
     * @param picName
     *            文件相对于assets的相对路径
     * @param opts
     *            比特图工厂的加载参数
     * @return Bitmap对象
     * @throws IOException
     *             输入输出异常
     */
    public Bitmap getBitmap(String picName, BitmapFactory.Options opts)
            throws IOException {
        Bitmap bitmap = null;

        InputStream inputStream = context.getAssets().open(picName);
        if (null != inputStream) {
            // The options are passed straight to the decoder, so sampling or inJustDecodeBounds
            // settings apply, and the latter yields a null bitmap.
            bitmap = BitmapFactory.decodeStream(inputStream, null, opts);
            inputStream.close();
        }

        return bitmap;
    }

    /**
     * 从Assets目录构建InputStream的实例.基本资源文件都放在在Assets
     * 
     * @param fileName
     *            文件相对于assets的相对路径
     * @return InputStream对象
     * @throws IOException
     *             输入输出异常
     */
    public InputStream open(String fileName) throws IOException {
        // The caller owns the returned stream and must close it.
        return context.getAssets().open(fileName);
    }

    /**
     * 获取上下文句柄.
     * 
     * @return 上下文句柄
     */
    public Context getContext() {
        return context;
    }

}
