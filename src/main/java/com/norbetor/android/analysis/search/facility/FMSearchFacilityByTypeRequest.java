package com.norbetor.android.analysis.search.facility;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 功能：定义一个根据类型检索设施点的申请对象，查询指定楼层上该类型的设施点。
 */
public class FMSearchFacilityByTypeRequest extends FMSearchRequest {

    /**
     * ：图层索引
     */
    private int[] groupIds;
    /**
     * ：类型ID
     */
    private long type;

    /**
     * 类型检索对象
     *
     * @param groupIds 分组ID
     * @param type 类型ID
     */
    public FMSearchFacilityByTypeRequest(int[] groupIds, long type) {
        super(FMSearchAnalysisTable.FMFACILITY);
        this.groupIds = groupIds;
        this.type = type;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public long getType() {
        return type;
    }
}
