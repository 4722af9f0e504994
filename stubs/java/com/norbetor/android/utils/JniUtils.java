/*
 * Stand-in for the native geometry helpers of the SDK's library (libFMKernel), which is not
 * rebuilt: corner smoothing of route lines, headings along a polyline and an affine transform from
 * a positioning system's coordinates to map coordinates, done in plain Java.
 */
package com.norbetor.android.utils;

import com.norbetor.android.map.JniView;
import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class JniUtils {
    /** 句柄 -> {原点x, 原点y, x轴终点x, x轴终点y, y轴终点x, y轴终点y, 定位原点x, 定位原点y, 宽, 高} */
    private static final Map<Long, double[]> TRANSFORMERS = new ConcurrentHashMap<Long, double[]>();

    private JniUtils() {
    }

    static long createCoordTransformer() {
        long h = JniView.newHandle();
        TRANSFORMERS.put(h, new double[]{0, 0, 1, 0, 0, 1, 0, 0, 1, 1});
        return h;
    }

    static void setNorbetorCoordinate(long h, FMMapCoord origin, FMMapCoord xLimit, FMMapCoord yLimit) {
        double[] t = TRANSFORMERS.get(h);
        t[0] = origin.x;
        t[1] = origin.y;
        t[2] = xLimit.x;
        t[3] = xLimit.y;
        t[4] = yLimit.x;
        t[5] = yLimit.y;
    }

    static void setLocateCoordinate(long h, double originX, double originY, double width, double height) {
        double[] t = TRANSFORMERS.get(h);
        t[6] = originX;
        t[7] = originY;
        t[8] = width;
        t[9] = height;
    }

    /** 定位坐标按比例映射到由原点、x轴终点、y轴终点张成的地图坐标系 */
    static FMMapCoord transform(long h, double x, double y) {
        double[] t = TRANSFORMERS.get(h);
        double u = (x - t[6]) / t[8];
        double v = (y - t[7]) / t[9];
        return new FMMapCoord(t[0] + u * (t[2] - t[0]) + v * (t[4] - t[0]),
                t[1] + u * (t[3] - t[1]) + v * (t[5] - t[1]), 0);
    }

    /**
     * 用二次贝塞尔曲线圆滑折线的拐角（原地修改），每个拐角插入segments段
     */
    static void makeBezierSmooth(ArrayList<FMMapCoord> coords, int segments, float lineWidth) {
        if (coords.size() < 3) {
            return;
        }
        ArrayList<FMMapCoord> out = new ArrayList<FMMapCoord>();
        out.add(coords.get(0));
        for (int i = 1; i < coords.size() - 1; ++i) {
            FMMapCoord p0 = coords.get(i - 1), p1 = coords.get(i), p2 = coords.get(i + 1);
            double l1 = FMMath.length(p0, p1), l2 = FMMath.length(p1, p2);
            double cut = Math.min(lineWidth, Math.min(l1, l2) / 2);
            if (cut <= 0) {
                out.add(p1);
                continue;
            }
            FMMapCoord a = new FMMapCoord(p1.x + (p0.x - p1.x) * cut / l1, p1.y + (p0.y - p1.y) * cut / l1, p1.z);
            FMMapCoord b = new FMMapCoord(p1.x + (p2.x - p1.x) * cut / l2, p1.y + (p2.y - p1.y) * cut / l2, p1.z);
            for (int k = 0; k <= segments; ++k) {
                double t = k / (double) segments, s = 1 - t;
                out.add(new FMMapCoord(s * s * a.x + 2 * s * t * p1.x + t * t * b.x,
                        s * s * a.y + 2 * s * t * p1.y + t * t * b.y, p1.z));
            }
        }
        out.add(coords.get(coords.size() - 1));
        coords.clear();
        coords.addAll(out);
    }

    /**
     * 每个点到下一个点的方向角（度，以正北为0顺时针），最后一点沿用前一段方向
     */
    static double[] getPointAngles(ArrayList<FMMapCoord> coords) {
        double[] angles = new double[coords.size()];
        for (int i = 0; i < coords.size() - 1; ++i) {
            FMMapCoord a = coords.get(i), b = coords.get(i + 1);
            angles[i] = Math.toDegrees(Math.atan2(b.x - a.x, b.y - a.y));
        }
        if (angles.length > 1) {
            angles[angles.length - 1] = angles[angles.length - 2];
        }
        return angles;
    }
}
