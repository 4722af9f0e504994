package com.norbetor.android.data;

import android.content.Context;
import android.os.Handler;

import com.norbetor.android.FMErrorMsg;

import java.io.File;

/**
 * 主题数据管理：主题文件为"主题资源目录/主题ID/主题ID.theme"。
 * <p>
 * 主题服务器不可用：不下载任何文件。
 */
public class FMThemeDataManager extends FMDataManager {
    private static final FMThemeDataManager sManager = new FMThemeDataManager();

    private FMThemeDataManager() {
    }

    public static FMThemeDataManager getDataManager() {
        return sManager;
    }

    /**
     * 获取主题文件夹
     *
     * @param themeId 主题ID
     * @return 主题文件夹路径，以分隔符结尾
     */
    public static String getFMThemeFileDirectory(String themeId) {
        return getFMThemeResourceDirectory() + themeId + File.separator;
    }

    /**
     * 获取主题文件路径
     *
     * @param themeId 主题ID
     * @return 主题文件路径
     */
    public static String getFMThemeFilePath(String themeId) {
        return getFMThemeFileDirectory(themeId) + themeId + ".theme";
    }

    /**
     * 下载主题：主题服务器不可达，回报ERR_THEME_NOT_EXIST
     *
     * @param context 上下文
     * @param themeId 主题ID
     * @param handler 结果接收者
     */
    public void download(Context context, String themeId, Handler handler) {
        handler.obtainMessage(FMErrorMsg.ERR_THEME_NOT_EXIST, themeId).sendToTarget();
    }
}
