package com.gardaza.app.model;

/**
 * 上传图片后返回的地址
 */
public class ImgEntity extends BaseEntity {
    String image;

    public String getImage() {
        return image;
    }
}
