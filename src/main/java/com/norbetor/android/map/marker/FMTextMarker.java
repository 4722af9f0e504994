/*
 * Holds a text overlay: its string, center coordinate, group id, height mode and a nested style
 * for font size, typeface, fill and stroke. The public constructor takes a position and text. The
 * protected constructors leave both null and either wrap a native handle given up front or expect
 * one later through setHandle. Style setters return this so calls can be chained, and they touch
 * only Java-side fields. updatePosition and updateText instead queue the change for the native
 * marker on the map's GL thread, then ask the map to redraw.
 */
package com.norbetor.android.map.marker;

import android.graphics.Color;
import android.graphics.Typeface;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * Node的实现，用来设置地图上的文字覆盖物<br>
 * FMTextMarker是文字覆盖物。
 */
public final class FMTextMarker extends FMNode {
    private String text;
    private FMMapCoord position;
    /**
     * Starts at 1, while the polygon marker's group id starts at 0.
     */
    private int groupId = 1;
    /**
     * The default mode here has int value 1.
     */
    private FMTextMarkerOffsetMode offsetMode = FMTextMarkerOffsetMode.FMNODE_EXTENT_ABOVE;
    private TextMarkerStyle textStyle = new TextMarkerStyle();

    /**
     * 不能直接构造此类的对象<br> Cannot construct the class object directly
     *
     * @param handle 覆盖物句柄
     */
    protected FMTextMarker(long handle) {
        super();
        this.handle = handle;
        // This is the type code FMNode documents for text markers; every constructor sets it.
        this.nodeType = 256L;
    }

    protected FMTextMarker() {
        super();
        this.nodeType = 256L;
    }

    /**
     * 构造函数，FMPosition指显示文字覆盖物的中点位置
     *
     * @param pPosition 中点位置
     * @param pText     需要显示的文字
     */
    public FMTextMarker(FMMapCoord pPosition, String pText) {
        super();
        // Stored by reference, so setCustomOffsetHeight later writes into this same coordinate
        // object's z.
        this.position = pPosition;
        this.text = pText;
        this.nodeType = 256L;
    }

    protected void setHandle(long handle) {
        this.handle = handle;
    }

    protected void setLayerHandle(long handle) {
        this.layerHandle = handle;
    }

    protected TextMarkerStyle getTextStyle() {
        return textStyle;
    }

    protected int getFMTextMarkerOffsetModeValue() {
        return offsetMode.getValue();
    }

    /**
     * 文字覆盖物的text属性，可通过updateText方法修改
     *
     * @return 返回text文字内容
     */
    public String getText() {
        return text;
    }

    public FMMapCoord getPosition() {
        return position;
    }

    /**
     * 设置群组ID
     *
     * @param groupId 群组ID
     */
    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * 获取群组ID
     *
     * @return 群组ID
     */
    public int getGroupId() {
        return groupId;
    }

    /**
     * 设置自定义高度
     *
     * @param pOffsetHeight 高度偏移值
     */
    public void setCustomOffsetHeight(float pOffsetHeight) {
        // The custom height has no field of its own; it lives in position.z. Setting it changes
        // the caller's FMMapCoord too, and getCustomHeightOffset reads it back as a float.
        this.offsetMode = FMTextMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT;
        this.position.z = pOffsetHeight;
    }

    /**
     * 获取自定义高度偏移值
     *
     * @return 高度偏移值
     */
    public float getCustomHeightOffset() {
        return (float) position.z;
    }

    /**
     * 设置FMTextMarker高度模式
     *
     * @param pType 高度模式
     */
    public void setFMTextMarkerOffsetMode(FMTextMarkerOffsetMode pType) {
        this.offsetMode = pType;
    }

    /**
     * 获取FMTextMarker高度模式
     *
     * @return 高度模式
     */
    public FMTextMarkerOffsetMode getFMTextMarkerOffsetMode() {
        return offsetMode;
    }

