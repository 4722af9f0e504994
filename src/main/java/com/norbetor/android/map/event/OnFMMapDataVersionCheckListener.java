package com.norbetor.android.map.event;

/**
 * 地图数据版本检查监听
 */
public interface OnFMMapDataVersionCheckListener {
    /**
     * @param resultCode 0 检查成功，其它为错误码
     * @param version    服务器上的地图版本
     */
    void onMapDataCheck(int resultCode, int version);
}
