package com.norbetor.android.map.geometry;

/**
 * 屏幕坐标（像素）
 */
public class FMScreenCoord {
    public float x;
    public float y;

    public FMScreenCoord(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
