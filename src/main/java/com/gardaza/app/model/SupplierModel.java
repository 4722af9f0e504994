package com.gardaza.app.model;

import java.util.List;

/**
 * Extends BaseBeanModel with a package-visible list of SupplierEntity under data, which is null
 * until set.
 */
public class SupplierModel extends BaseBeanModel {

    List<SupplierEntity> data;

    public List<SupplierEntity> getData() {
        return data;
    }

    public void setData(List<SupplierEntity> data) {
        this.data = data;
    }
}
