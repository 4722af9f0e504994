package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.marker.FMImageMarker;

/**
 * 图片标注图层，属于一个楼层
 */
public class FMImageLayer extends FMNodeLayer<FMImageMarker> {

    FMImageLayer(FMMap map, int groupId, long layerHandle) {
        super(map, groupId, layerHandle);
    }

    @Override
    public void addMarker(FMImageMarker marker) {
        // 标注随图层所在楼层显示
        if (marker != null) {
            marker.setGroupId(groupId);
        }
        super.addMarker(marker);
    }

    @Override
    FMMapCoord positionOf(FMImageMarker marker) {
        return marker.getPosition();
    }

    @Override
    int groupOf(FMImageMarker marker) {
        return groupId;
    }
}
