/*
 * Describes a polygon overlay on the Java side. One of three public constructors picks its shape:
 * a point list, a circle from center, radius and segment count, or a rectangle from two corners.
 * The choice is recorded in polygonType as 0, 1 or 2. Fill, alpha and stroke settings sit in a
 * nested style object, and the height mode sits in an enum whose int value is exposed. Protected
 * getters hand the shape kind, segment count, style and mode int to other code in the package.
 * Within this class only contain calls native code, passing the handle that setHandle or the
 * handle constructor stores.
 */
package com.norbetor.android.map.marker;

import android.graphics.Color;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 多边形覆盖物类,FMPolygonMarker是多边形覆盖物。<br>
 * 目前提供多边形、矩形、圆形三种样式，轮廓、填充色、透明度可以设置<br>
 * 当使用指定左上角点和右下角点的构造函数构造对象时，以矩形方式显示<br>
 * 当使用指定中心点和半径的构造函数构造对象时，以圆形方式显示
 */
public class FMPolygonMarker extends FMNode {
    /**
     * Replaced by the caller's own list in the point-list constructor; circle and rectangle
     * markers keep this empty list.
     */
    private ArrayList<FMMapCoord> positionList = new ArrayList<FMMapCoord>();
    /**
     * Empty unless the rectangle constructor ran, which puts the top-left corner at index 0 and
     * the bottom-right at index 1.
     */
    private FMMapCoord[] rect = new FMMapCoord[0];
    private FMMapCoord circleCenter;
    private float circleRadius;
    /**
     * 0 for a point list, 1 for a circle, 2 for a rectangle; the handle-only constructor leaves it
     * at 0.
     */
    private int polygonType = 0;
    private FMPolygonMarkerOffsetMode offsetMode = FMPolygonMarkerOffsetMode.FMNODE_FMMODEL_ABOVE;
    /**
     * Stays -1 until setCustomHeightOffset stores a value.
     */
    private float customHeightOffset = -1;
    private PolygonMarkerStyle polygonStyle = new PolygonMarkerStyle();
    private int circleSegments;
    private int groupId;

    /**
     * 构造函数
     *
     * @param pPositionList 多边形形状图坐标集合
     */
    public FMPolygonMarker(ArrayList<FMMapCoord> pPositionList) {
        // The list reference is kept, not copied, so later edits by the caller show through
        // getPositionList.
        positionList = pPositionList;
        // This is the type code FMNode documents for polygons. Every constructor sets the same
        // value, so only polygonType tells the shapes apart.
        this.nodeType = 2097152L;
        polygonType = 0;
    }

    /**
     * 构造函数,根据此构造函数构造FMPolygonMarker，则此多边形是圆形状态
     *
     * @param center   圆心
     * @param radius   半径
     * @param segments 此值越大，线越平滑，越耗资源
     */
    public FMPolygonMarker(FMMapCoord center, float radius, int segments) {
        this.circleCenter = center;
        this.circleRadius = radius;
        this.circleSegments = segments;
        this.nodeType = 2097152L;
        polygonType = 1;
    }

    /**
     * 构造函数,根据此构造函数构造FMPolygonMarker，则此多边形是矩形状态
     *
     * @param leftTop     左上角点
     * @param rightBottom 右下角点
     */
    public FMPolygonMarker(FMMapCoord leftTop, FMMapCoord rightBottom) {
        this.rect = new FMMapCoord[2];
        rect[0] = leftTop;
        rect[1] = rightBottom;
        this.nodeType = 2097152L;
        polygonType = 2;
    }

    /**
     * Wraps an existing native handle; shape fields keep their defaults: empty list, empty rect,
     * null center and type 0.
     */
    protected FMPolygonMarker(long handle) {
        super();
        this.handle = handle;
        this.nodeType = 2097152L;
    }

    protected void setHandle(long handle) {
        this.handle = handle;
    }

    protected void setLayerHandle(long handle) {
        this.layerHandle = handle;
    }

    /**
     * Returns the live style object, so changes made through it apply to this marker.
     */
    protected PolygonMarkerStyle getPolygonStyle() {
        return polygonStyle;
    }

    /**
     * Maps the mode to 0, 1 or 2; for example FMNODE_CUSTOM_HEIGHT gives 2.
     */
    protected int getOffsetEnumValue() {
        return offsetMode.getValue();
    }

    protected int getPolygonType() {
        return polygonType;
    }

    protected int getCircleSegments() {
        return circleSegments;
    }

