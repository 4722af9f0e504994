package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 公共设施节点，由地图数据生成
 */
public class FMFacility extends FMNode {
    private final int groupId;
    private final FMMapCoord position;

    FMFacility(int groupId, FMMapCoord position) {
        this.nodeType = 524288L;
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
