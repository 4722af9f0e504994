package com.norbetor.android.analysis.search.model;

import com.norbetor.android.analysis.search.FMSearchAnalysisTable;
import com.norbetor.android.analysis.search.FMSearchRequest;

/**
 * 功能：定义一个根据模型关键字检索的申请对象，用于传递检索的申请参数，通过查询模型关键字获取匹配的模型。
 */
public class FMSearchModelByKeywordRequest extends FMSearchRequest {

    /**
     * ：图层索引
     */
    private int[] groupIds;
    /**
     * ：关键字
     */
    private String keyword;
    /**
     * ：是否忽略大小写
     */
    private boolean ignoreCase;

    /**
     * 模型关键字检索对象
     *
     * @param groupIds 模型分组ID
     * @param keyword 检索的关键字
     */
    public FMSearchModelByKeywordRequest(int[] groupIds, String keyword) {
        // ignoreCase stays false here, so this constructor searches case-sensitively.
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.keyword = keyword;
    }

    /**
     * 模型关键字检索对象，可设置忽略大小写
     *
     * @param groupIds 模型分组ID
     * @param keyword 检索的关键字
     * @param ignoreCase 是否忽略大小写 true 忽略大小写，false 区分大小写
     */
    public FMSearchModelByKeywordRequest(int[] groupIds, String keyword, boolean ignoreCase) {
        super(FMSearchAnalysisTable.FMMODEL);
        this.groupIds = groupIds;
        this.keyword = keyword;
        this.ignoreCase = ignoreCase;
    }

    /**
     * 将模型图层ID数组设置为查询条件
     *
     * @param groupIds 模型图层ID数组
     */
    public void setGroupIds(int[] groupIds) {
        // The array is stored by reference; later changes by the caller affect the IDs queried.
        this.groupIds = groupIds;
    }

    /**
     * 获取模型图层ID数组
     * @return 模型图层ID数组
     */
    public int[] getGroupIds() {
        // Returns the stored array itself; the analyser runs one query per element.
        return groupIds;
    }

    /**
     * 根据属性中的关键词查询
     *
     * @param keyword 关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 获取属性中的关键词
     *
     * @return 关键字
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 获取是否忽略大小写
     *
     * @return true  ：大小写均可<br>false:大小写敏感
     */
    public boolean isIgnoreCase() {
        // Passed straight to the native keyword query for each group.
        return ignoreCase;
    }

    /**
     * 是否忽略大小写
     *
     * @param ignoreCase true:大小写均可<br>false:大小写敏感
     */
    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
    }
}
