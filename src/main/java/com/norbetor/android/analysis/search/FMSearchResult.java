package com.norbetor.android.analysis.search;

import java.util.HashMap;

/**
 * 查询结果：一条模型或设施点记录的属性集合
 */
public class FMSearchResult {
    private FMSearchAnalysisTable table = FMSearchAnalysisTable.NONE;
    private HashMap<Object, Object> values = new HashMap<Object, Object>();

    void setTable(FMSearchAnalysisTable table) {
        this.table = table;
    }

    void setValues(HashMap<Object, Object> values) {
        this.values = values;
    }

    /**
     * 获取属性值
     *
     * @param key 属性名，如"name"、"groupId"
     * @return 属性值，不存在时为null
     */
    public Object get(Object key) {
        return values.get(key);
    }
}
