package com.norbetor.android.map.event;

/**
 * 地图长按监听，长按未落在响应节点上时回调
 */
public interface OnFMMapLongPressListener {
    void onMapLongPress(float x, float y);
}
