package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 功能：定义一个根据类型检索模型的申请对象，查询指定楼层上该类型的模型。
 */
public class FMSearchModelByTypeRequest extends FMSearchRequest {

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
    public FMSearchModelByTypeRequest(int[] groupIds, long type) {
        super(FMSearchAnalysisTable.FMMODEL);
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
