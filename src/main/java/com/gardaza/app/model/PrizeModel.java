/*
 * Extends BaseBeanModel with a list of PrizeEntity under data, which is null until setData is
 * called.
 */
package com.gardaza.app.model;

import java.util.List;

public class PrizeModel extends BaseBeanModel {
    private List<PrizeEntity> data;

    public List<PrizeEntity> getData() {
        return data;
    }

    public void setData(List<PrizeEntity> data) {
        this.data = data;
    }
}
