package com.norbetor.android.map.event;

/**
 * 地图点击监听，点击未落在响应节点上时回调
 */
public interface OnFMMapClickListener {
    void onMapClick(float x, float y);
}
