package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 功能：定义一个根据模型ID检索的申请对象，查询指定楼层上该ID的模型。
 */
public class FMSearchModelByIdRequest extends FMSearchRequest {

    /**
     * ：图层索引
     */
    private int[] groupIds;
    /**
     * ：模型ID
     */
    private String fid;

    /**
     * 模型ID检索对象
     *
     * @param groupIds 模型分组ID
     * @param fid 模型ID
     */
    public FMSearchModelByIdRequest(int[] groupIds, String fid) {
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.fid = fid;
    }

    public int[] getGroupIds() {
        return groupIds;
    }

    public String getFID() {
        return fid;
    }
}
