package com.gardaza.app.model;

/**
 * 推送中的视频地址
 */
public class SupplierPushVideoEntity extends BaseEntity {
    String video;

    public String getVideo() {
        return video;
    }
}
