package com.norbetor.android.map;

/**
 * 地图坐标投影到屏幕时所用的参考高度类型
 */
public enum FMMapCoordZType {
    MAPCOORDZ_EXTENT(0),
    MAPCOORDZ_MODEL(1),
    MAPCOORDZ_FACILITY(2),
    MAPCOORDZ_LOCATION(3),
    MAPCOORDZ_MARKER_EXTENT(4),
    MAPCOORDZ_MARKER_MODEL(5);

    private final int type;

    FMMapCoordZType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
