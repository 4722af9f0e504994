package com.norbetor.android.map.marker;

import android.graphics.Bitmap;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 图片标注，加入FMImageLayer后显示
 */
public class FMImageMarker extends FMNode {
    private FMMapCoord position;
    private Bitmap bitmap;
    private int groupId;
    private int markerWidth;
    private int markerHeight;
    private float customHeightOffset = -1;
    private FMImageMarkerOffsetMode offsetMode = FMImageMarkerOffsetMode.FMNODE_MODEL_ABOVE;
    private FMImageMarkerAnchorMode anchorMode = FMImageMarkerAnchorMode.BOTTTOM_CENTER;
    private FMImageMarkerRenderMode renderMode = FMImageMarkerRenderMode.BILLBOARD;

    /**
     * @param position 标注位置，可为null（之后再设置）
     * @param bitmap   标注图片，宽高默认取图片尺寸
     */
    public FMImageMarker(FMMapCoord position, Bitmap bitmap) {
        this.nodeType = 32768L;
        this.position = position;
        setBitmap(bitmap);
    }

    public FMMapCoord getPosition() {
        return position;
    }

    private void setPosition(FMMapCoord position) {
        this.position = position;
    }

    Bitmap getBitmap() {
        return bitmap;
    }

    void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap != null) {
            markerWidth = bitmap.getWidth();
            markerHeight = bitmap.getHeight();
        }
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public int getMarkerWidth() {
        return markerWidth;
    }

    public void setMarkerWidth(int width) {
        markerWidth = width;
    }

    public int getMarkerHeight() {
        return markerHeight;
    }

    public void setMarkerHeight(int height) {
        markerHeight = height;
    }

    /**
     * 修改显示尺寸并刷新地图
     */
    public void updateSize(int width, int height) {
        markerWidth = width;
        markerHeight = height;
        refresh();
    }

    /**
     * 修改图片并刷新地图
     */
    public void updateImage(Bitmap bitmap) {
        this.bitmap = bitmap;
        refresh();
    }

    /**
     * 移动标注并刷新地图
     */
    public void updatePosition(FMMapCoord position) {
        this.position = position;
        if (handle != 0) {
            JniMarker.updatePosition(handle, position);
        }
        refresh();
    }

    public float getCustomHeightOffset() {
        return customHeightOffset;
    }

    /**
     * 设置自定义高度，同时切换为FMNODE_CUSTOM_HEIGHT模式
     */
    public void setCustomOffsetHeight(float height) {
        offsetMode = FMImageMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT;
        customHeightOffset = height;
        refresh();
    }

    public FMImageMarkerOffsetMode getFMImageMarkerOffsetMode() {
        return offsetMode;
    }

    public void setAnchorMode(FMImageMarkerAnchorMode anchorMode) {
        this.anchorMode = anchorMode;
        refresh();
    }

    public void setRenderMode(FMImageMarkerRenderMode renderMode) {
        this.renderMode = renderMode;
        refresh();
    }

    private void refresh() {
        if (map != null) {
            map.updateMap();
        }
    }

    /**
     * 图片标注高度模式
     */
    public enum FMImageMarkerOffsetMode {
        FMNODE_MODEL_ABOVE,
        FMNODE_EXTENT_ABOVE,
        FMNODE_CUSTOM_HEIGHT
    }

    /**
     * 图片锚点
     */
    public enum FMImageMarkerAnchorMode {
        BOTTTOM_CENTER
    }

    /**
     * 图片渲染方式
     */
    public enum FMImageMarkerRenderMode {
        BILLBOARD
    }
}
