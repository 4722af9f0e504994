package com.norbetor.android.map.marker;

import android.os.Bundle;

import com.norbetor.android.map.FMMap;

/**
 * FMNode是FMPolygonMarker、FMTextMarker等覆盖物的基类。<br>
 * 此类为抽象类，不能实例化使用。
 */
abstract public class FMNode {
    /**
     * Set only through setFMMap; when non-null, setSelected queues its native call on this map's
     * GL view.
     */
    protected FMMap map;
    protected long handle = 0;
    protected long layerHandle = 0;
    protected Bundle mBundle;
    protected int rank;

    /**
     * A constructor overwrites this; it is also what getFMNodeType reports.
     */
    protected long nodeType = 0 ; // 256 文字,2097152 面
    protected boolean isVisible = true;
    protected boolean isSelected = false;

    protected FMNode() {
    }

    public final long getFMNodeType() {
        return nodeType;
    }

    public final long getHandle() {
        return handle;
    }

    public final long getLayerHandle() {
        return layerHandle;
    }

    public final Bundle getBundle() {
        return mBundle;
    }

    /**
     * Bundle数据可以随意存储数据，SDK不做处理
     *
     * @param bundle Bundle数据
     */
    public final void setBundle(Bundle bundle) {
        this.mBundle = bundle;
    }

    /**
     * 设置是否可见
     *
     * @param isVisible true 可见,false 不可见
     */
    public final void setVisible(boolean isVisible) {
        // The native call runs only once a handle exists; the field is always updated, so the
        // value is kept even before the node is attached.
        if (handle != 0) {
            JniMarker.setVisible(handle, isVisible ? 1 : 0);
        }
        this.isVisible = isVisible;
    }

    /**
     * 是否可见
     *
     * @return true 可见,false 不可见
     */
    public final boolean isVisible() {
        return isVisible;
    }

    /**
     * 是否被选中，true 被选中，false 未被选中
     *
     * @return true 被选中，false 未被选中
     */
    public final boolean isSelected() {
        return isSelected;
    }

    /**
     * 设置是否被选中，true 被选中，false 未被选中
     *
     * @param isSelected true 被选中，false 未被选中
     */
    public final void setSelected(boolean isSelected) {
        if (handle != 0) {
            final int flag = isSelected ? 1 : 0;
            if (map != null) {
                // With a map set, the native selection change is queued on the GL view's thread
                // instead of running on the caller's thread.
                map.getFMGLView().queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        JniMarker.setSelected(handle, flag);
                    }
                });
            } else {
                JniMarker.setSelected(handle, flag);
            }
        }
        this.isSelected = isSelected;
    }

    /**
     * 获取覆盖物的级别
     *
     * @return 覆盖物级别
     */
    public final int getRank() {
        return rank;
    }

    /**
     * 设置覆盖物级别
     *
     * @param rank 覆盖物级别
     */
    public final void setRank(int rank) {
        this.rank = rank;
    }

    /**
     * 设置覆盖物所属的FMMap地图对象
     *
     * @param map FMMap地图对象
     */
    public final void setFMMap(FMMap map) {
        this.map = map;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by native handle, so two nodes with handle 0 are never equal, not even a
        // node compared with itself.
        if ((o instanceof FMNode) && handle != 0 && ((FMNode) o).handle != 0)
            return handle == ((FMNode) o).handle;
        else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Follows equals: nodes on the same native handle hash alike.
        return (int) (handle ^ (handle >>> 32));
    }
}
