package com.norbetor.android.map;

/**
 * 地图视角模式
 */
public enum FMViewMode {
    FMVIEW_MODE_2D(0),
    FMVIEW_MODE_3D(1);

    private final int mode;

    FMViewMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
