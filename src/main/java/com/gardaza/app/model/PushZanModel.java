/*
 * Extends BaseBeanModel with a list of PushZanEntity items under data, which is null until setData
 * assigns it.
 */
package com.gardaza.app.model;

import java.util.List;

public class PushZanModel extends BaseBeanModel {
    private List<PushZanEntity> data;

    public List<PushZanEntity> getData() {
        return data;
    }

    public void setData(List<PushZanEntity> data) {
        this.data = data;
    }
}
