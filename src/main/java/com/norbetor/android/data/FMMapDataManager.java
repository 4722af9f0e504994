package com.norbetor.android.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.FMErrorMsg;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.FMMapUpgradeInfo;
import com.norbetor.android.map.event.OnFMMapDataVersionCheckListener;

import java.io.File;

/**
 * 地图数据管理：地图文件保存在FMMapSDK的缓存目录下，文件名为"地图ID.fmap"。
 * <p>
 * 地图服务器不可用：不下载任何文件，已有的本地地图即为最新版本，本地没有地图时回报网络错误。
 */
public class FMMapDataManager extends FMDataManager {
    private static final FMMapDataManager sManager = new FMMapDataManager();

    private FMMapDataManager() {
    }

    public static FMMapDataManager getDataManager() {
        return sManager;
    }

    /**
     * 获取地图文件路径
     *
     * @param mapId 地图ID
     * @return 缓存目录下的地图文件路径
     */
    public static String getFMMapFilePath(String mapId) {
        return FMMapSDK.getCacheDirectory() + mapId + ".fmap";
    }

    /**
     * 准备地图数据：本地有地图时回报消息0（数据就绪，无升级），否则回报ERR_NET
     *
     * @param context      上下文
     * @param mapId        地图ID
     * @param localVersion 本地地图版本，没有文件时为0
     * @param autoUpgrade  是否自动升级，否则有升级时通知
     * @param handler      结果接收者
     */
    public void download(Context context, String mapId, int localVersion, boolean autoUpgrade, Handler handler) {
        if (!new File(getFMMapFilePath(mapId)).exists()) {
            handler.obtainMessage(FMErrorMsg.ERR_NET, mapId).sendToTarget();
            return;
        }
        Message message = handler.obtainMessage(0);
        Bundle bundle = message.getData();
        bundle.putString("MAP_ID", mapId);
        bundle.putBoolean("MAP_NEED_NOTIFY", !autoUpgrade);
        bundle.putBoolean("MAP_NEED_UPGRADE", false);
        bundle.putInt("MAP_VERSION", localVersion);
        handler.sendMessage(message);
    }

    /**
     * 检查地图数据版本：服务器不可达，最新版本即本地文件的版本
     *
     * @param context     上下文
     * @param mapFilePath 地图文件路径
     * @param listener    检查结果监听，结果码0表示成功
     */
    public void checkDataVersion(Context context, String mapFilePath, OnFMMapDataVersionCheckListener listener) {
        listener.onMapDataCheck(0, FMMap.getVersion(mapFilePath));
    }

    /**
     * 升级地图数据：服务器不可达，升级失败并回报ERR_NET
     *
     * @param context  上下文
     * @param info     升级信息
     * @param listener 下载监听，可为null
     * @param handler  结果接收者
     */
    public void upgrade(Context context, FMMapUpgradeInfo info, OnFMDownloadProgressListener listener, Handler handler) {
        if (listener != null) {
            listener.onFailure(getFMMapFilePath(info.getMapId()), FMErrorMsg.ERR_NET);
        }
        handler.obtainMessage(FMErrorMsg.ERR_NET, info.getMapId()).sendToTarget();
    }
}
