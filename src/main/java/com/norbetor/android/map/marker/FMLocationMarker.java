package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 定位标注
 */
public class FMLocationMarker extends FMNode {
    private final int groupId;
    private final FMMapCoord position;

    FMLocationMarker(int groupId, FMMapCoord position) {
        this.nodeType = 131072L;
        this.groupId = groupId;
        this.position = position;
    }

    public int getGroupId() {
        return groupId;
    }

    public FMMapCoord getPosition() {
        return position;
    }
}
