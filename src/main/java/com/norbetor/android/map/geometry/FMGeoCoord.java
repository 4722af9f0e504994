package com.norbetor.android.map.geometry;

/**
 * 带楼层的地图坐标
 */
public class FMGeoCoord implements Cloneable {
    private int groupId;
    private FMMapCoord coord;

    public FMGeoCoord(int groupId, FMMapCoord coord) {
        this.groupId = groupId;
        this.coord = coord;
    }

    public int getGroupId() {
        return groupId;
    }

    public FMMapCoord getCoord() {
        return coord;
    }

    @Override
    public FMGeoCoord clone() {
        return new FMGeoCoord(groupId, coord == null ? null : coord.clone());
    }
}
