package com.gardaza.app.model;

/**
 * 供应商上传的场景图片
 */
public class ScenesImgEntity extends BaseEntity {
    String createAt;
    String headImage;
    String imageId;
    String status;

    public String getCreateAt() {
        return createAt;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getImageId() {
        return imageId;
    }

    public String getStatus() {
        return status;
    }
}
