package com.norbetor.android.map.marker;

import java.util.ArrayList;

/**
 * 线标注，由各楼层的线段组成，加入FMLineLayer后显示
 */
public class FMLineMarker extends FMNode {
    private final ArrayList<FMSegment> segments;
    private float lineWidth = 2;
    private int lineFillColor;
    private FMLineMode lineMode = FMLineMode.FMLINE_PLANE;
    private FMLineType lineType = FMLineType.FMLINE_TEXTURE_DEFAULT;
    /** 纹理来源：0 sdcard路径，1 assets路径，2 资源id */
    private int textureSource = -1;
    private String texture;

    public FMLineMarker(ArrayList<FMSegment> segments) {
        this.segments = segments;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineFillColor(int color) {
        lineFillColor = color;
    }

    public void setLineMode(FMLineMode mode) {
        lineMode = mode;
    }

    public void setLineType(FMLineType type) {
        lineType = type;
    }

    public void setTextureImageFromSdcard(String path) {
        textureSource = 0;
        texture = path;
    }

    public void setTextureImageFromAssets(String path) {
        textureSource = 1;
        texture = path;
    }

    public void setTextureImageFromRes(int resId) {
        textureSource = 2;
        texture = String.valueOf(resId);
    }

    /**
     * 线的显示方式
     */
    public enum FMLineMode {
        FMLINE_PLANE
    }

    /**
     * 线的纹理类型
     */
    public enum FMLineType {
        FMLINE_TEXTURE_DEFAULT
    }
}
