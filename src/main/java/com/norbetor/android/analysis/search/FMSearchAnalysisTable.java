package com.norbetor.android.analysis.search;

/**
 * 查询表类型
 */
public enum FMSearchAnalysisTable {
    /**
     * 无查询表
     */
    NONE,
    /**
     * 模型表
     */
    FMMODEL,
    /**
     * 设施点表
     */
    FMFACILITY
}
