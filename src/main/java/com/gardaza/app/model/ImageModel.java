/*
 * Extends BaseBeanModel with a list of ImgEntity under data, which has a getter but no setter.
 */
package com.gardaza.app.model;

import java.util.List;

public class ImageModel extends BaseBeanModel{
    List<ImgEntity> data;

    public List<ImgEntity> getData() {
        return data;
    }
}
