/*
 * Stand-in for the native scene of the SDK's renderer library (libFMKernel), which is not rebuilt.
 * It keeps floor (group) offsets and alphas, scene scale range and avoidance priority in plain
 * Java and works out the stacking of displayed floors, so that FMMap's own code runs. Map contents
 * (floors, models, data version) live in the native map database, which this stand-in cannot
 * read, so a map info here lists no floors.
 */
package com.norbetor.android.map;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JniScene {
    /** 未设置楼层间距时的默认间距（地图单位） */
    private static final float DEFAULT_SPACE = 15f;
    /** 非聚焦楼层的透明度 */
    private static final float UNFOCUSED_ALPHA = 0.3f;

    private static final Map<Long, float[]> GROUPS = new ConcurrentHashMap<Long, float[]>();
    private static final Map<Long, float[]> SCALE_RANGES = new ConcurrentHashMap<Long, float[]>();
    private static final Map<Long, Integer> PRIORITIES = new ConcurrentHashMap<Long, Integer>();

    private JniScene() {
    }

    /** 创建楼层节点，记录其偏移(x,y,z)与透明度 */
    public static long createGroup(long view, int groupId) {
        long h = JniView.newHandle();
        GROUPS.put(h, new float[]{0, 0, 0, 1});
        return h;
    }

    public static long createLayer(long parent) {
        return JniView.newHandle();
    }

    public static void groupTranslate(long group, float x, float y, float z) {
        float[] g = GROUPS.get(group);
        if (g != null) {
            g[0] = x;
            g[1] = y;
            g[2] = z;
        }
    }

    public static void alpha(long group, float alpha) {
        float[] g = GROUPS.get(group);
        if (g != null) {
            g[3] = alpha;
        }
    }

    /**
     * 计算多楼层堆叠：第i层高度为(i - focus) * space，聚焦楼层不透明，其余半透明
     */
    public static ArrayList<FMGroupStatus> getStatuesForGroups(long view, int[] groupIds, float space, int focus) {
        float sp = space < 0 ? DEFAULT_SPACE : space;
        ArrayList<FMGroupStatus> list = new ArrayList<FMGroupStatus>();
        for (int i = 0; i < groupIds.length; ++i) {
            list.add(new FMGroupStatus(new FMMapCoord(0, 0, (i - focus) * sp), i == focus ? 1f : UNFOCUSED_ALPHA));
        }
        return list;
    }

    public static FMMapInfo getFMMapInfo(long db) {
        return new FMMapInfo(new ArrayList<FMGroupInfo>());
    }

    public static int getMapDataVersion(long db, String mapPath) {
        return 0;
    }

    public static FMMapStatus getFMMapStatues(long view) {
        FMMapStatus status = new FMMapStatus();
        status.rotateAngle = JniView.getRotateAngle(view);
        status.tiltAngle = JniView.getTiltAngle(view);
        status.zoomLevel = JniView.getZoomLevel(view);
        return status;
    }

    public static void setSceneScaleRange(long view, float min, float max) {
        SCALE_RANGES.put(view, new float[]{min, max});
    }

    public static float[] getSceneScaleRange(long view) {
        float[] r = SCALE_RANGES.get(view);
        return r == null ? new float[]{0, Float.MAX_VALUE} : r.clone();
    }

    public static void setMarkerAvoidancePriority(long view, int priority) {
        PRIORITIES.put(view, priority);
    }
}
