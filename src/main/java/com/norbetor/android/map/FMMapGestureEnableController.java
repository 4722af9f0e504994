package com.norbetor.android.map;

/**
 * 地图手势开关
 */
public class FMMapGestureEnableController {
    private volatile boolean enableMapGesture = true;
    private volatile boolean enableMapTilt = true;

    FMMapGestureEnableController() {
    }

    /**
     * 开启或关闭全部地图手势
     */
    public void setEnableMapGesture(boolean enable) {
        enableMapGesture = enable;
    }

    public boolean isEnableMapGesture() {
        return enableMapGesture;
    }

    /**
     * 开启或关闭倾斜手势
     */
    public void setEnableMapTilt(boolean enable) {
        enableMapTilt = enable;
    }

    public boolean isEnableMapTilt() {
        return enableMapTilt;
    }
}
