package com.norbetor.android.map.layer;

import android.view.MotionEvent;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.OnFMNodeListener;
import com.norbetor.android.map.marker.FMNode;

/**
 * 图层基类：属于一个楼层（线图层跨楼层，楼层为-1），把节点手势交给节点监听
 */
public class FMLayer {
    protected final FMMap map;
    protected final int groupId;
    protected final long layerHandle;
    private boolean visible = true;
    private OnFMNodeListener onFMNodeListener;

    FMLayer(FMMap map, int groupId, long layerHandle) {
        this.map = map;
        this.groupId = groupId;
        this.layerHandle = layerHandle;
    }

    public long getLayerHandle() {
        return layerHandle;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        map.updateMap();
    }

    public OnFMNodeListener getOnFMNodeListener() {
        return onFMNodeListener;
    }

    public void setOnFMNodeListener(OnFMNodeListener listener) {
        onFMNodeListener = listener;
    }

    /**
     * 处理落在本图层节点上的手势
     *
     * @return 监听是否处理了该手势
     */
    public boolean onGesture(FMGesture gesture, FMNode node, MotionEvent e1, MotionEvent e2,
                             float velocityX, float velocityY, float distanceX, float distanceY) {
        OnFMNodeListener l = onFMNodeListener;
        if (l == null) {
            return false;
        }
        switch (gesture) {
            case SINGLETAP:
                return l.onClick(node);
            case LONGPRESS:
                return l.onLongPress(node);
            default:
                return false;
        }
    }
}
