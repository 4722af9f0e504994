/*
 * Extends BaseBeanModel with a data list of BooHisEntity items; data stays null until setData is
 * called.
 */
package com.gardaza.app.model;

import java.util.List;

public class BooHIsModel  extends  BaseBeanModel{
    private List<BooHisEntity> data;

    public List<BooHisEntity> getData() {
        return data;
    }

    public void setData(List<BooHisEntity> data) {
        this.data = data;
    }
}
