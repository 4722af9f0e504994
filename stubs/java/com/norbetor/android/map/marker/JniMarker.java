/*
 * Stand-in for the native marker part of the SDK's renderer library (libFMKernel), which is not
 * rebuilt. Attaching a node to a layer gives it a handle (as the native side writes it into the
 * node); the stand-in keeps each node's floor, visibility and selection, answers polygon
 * containment and picks nodes near a screen point, so that the SDK's Java code runs. Nothing is
 * drawn.
 */
package com.norbetor.android.map.marker;

import com.norbetor.android.FMDevice;
import com.norbetor.android.map.JniView;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JniMarker {
    /** 没有尺寸的节点的拾取半径（dp） */
    private static final float PICK_RADIUS_DP = 20f;

    private static final Map<Long, Node> NODES = new ConcurrentHashMap<Long, Node>();

    private static final class Node {
        final FMNode node;
        final int groupId;
        FMMapCoord position;

        Node(FMNode node, int groupId, FMMapCoord position) {
            this.node = node;
            this.groupId = groupId;
            this.position = position;
        }
    }

    private JniMarker() {
    }

    /**
     * 把节点挂到图层上：分配句柄并写入节点
     */
    public static long attach(FMNode node, long layerHandle, int groupId, FMMapCoord position) {
        long h = JniView.newHandle();
        NODES.put(h, new Node(node, groupId, position));
        node.handle = h;
        node.layerHandle = layerHandle;
        return h;
    }

    /**
     * 从图层上摘下节点，句柄清零
     */
    public static void detach(FMNode node) {
        NODES.remove(node.handle);
        node.handle = 0;
        node.layerHandle = 0;
    }

    /** 图层的模型来自地图数据库，替身读不到 */
    public static ArrayList<FMModel> getModels(long layerHandle) {
        return new ArrayList<FMModel>();
    }

    public static void setVisible(long handle, int visible) {
    }

    public static void setSelected(long handle, int selected) {
    }

    public static void updatePosition(long handle, FMMapCoord position) {
        Node n = NODES.get(handle);
        if (n != null) {
            n.position = position;
        }
    }

    public static void updatePositionTextMarker(long handle, FMMapCoord position) {
        updatePosition(handle, position);
    }

    public static void updateText(long handle, String text) {
    }

    public static boolean polygonContain(long handle, FMMapCoord p) {
        Node n = NODES.get(handle);
        if (n == null || !(n.node instanceof FMPolygonMarker)) {
            return false;
        }
        FMPolygonMarker m = (FMPolygonMarker) n.node;
        switch (m.getPolygonType()) {
            case 1: {
                double dx = p.x - m.getCircleCenter().x, dy = p.y - m.getCircleCenter().y;
                return dx * dx + dy * dy <= m.getCircleRadius() * m.getCircleRadius();
            }
            case 2: {
                FMMapCoord a = m.getRect()[0], b = m.getRect()[1];
                return p.x >= Math.min(a.x, b.x) && p.x <= Math.max(a.x, b.x)
                        && p.y >= Math.min(a.y, b.y) && p.y <= Math.max(a.y, b.y);
            }
            default: {
                // 射线法判断点是否在多边形内
                ArrayList<FMMapCoord> pts = m.getPositionList();
                boolean inside = false;
                for (int i = 0, j = pts.size() - 1; i < pts.size(); j = i++) {
                    FMMapCoord a = pts.get(i), b = pts.get(j);
                    if ((a.y > p.y) != (b.y > p.y)
                            && p.x < (b.x - a.x) * (p.y - a.y) / (b.y - a.y) + a.x) {
                        inside = !inside;
                    }
                }
                return inside;
            }
        }
    }

    /**
     * 拾取显示楼层上离屏幕点最近的可见节点；图片标注按其尺寸（底部居中）判断，其余节点按拾取半径判断
     */
    public static FMNode pick(long view, int[] groupIds, float x, float y) {
        FMNode best = null;
        double bestDist = Double.MAX_VALUE;
        float radius = PICK_RADIUS_DP * FMDevice.getDeviceDensity();
        for (Node n : NODES.values()) {
            if (n.position == null || !n.node.isVisible() || !contains(groupIds, n.groupId)) {
                continue;
            }
            FMScreenCoord s = JniView.toFMScreenCoordByZValue(view, n.groupId, n.position.z, n.position);
            double dist;
            if (n.node instanceof FMImageMarker) {
                FMImageMarker m = (FMImageMarker) n.node;
                boolean hit = Math.abs(x - s.x) <= m.getMarkerWidth() / 2f && y <= s.y && y >= s.y - m.getMarkerHeight();
                dist = hit ? Math.hypot(x - s.x, y - (s.y - m.getMarkerHeight() / 2f)) : Double.MAX_VALUE;
            } else {
                dist = Math.hypot(x - s.x, y - s.y);
                if (dist > radius) {
                    dist = Double.MAX_VALUE;
                }
            }
            if (dist < bestDist) {
                bestDist = dist;
                best = n.node;
            }
        }
        return best;
    }

    private static boolean contains(int[] ids, int id) {
        for (int i : ids) {
            if (i == id) {
                return true;
            }
        }
        return false;
    }
}