    /**
     * 设置文字轮廓宽度
     *
     * @param pTextStrokeWidth 文字轮廓宽度
     */
    public FMTextMarker setTextStrokeWidth(float pTextStrokeWidth) {
        // Each style setter returns this, as in new FMTextMarker(pos,
        // "A").setTextSize(20).setTextFillColor(Color.RED).
        textStyle.setStrokeWidth(pTextStrokeWidth);
        return this;
    }

    /**
     * 设置文字填充色
     *
     * @param pFillColor 文字填充色
     */
    public FMTextMarker setTextFillColor(int pFillColor) {
        textStyle.setFillColor(pFillColor);
        return this;
    }

    /**
     * 设置文字轮廓颜色
     *
     * @param pStrokeColor 文字轮廓颜色
     */
    public FMTextMarker setTextStrokeColor(int pStrokeColor) {
        textStyle.setStrokeColor(pStrokeColor);
        return this;
    }

    /**
     * 文字大小，像素
     *
     * @param pTextSize 文字大小，像素
     */
    public FMTextMarker setTextSize(int pTextSize) {
        // The int size goes into the float fontSize, so 20 is stored as 20.0.
        textStyle.setFontSize(pTextSize);
        return this;
    }

    public void updatePosition(final FMMapCoord newPos) {
        // Needs map to have been set through setFMMap. The task runs later on the GL thread, where
        // it loops until handle is nonzero and then sends the new coordinate to the native marker.
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                while (FMTextMarker.this.handle == 0){}
                JniMarker.updatePositionTextMarker(FMTextMarker.this.handle, newPos);
            }
        });
        // The Java-side position is replaced at once, before the queued task runs, and updateMap
        // follows.
        this.position = newPos;
        map.updateMap();
    }

    /**
     * 修改显示的文字
     *
     * @param pText 需要显示的文字
     */
    public void updateText(final String pText) {
        // Rejected before anything is queued, so the text and the native marker stay unchanged.
        if (pText == null) {
            throw new NullPointerException("pText can't be null...");
        }
        map.batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                // Waits for a nonzero handle the same way updatePosition does.
                while (FMTextMarker.this.handle == 0){}
                JniMarker.updateText(FMTextMarker.this.handle, pText);
            }
        });
        this.text = pText;
        map.updateMap();
    }

    /**
     * 转化成String类型格式输出
     *
     * @return text string format
     */
    @Override
    public String toString() {
        return "text: " + this.text + " " + this.position.toString();
    }

    /**
     * 文字覆盖物高度模式
     */
    public enum FMTextMarkerOffsetMode {
        FMNODE_MODEL_ABOVE(0),
        FMNODE_EXTENT_ABOVE(1),
        FMNODE_CUSTOM_HEIGHT(2);
        private int value;

        FMTextMarkerOffsetMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 文字覆盖物的默认样式
     */
    protected static class TextMarkerStyle {
        /**
         * The constructor reassigns this same 12.0 and sets the other defaults: a white stroke of
         * width 2, sans-serif and a black fill.
         */
        private float fontSize = 12.0F;
        private Typeface typeface;
        private int fillColor;
        private int strokeColor;
        private float strokeWidth;

        public TextMarkerStyle() {
            this.strokeColor = Color.WHITE;
            this.strokeWidth = 2.0F;
            this.fontSize = 12.0F;
            this.typeface = Typeface.SANS_SERIF;
            this.fillColor = Color.BLACK;
        }

        public float getFontSize() {
            return this.fontSize;
        }

        public void setFontSize(float pFontSize) {
            this.fontSize = pFontSize;
        }

        public Typeface getTypeface() {
            return this.typeface;
        }

        public void setTypeface(Typeface pTypeface) {
            this.typeface = pTypeface;
        }

        public int getFillColor() {
            return this.fillColor;
        }

        public void setFillColor(int pFillColor) {
            this.fillColor = pFillColor;
        }

        public int getStrokeColor() {
            return this.strokeColor;
        }

        public void setStrokeColor(int pStrokeColor) {
            this.strokeColor = pStrokeColor;
        }

        public float getStrokeWidth() {
            return this.strokeWidth;
        }

        public void setStrokeWidth(float pStrokeWidth) {
            this.strokeWidth = pStrokeWidth;
        }
    }

}
