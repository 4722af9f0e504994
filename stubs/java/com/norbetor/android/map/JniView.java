/*
 * Stand-in for the native map view of the SDK's renderer library (libFMKernel), which is not
 * rebuilt. It keeps each view's camera (centre, zoom level and range, rotation, tilt, ruler), the
 * floors shown and the background in plain Java, and projects between map and screen with a flat
 * top-down camera, so that FMMap's own code runs. Nothing is drawn.
 */
package com.norbetor.android.map;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.marker.JniMarker;
import com.norbetor.android.utils.FMMath;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class JniView {
    /** 缩放级别为18时，一个地图单位对应的dp数 */
    private static final double DP_PER_UNIT_AT_18 = 8.0;
    /** 各高度类型的参考高度（地图单位），下标为FMMapCoordZType.getType() */
    private static final double[] Z_VALUES = {0.0, 3.0, 0.5, 1.0, 0.5, 3.0};

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static final Map<Long, ViewState> VIEWS = new ConcurrentHashMap<Long, ViewState>();
    private static final Map<Long, Boolean> VISIBLE = new ConcurrentHashMap<Long, Boolean>();

    static final class ViewState {
        double centerX, centerY;
        float zoom = 18f, minZoom = 15f, maxZoom = 22f;
        float ruler = 1f, minRuler = 0.1f, maxRuler = 10f;
        float rotate, incline = (float) FMMath.degreeToRad(30.0);
        int projectionMode = FMViewMode.FMVIEW_MODE_3D.getMode();
        float projectionAngle = incline;
        int width, height;
        int[] groups = new int[0];
        int focus;
        float space = -1;
        float[] alphas;
        int background = 0xFFF1F2F7;
        long db;
        String theme;
    }

    private JniView() {
    }

    /** 分配一个新句柄，所有替身共用 */
    public static long newHandle() {
        return NEXT_HANDLE.getAndIncrement();
    }

    static ViewState state(long view) {
        ViewState s = VIEWS.get(view);
        // 句柄为0或已释放时使用一个不保存的默认状态
        return s == null ? new ViewState() : s;
    }

    static long createView() {
        long h = newHandle();
        VIEWS.put(h, new ViewState());
        return h;
    }

    static long createThemeAdapter() {
        return newHandle();
    }

    static void setViewSize(long view, int width, int height) {
        ViewState s = state(view);
        s.width = width;
        s.height = height;
    }

    static void loadMap(long view, long db) {
        state(view).db = db;
    }

    public static void setLogDir(String dir) {
    }

    public static void setAllLoadFuc() {
    }

    public static void setThemeDirectory(long themeAdapter, String directory) {
    }

    public static boolean loadTheme(long view, long themeAdapter, String themePath) {
        ViewState s = VIEWS.get(view);
        if (s == null) {
            return false;
        }
        s.theme = themePath;
        return true;
    }

    public static void release(long view, long themeAdapter) {
        VIEWS.remove(view);
    }

    public static void clearMap(long view) {
        ViewState s = state(view);
        s.groups = new int[0];
        s.db = 0;
    }

    public static void setBackgroundColor(long view, int color) {
        state(view).background = color;
    }

    public static void setProjection(long view, int mode, float angle) {
        ViewState s = state(view);
        s.projectionMode = mode;
        s.projectionAngle = angle;
    }

    public static void setMultiDisplay(long view, int[] groupIds, int focus) {
        setMultiDisplayWithAlphaWithSpace(view, groupIds, -1, null, focus);
    }

    public static void setMultiDisplayWithSpace(long view, int[] groupIds, float space, int focus) {
        setMultiDisplayWithAlphaWithSpace(view, groupIds, space, null, focus);
    }

    public static void setMultiDisplayWithAlpha(long view, int[] groupIds, float[] alphas, int focus) {
        setMultiDisplayWithAlphaWithSpace(view, groupIds, -1, alphas, focus);
    }

    public static void setMultiDisplayWithAlphaWithSpace(long view, int[] groupIds, float space,
                                                         float[] alphas, int focus) {
        ViewState s = state(view);
        s.groups = groupIds.clone();
        s.space = space;
        s.alphas = alphas;
        // 焦点-1表示无焦点楼层，按第一个楼层处理
        s.focus = Math.max(0, focus);
    }

    public static void updateCameraInfo(long view) {
    }

    public static long createCompass(long view, String platePath, String pinPath) {
        long h = newHandle();
        VISIBLE.put(h, true);
        return h;
    }

    public static void setVisible(long handle, int visible) {
        VISIBLE.put(handle, visible != 0);
    }

    // ---- 相机 ----

    public static FMMapCoord getMapCenter(long view) {
        ViewState s = state(view);
        return new FMMapCoord(s.centerX, s.centerY, 0);
    }

    public static void translateTo(long view, FMMapCoord coord) {
        ViewState s = state(view);
        s.centerX = coord.x;
        s.centerY = coord.y;
    }

    /** 地图内容平移delta，视图中心反向移动 */
    public static void translateWithChangedMapCoord(long view, FMMapCoord delta) {
        ViewState s = state(view);
        s.centerX -= delta.x;
        s.centerY -= delta.y;
    }

    /** 手指从last拖到current，地图内容随手指移动 */
    public static void translate(long view, FMScreenCoord last, FMScreenCoord current) {
        FMMapCoord a = toMap(state(view), last.x, last.y);
        FMMapCoord b = toMap(state(view), current.x, current.y);
        translateWithChangedMapCoord(view, FMMath.subtract(b, a));
    }

    public static void rotate(long view, float angle) {
        ViewState s = state(view);
        s.rotate = (float) ((s.rotate + angle) % (2 * Math.PI));
    }

    public static void setRotateAngle(long view, float rad) {
        state(view).rotate = rad;
    }

    public static float getRotateAngle(long view) {
        return (float) FMMath.radToDegree(state(view).rotate);
    }

    public static void incline(long view, float angle) {
        setInclineAngle(view, state(view).incline + angle);
    }

    public static void setInclineAngle(long view, float rad) {
        state(view).incline = (float) FMMath.clamp(rad, 0, Math.PI / 2);
    }

    public static float getTiltAngle(long view) {
        return (float) FMMath.radToDegree(state(view).incline);
    }

    /** 按比例缩放，比例2放大一级 */
    public static void zoom(long view, float ratio) {
        if (ratio > 0) {
            ViewState s = state(view);
            setZoomLevel(view, (float) (s.zoom + Math.log(ratio) / Math.log(2)));
        }
    }

    public static void setZoomLevel(long view, float level) {
        ViewState s = state(view);
        s.zoom = (float) FMMath.clamp(level, s.minZoom, s.maxZoom);
    }

    public static float getZoomLevel(long view) {
        return state(view).zoom;
    }

    public static void setZoomLevelRange(long view, float min, float max) {
        ViewState s = state(view);
        s.minZoom = min;
        s.maxZoom = max;
    }

    public static float[] getZoomLevelRange(long view) {
        ViewState s = state(view);
        return new float[]{s.minZoom, s.maxZoom};
    }

    public static void setRulerRatio(long view, float ratio) {
        ViewState s = state(view);
        s.ruler = (float) FMMath.clamp(ratio, s.minRuler, s.maxRuler);
    }

    public static float getRulerRatio(long view) {
        return state(view).ruler;
    }

    public static void setRulerRatioRange(long view, float min, float max) {
        ViewState s = state(view);
        s.minRuler = min;
        s.maxRuler = max;
    }

    public static float[] getRulerRatioRange(long view) {
        ViewState s = state(view);
        return new float[]{s.minRuler, s.maxRuler};
    }

    /** 替身没有地图几何数据，无范围可铺满，保持当前相机 */
    public static void fullScreen(long view) {
    }

    public static FMMapExtent getMapExtent(long view) {
        ViewState s = state(view);
        double minX = Double.MAX_VALUE, minY = Double.MAX_VALUE;
        double maxX = -Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
        float[][] corners = {{0, 0}, {s.width, 0}, {0, s.height}, {s.width, s.height}};
        for (float[] c : corners) {
            FMMapCoord m = toMap(s, c[0], c[1]);
            minX = Math.min(minX, m.x);
            minY = Math.min(minY, m.y);
            maxX = Math.max(maxX, m.x);
            maxY = Math.max(maxY, m.y);
        }
        return new FMMapExtent(minX, minY, maxX, maxY);
    }

    // ---- 投影与拾取 ----

    public static double getZValue(int zType) {
        return Z_VALUES[zType];
    }

    public static FMScreenCoord toFMScreenCoord(long view, int groupId, int zType, FMMapCoord coord) {
        return toFMScreenCoordByZValue(view, groupId, getZValue(zType), coord);
    }

    /** 平面俯视投影，高度不影响屏幕位置 */
    public static FMScreenCoord toFMScreenCoordByZValue(long view, int groupId, double z, FMMapCoord coord) {
        ViewState s = state(view);
        double ppu = pixelsPerUnit(s);
        double dx = coord.x - s.centerX, dy = coord.y - s.centerY;
        double cos = Math.cos(s.rotate), sin = Math.sin(s.rotate);
        double rx = dx * cos - dy * sin;
        double ry = dx * sin + dy * cos;
        return new FMScreenCoord((float) (s.width / 2.0 + rx * ppu), (float) (s.height / 2.0 - ry * ppu));
    }

    public static FMMapCoord toFMMapCoord(long view, int groupId, FMScreenCoord screen) {
        return toMap(state(view), screen.x, screen.y);
    }

    public static FMPickMapCoordResult pickMapCoor(long view, float x, float y) {
        ViewState s = state(view);
        if (s.groups.length == 0) {
            return null;
        }
        return new FMPickMapCoordResult(s.groups[Math.min(s.focus, s.groups.length - 1)], toMap(s, x, y));
    }

    public static Object pick(long view, long db, float x, float y) {
        if (view == 0 || db == 0) {
            return null;
        }
        return JniMarker.pick(view, state(view).groups, x, y);
    }

    private static double pixelsPerUnit(ViewState s) {
        return FMDevice.getDeviceDensity() * DP_PER_UNIT_AT_18 * Math.pow(2, s.zoom - 18);
    }

    private static FMMapCoord toMap(ViewState s, float x, float y) {
        double ppu = pixelsPerUnit(s);
        double rx = (x - s.width / 2.0) / ppu;
        double ry = (s.height / 2.0 - y) / ppu;
        double cos = Math.cos(s.rotate), sin = Math.sin(s.rotate);
        return new FMMapCoord(s.centerX + rx * cos + ry * sin, s.centerY - rx * sin + ry * cos, 0);
    }
}
