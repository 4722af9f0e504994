package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.JniMarker;

import java.util.ArrayList;

/**
 * 持有自己标注的图层：加入时标注挂到图层上，移除时摘下
 */
abstract class FMNodeLayer<T extends FMNode> extends FMLayer {
    protected final ArrayList<T> markers = new ArrayList<T>();

    FMNodeLayer(FMMap map, int groupId, long layerHandle) {
        super(map, groupId, layerHandle);
    }

    /** 标注在地图上的位置，用于拾取 */
    abstract FMMapCoord positionOf(T marker);

    /** 标注所在楼层 */
    abstract int groupOf(T marker);

    public void addMarker(T marker) {
        if (marker == null || contains(marker)) {
            return;
        }
        marker.setFMMap(map);
        JniMarker.attach(marker, layerHandle, groupOf(marker), positionOf(marker));
        markers.add(marker);
        map.updateMap();
    }

    public void removeMarker(T marker) {
        int i = indexOf(marker);
        if (i >= 0) {
            markers.remove(i);
            JniMarker.detach(marker);
            map.updateMap();
        }
    }

    public boolean contains(T marker) {
        return indexOf(marker) >= 0;
    }

    public ArrayList<T> getAll() {
        return new ArrayList<T>(markers);
    }

    public void removeAll() {
        for (T marker : markers) {
            JniMarker.detach(marker);
        }
        markers.clear();
        map.updateMap();
    }

    /** 按对象查找（FMNode.equals按句柄比较，未挂上的标注句柄为0） */
    private int indexOf(T marker) {
        for (int i = 0; i < markers.size(); ++i) {
            if (markers.get(i) == marker) {
                return i;
            }
        }
        return -1;
    }
}
