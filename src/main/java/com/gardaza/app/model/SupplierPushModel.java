package com.gardaza.app.model;

import java.util.List;

/**
 * Extends BaseBeanModel with a package-visible list of SupplierPushEntity under data, which is
 * null until set.
 */
public class SupplierPushModel extends BaseBeanModel {

    List<SupplierPushEntity> data;

    public List<SupplierPushEntity> getData() {
        return data;
    }

    public void setData(List<SupplierPushEntity> data) {
        this.data = data;
    }
}
