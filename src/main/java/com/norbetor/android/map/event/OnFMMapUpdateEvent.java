package com.norbetor.android.map.event;

/**
 * 地图绘制更新事件
 */
public interface OnFMMapUpdateEvent {
    /**
     * @param time 本帧绘制时刻（毫秒）
     */
    void onMapUpdate(long time);
}
