package com.gardaza.app.model;

import java.util.List;

/**
 * Extends BaseBeanModel with a package-visible list of SupplierImgsEntity under data, which is
 * null until set.
 */
public class SupplierImgsModel extends  BaseBeanModel {

    List<SupplierImgsEntity> data;

    public List<SupplierImgsEntity> getData() {
        return data;
    }

    public void setData(List<SupplierImgsEntity> data) {
        this.data = data;
    }
}
