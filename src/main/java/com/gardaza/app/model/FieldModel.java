package com.gardaza.app.model;

import java.util.List;

public class FieldModel extends BaseBeanModel {

    List<FieldEntity> data;

    public List<FieldEntity> getData() {
        return data;
    }

    public void setData(List<FieldEntity> data) {
        this.data = data;
    }
}