    /**
     * Null unless the marker was built with the circle constructor.
     */
    public FMMapCoord getCircleCenter() {
        return circleCenter;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    /**
     * Hands back the array itself; for shapes other than the rectangle it is the empty array,
     * never null.
     */
    public FMMapCoord[] getRect() {
        return rect;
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
     * 获取多边形形状图坐标集合
     *
     * @return 多边形形状图坐标集合
     */
    public ArrayList<FMMapCoord> getPositionList() {
        return positionList;
    }

    /**
     * 设置FMPolygonMarker高度渲染方式
     *
     * @param mode {@link FMPolygonMarkerOffsetMode} 渲染方式
     */
    public void setFMPolygonMarkerOffsetMode(FMPolygonMarkerOffsetMode mode) {
        this.offsetMode = mode;
    }

    /**
     * 获取FMPolygonMarker高度渲染方式
     *
     * @return {@link FMPolygonMarkerOffsetMode} 渲染方式
     */
    public FMPolygonMarkerOffsetMode getFMPolygonMarkerOffsetMode() {
        return offsetMode;
    }

    /**
     * 设置自定义高度偏移值
     *
     * @param pOffsetHeight 高度偏移值
     */
    public void setCustomHeightOffset(float pOffsetHeight) {
        // Also switches the mode to custom height. A later setFMPolygonMarkerOffsetMode call can
        // switch the mode away while this value stays stored.
        this.offsetMode = FMPolygonMarkerOffsetMode.FMNODE_CUSTOM_HEIGHT;
        customHeightOffset = pOffsetHeight;
    }

    /**
     * 获取自定义的高度偏移值
     *
     * @return 高度偏移值
     */
    public float getCustomHeightOffset() {
        return customHeightOffset;
    }

    /**
     * 设置填充色
     *
     * @param pPolygonColor 填充色
     */
    public void setPolygonColor(int pPolygonColor) {
        // Style setters change only the Java-side style object; none of them calls native code
        // here.
        polygonStyle.setColor(pPolygonColor);
    }

    /**
     * 设置填充色透明度
     *
     * @param pAlpha 透明度值，取值范围0-1
     */
    public void setPolygonAlpha(float pAlpha) {
        // Alpha is kept apart from the color's own alpha byte: the default color 0xFFFF0000 is
        // fully opaque while alpha defaults to 0.5.
        polygonStyle.setAlpha(pAlpha);
    }

    /**
     * 获取填充色
     *
     * @return 填充色
     */
    public int getPolygonColor() {
        return polygonStyle.getColor();
    }

    /**
     * 获取填充色透明度
     *
     * @return 透明度值，取值范围0-1
     */
    public float getPolygonAlpha() {
        return polygonStyle.getAlpha();
    }

    /**
     * 设置多边形轮廓宽度
     *
     * @param pStrokeWidth 轮廓宽度
     */
    public void setStrokeWidth(float pStrokeWidth) {
        polygonStyle.setStrokeWidth(pStrokeWidth);
    }

    /**
     * 获取多边形轮廓宽度
     *
     * @return 轮廓宽度
     */
    public float getStrokeWidth() {
        return polygonStyle.getStrokeWidth();
    }

    /**
     * 设置多边形轮廓颜色
     *
     * @param pStrokeColor 颜色值
     */
    public void setStrokeColor(int pStrokeColor) {
        polygonStyle.strokeColor = pStrokeColor;
    }

    /**
     * 获取多边形轮廓颜色
     *
     * @return 轮廓颜色
     */
    public int getStrokeColor() {
        return polygonStyle.strokeColor;
    }

    /**
     * Asks the native layer whether the coordinate lies inside the polygon bound to handle.
     */
    public boolean contain(FMMapCoord pMapCoord) {
        return JniMarker.polygonContain(handle, pMapCoord);
    }

    /**
     * 多边形的渲染样式
     */
    public static enum FMPolygonMarkerOffsetMode {
        /**
         * These ints are what getOffsetEnumValue returns.
         */
        FMNODE_FMMODEL_ABOVE(0),
        FMNODE_EXTENT_ABOVE(1),
        FMNODE_CUSTOM_HEIGHT(2);

        private int value;

        FMPolygonMarkerOffsetMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * 多边形覆盖物的默认样式
     */
    protected static class PolygonMarkerStyle {
        /**
         * Opaque red in ARGB. Together with alpha 0.5, stroke width 2 and a green stroke, these
         * are the defaults every new marker starts from.
         */
        private int color = 0xFFFF0000;
        private float alpha = (float) 0.5;
        private float strokeWidth = 2.0f;
        private int strokeColor = Color.GREEN;

        public PolygonMarkerStyle() {
        }

        public int getColor() {
            return color;
        }

        public float getAlpha() {
            return alpha;
        }

        public void setColor(int pColor) {
            color = pColor;
        }

        public void setAlpha(float pAlpha) {
            alpha = pAlpha;
        }

        public void setStrokeWidth(float pStrokeWidth) {
            strokeWidth = pStrokeWidth;
        }

        public float getStrokeWidth() {
            return strokeWidth;
        }

        public void setStrokeColor(int pStrokeColor) {
            strokeColor = pStrokeColor;
        }

        public int getStrokeColor() {
            return strokeColor;
        }

    }

}
