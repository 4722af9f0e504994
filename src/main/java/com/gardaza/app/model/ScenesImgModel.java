/*
 * Extends BaseBeanModel with a list of ScenesImgEntity items under data, which is null until
 * setData assigns it.
 */
package com.gardaza.app.model;

import java.util.List;

public class ScenesImgModel extends BaseBeanModel {

    private List<ScenesImgEntity> data;

    public List<ScenesImgEntity> getData() {
        return data;
    }

    public void setData(List<ScenesImgEntity> data) {
        this.data = data;
    }
}
