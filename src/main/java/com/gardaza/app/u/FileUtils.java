package com.gardaza.app.u;

import android.content.Context;

import com.norbetor.android.FMMapSDK;
import com.norbetor.android.utils.FMFileUtils;

import java.io.IOException;

/**
 * 地图文件
 */
public class FileUtils {

    /** assets 中随应用打包的默认地图 */
    private static final String DEFAULT_MAP = "default.fmap";

    /**
     * 默认地图在地图缓存目录下的路径；首次调用时从 assets 拷出，assets 中没有时文件不存在，由地图报告打开失败
     */
    public static String getDefaultMapPath(Context context) {
        String path = FMMapSDK.getCacheDirectory() + DEFAULT_MAP;
        try {
            FMFileUtils.copyFileFromAssets(context, DEFAULT_MAP, path);
        } catch (IOException e) {
            Logger.e("getDefaultMapPath", e.toString());
        }
        return path;
    }
}
