package com.gardaza.app.model;

import java.io.Serializable;

/**
 * 供应商的展示图片
 */
public class SupplierImgsEntity extends BaseEntity implements Serializable {
    String content;
    String headImage;
    String image;
    String imageId;
    String name;

    public String getContent() {
        return content;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImageId() {
        return imageId;
    }

    public String getName() {
        return name;
    }
}
