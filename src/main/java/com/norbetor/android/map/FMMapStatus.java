package com.norbetor.android.map;

/**
 * 地图状态（旋转、倾斜角度为度）
 */
public class FMMapStatus {
    String mapId;
    float rotateAngle;
    float tiltAngle;
    float zoomLevel;

    public String getMapId() {
        return mapId;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public float getTiltAngle() {
        return tiltAngle;
    }

    public float getZoomLevel() {
        return zoomLevel;
    }
}
