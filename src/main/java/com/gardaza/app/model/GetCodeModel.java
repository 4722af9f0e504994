/*
 * Extends BaseBeanModel with one GetCodeEntity under data, which is null until setData is called.
 */
package com.gardaza.app.model;

public class GetCodeModel extends BaseBeanModel {
    GetCodeEntity data;

    public GetCodeEntity getData() {
        return data;
    }

    public void setData(GetCodeEntity data) {
        this.data = data;
    }

}
