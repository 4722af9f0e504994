package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 底图坐标和定位系统坐标系转换类
 */
public class FMLocateCoordTransformer {

    /**
     * Each instance has its own native transformer.
     */
    private long mHandle;

    public FMLocateCoordTransformer() {
        mHandle = JniUtils.createCoordTransformer();
    }

    /**
     * 添加蜂鸟坐标系参考系坐标，此参考系用于坐标系转换
     *
     * @param fmOrigin 蜂鸟坐标系原点
     * @param fmXLimit 底图X轴最大值
     * @param fmYLimit 底图Y轴最大值
     */
    public void setNorbetorCoordinate(FMMapCoord fmOrigin, FMMapCoord fmXLimit, FMMapCoord fmYLimit) {
        JniUtils.setNorbetorCoordinate(mHandle, fmOrigin, fmXLimit, fmYLimit);
    }

    /**
     * 添加定位系统坐标系参考系坐标，此参考系用于坐标系转换
     * 定位系统坐标系原点坐标
     * 定位系统坐标系的长宽
     *
     * @param locOriginX 定位系统坐标系原点X
     * @param locOriginY 定位系统坐标系原点Y
     * @param widthX     定位系统坐标系X轴最大值减去原点X的值
     * @param heightY    定位系统坐标系Y轴最大值减去原点Y的值
     */
    public void setLocateCoordinate(double locOriginX, double locOriginY, double widthX, double heightY) {
        // widthX and heightY are extents measured from the origin, not maximum coordinates.
        JniUtils.setLocateCoordinate(mHandle, locOriginX, locOriginY, widthX, heightY);
    }

    /**
     * 将定位系统坐标系的x,y坐标转换为底图坐标系的坐标
     *
     * @param coordX 定位系统坐标系的x坐标
     * @param coordY 定位系统坐标系的y坐标
     * @return 底图坐标系的坐标
     */
    public FMMapCoord transform(double coordX, double coordY) {
        return JniUtils.transform(mHandle, coordX, coordY);
    }

}
