/*
 * Extends BaseBeanModel with a list of SearchHisEntity items under data, which is null until
 * setData assigns it.
 */
package com.gardaza.app.model;

import java.util.List;

public class SearchHisModel extends  BaseBeanModel {

    private List<SearchHisEntity> data;

    public List<SearchHisEntity> getData() {
        return data;
    }

    public void setData(List<SearchHisEntity> data) {
        this.data = data;
    }
}
