package com.norbetor.android.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.norbetor.android.FMMapSDK;

import java.io.File;

/**
 * 地图数据管理基类：数据目录与网络状态。
 * <p>
 * 地图服务器不可用，下载请求在发起时即得出结果并通过Handler回报，没有挂起的下载任务。
 */
public abstract class FMDataManager {

    /**
     * 获取主题资源目录（主题压缩包及解压后的主题文件夹所在目录）
     *
     * @return 主题资源目录，以分隔符结尾
     */
    public static String getFMThemeResourceDirectory() {
        return FMMapSDK.getCacheDirectory() + "theme" + File.separator;
    }

    /**
     * 判断网络是否可用
     *
     * @param context 上下文
     * @return 有已连接的网络时返回true
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 取消指定ID的下载任务；下载请求即时完成，没有可取消的任务
     *
     * @param id 地图或主题ID
     */
    public void cancelDownloadTask(String id) {
    }

    /**
     * 取消所有下载任务；下载请求即时完成，没有可取消的任务
     */
    public void cancelAllDownloadTask() {
    }
}
