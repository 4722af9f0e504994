package com.norbetor.android.map.event;

import com.norbetor.android.map.FMMapUpgradeInfo;

/**
 * 地图初始化监听
 */
public interface OnFMMapInitListener {
    /**
     * 地图加载成功
     *
     * @param path 地图文件路径
     */
    void onMapInitSuccess(String path);

    /**
     * 地图加载失败
     *
     * @param path      地图文件路径
     * @param errorCode 错误码，见FMErrorMsg
     */
    void onMapInitFailure(String path, int errorCode);

    /**
     * 服务器有新版本地图
     *
     * @param upgradeInfo 升级信息
     * @return true 由调用者接管升级（地图不打开），false 继续打开本地地图
     */
    boolean onUpgrade(FMMapUpgradeInfo upgradeInfo);
}
