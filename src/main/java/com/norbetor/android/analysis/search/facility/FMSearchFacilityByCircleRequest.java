package com.norbetor.android.analysis.search.facility;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;
import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 功能：定义一个根据圆形范围检索设施点的申请对象，查询指定楼层上圆形区域内的设施点。
 */
public class FMSearchFacilityByCircleRequest extends FMSearchRequest {

    /**
     * ：楼层ID
     */
    private int groupId;
    /**
     * ：圆形中心点坐标
     */
    private FMMapCoord centerCoord;
    /**
     * ：半径
     */
    private float radius;

    /**
     * 圆形范围检索对象
     *
     * @param groupId 楼层ID
     * @param centerCoord 圆形中心点坐标
     * @param radius 半径
     */
    public FMSearchFacilityByCircleRequest(int groupId, FMMapCoord centerCoord, float radius) {
        super(FMSearchAnalysisTable.FMFACILITY);
        this.groupId = groupId;
        this.centerCoord = centerCoord;
        this.radius = radius;
    }

    public int getGroupId() {
        return groupId;
    }

    public FMMapCoord getCenterCoord() {
        return centerCoord;
    }

    public float getRadius() {
        return radius;
    }
}
