package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.JniMarker;

/**
 * 线标注图层，全图共用一个，线标注的各段显示在各自楼层上
 */
public class FMLineLayer extends FMNodeLayer<FMLineMarker> {

    FMLineLayer(FMMap map, long layerHandle) {
        super(map, -1, layerHandle);
    }

    @Override
    FMMapCoord positionOf(FMLineMarker marker) {
        return null;
    }

    @Override
    int groupOf(FMLineMarker marker) {
        return groupId;
    }

    /**
     * 楼层切换前摘下线标注（标注仍留在图层中）
     */
    public void removeLineMarkerBeforeGroupChanged(FMLineMarker marker) {
        JniMarker.detach(marker);
    }

    /**
     * 楼层切换后按新的楼层布局重新挂上线标注
     */
    public void redrawLineMarkerAfterGroupChanged(FMLineMarker marker) {
        if (marker.getHandle() == 0) {
            JniMarker.attach(marker, layerHandle, groupId, null);
        }
        map.updateMap();
    }
}
