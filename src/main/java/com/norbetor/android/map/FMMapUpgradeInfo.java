package com.norbetor.android.map;

/**
 * 地图升级信息
 */
public class FMMapUpgradeInfo {
    boolean upgrade;
    String mapId;
    int version;

    /**
     * @return 是否有新版本
     */
    public boolean isUpgrade() {
        return upgrade;
    }

    public String getMapId() {
        return mapId;
    }

    /**
     * @return 服务器上的地图版本
     */
    public int getVersion() {
        return version;
    }
}
