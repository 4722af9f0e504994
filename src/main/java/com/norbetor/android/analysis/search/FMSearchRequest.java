package com.norbetor.android.analysis.search;

/**
 * 检索申请对象基类，指明查询的表
 */
public abstract class FMSearchRequest {
    private final FMSearchAnalysisTable table;

    protected FMSearchRequest(FMSearchAnalysisTable table) {
        this.table = table;
    }

    /**
     * 获取查询表
     *
     * @return 查询表
     */
    public FMSearchAnalysisTable getTable() {
        return table;
    }
}
