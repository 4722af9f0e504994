package com.norbetor.android.utils;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * <br>数学运算公式，角度弧度运算，坐标运算</br>
 */
public class FMMath {

    /**
     * 工具类不对外提供构造方法
     */
    private FMMath() {
    }

    /**
     * Clamps val so that it is no smaller than min value and no bigger than max
     * value.
     */
    public static double clamp(double val, double min, double max) {
        // Example: clamp(5, 0, 3) gives 3 and clamp(-1, 0, 3) gives 0.
        return (val < min) ? min : ((val > max) ? max : val);
    }

    public static long clamp(long val, long min, long max) {
        return (val < min) ? min : ((val > max) ? max : val);
    }

    /**
     * 角度弧度转换，将角度制转换成弧度制，传入角度degree值，返回弧度值
     * <p>
     * |arc = degree * PI / 180.0
     *
     * @param degree 角度制
     * @return 弧度
     */
    public static double degreeToRad(double degree) {
        return degree * Math.PI / 180.0;
    }

    /**
     * 角度弧度转换，将弧度制转换成角度制，传入弧度rad,返回角度值degree
     * <p>
     * degree = 180.0 * rad / PI
     *
     * @param rad 弧度rad。
     */
    public static double radToDegree(double rad) {
        return rad * 180.0 / Math.PI;
    }

    /**
     * 计算贝塞尔曲线插值，扩充点
     *
     * @param coords    点集合
     * @param lineWidth 线宽
     */
    public static void makeBezierSmooth(ArrayList<FMMapCoord> coords, float lineWidth) {
        JniUtils.makeBezierSmooth(coords, 15, lineWidth);
    }

    /**
     * 计算坐标点之间的角度
     *
     * @return 角度数组
     */
    public static double[] getAnglesBetweenCoords(ArrayList<FMMapCoord> coords) {
        return JniUtils.getPointAngles(coords);
    }

    /**
     * 计算两坐标点相加的坐标值，仅计算x，y坐标
     *
     * @param coord1 点坐标1
     * @param coord2 点坐标2
     * @return 相加结果坐标
     */
    public static FMMapCoord add(FMMapCoord coord1, FMMapCoord coord2) {
        // Only x and y are combined; z in the result is always 0.
        return new FMMapCoord(coord1.x + coord2.x, coord1.y + coord2.y, 0);
    }

    /**
     * 计算两坐标点相减的坐标值，仅计算x，y坐标
     *
     * @param coord1 点坐标1
     * @param coord2 点坐标2
     * @return 相减结果坐标
     */
    public static FMMapCoord subtract(FMMapCoord coord1, FMMapCoord coord2) {
        return new FMMapCoord(coord1.x - coord2.x, coord1.y - coord2.y, 0);
    }

    /**
     * 计算两坐标点之间的距离，仅计算x，y坐标
     *
     * @param coord1 点坐标1
     * @param coord2 点坐标2
     * @return 两点距离
     */
    public static double length(FMMapCoord coord1, FMMapCoord coord2) {
        // Ignores z. Example: (0,0) and (3,4) are 5 apart.
        double x = coord1.x - coord2.x;
        double y = coord1.y - coord2.y;
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 两向量的点积（Dot Product）
     */
    public static double dot(FMMapCoord v1, FMMapCoord v2) {
        // Both vectors are scaled to unit length first, so the result is the cosine of the angle
        // between them. Example: (1,0) and (0,2) give 0.
        double v1Len = Math.sqrt(v1.x * v1.x + v1.y * v1.y);
        double vx1Unit = v1.x / v1Len;
        double vy1Unit = v1.y / v1Len;

        double v2Len = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
        double vx2Unit = v2.x / v2Len;
        double vy2Unit = v2.y / v2Len;

        return vx1Unit * vx2Unit + vy1Unit * vy2Unit;
    }

    /**
     * 两向量的叉积（Cross Product）
     */
    public static double cross(FMMapCoord v1, FMMapCoord v2) {
        // This is the z part of the 3D cross product; it is positive when v2 turns
        // counterclockwise from v1.
        return v1.x * v2.y - v2.x * v1.y;
    }

    /**
     * 投射
     */
    public static double projection(FMMapCoord v1, FMMapCoord v2) {
        // Scalar length of v1 along the direction of v2. Example: v1 (3,4) and v2 (2,0) give 3.
        double len = Math.sqrt(v2.x * v2.x + v2.y * v2.y);
        double unitx2 = v2.x / len;
        double unity2 = v2.y / len;

        return unitx2 * v1.x + unity2 * v1.y;
    }

    /**
     * 向量归一化
     */
    public static FMMapCoord normalize(FMMapCoord pMapCoord) {
        // Uses x and y only, and the result is built without a z value.
        double length = Math.sqrt(pMapCoord.x * pMapCoord.x + pMapCoord.y * pMapCoord.y);
        double x = pMapCoord.x / length;
        double y = pMapCoord.y / length;
        return new FMMapCoord(x, y);
    }

}
