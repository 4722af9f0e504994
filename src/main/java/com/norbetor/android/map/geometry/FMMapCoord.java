package com.norbetor.android.map.geometry;

/**
 * 地图坐标（x、y为平面坐标，z为高度）
 */
public class FMMapCoord implements Cloneable {
    public double x;
    public double y;
    public double z;

    public FMMapCoord() {
    }

    public FMMapCoord(double x, double y) {
        this(x, y, 0);
    }

    public FMMapCoord(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public FMMapCoord clone() {
        return new FMMapCoord(x, y, z);
    }

    @Override
    public String toString() {
        return "FMMapCoord{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
