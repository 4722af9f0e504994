package com.norbetor.android.map;

/**
 * 地图范围（地图坐标）
 */
public class FMMapExtent {
    public final double minX, minY, maxX, maxY;

    FMMapExtent(double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
