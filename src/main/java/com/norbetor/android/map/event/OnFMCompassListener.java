package com.norbetor.android.map.event;

/**
 * 罗盘监听，地图旋转角度变化时回调
 */
public interface OnFMCompassListener {
    /**
     * @param angle 地图旋转角度（度）
     */
    void onCompassRotate(float angle);
}
