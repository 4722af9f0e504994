package com.gardaza.app.model;

import java.util.List;

/**
 * 供应商推送的文章或抽奖活动
 */
public class SupplierPushEntity extends BaseEntity {
    String content;
    String coverImage;
    String createTime;
    String endTime;
    String headImage;
    List<SupplierImgsEntity> images;
    String isExchange;
    String isJoin;
    String isZan;
    String mapId;
    String mediaType;
    String mid;
    String prizeNum;
    String startTime;
    String suId;
    String suName;
    String title;
    String type;
    List<SupplierPushVideoEntity> video;
    String zan;

    public String getContent() {
        return content;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getHeadImage() {
        return headImage;
    }

    public List<SupplierImgsEntity> getImages() {
        return images;
    }

    public String getIsExchange() {
        return isExchange;
    }

    public String getIsJoin() {
        return isJoin;
    }

    public String getIsZan() {
        return isZan;
    }

    public void setIsZan(String isZan) {
        this.isZan = isZan;
    }

    public String getMapId() {
        return mapId;
    }

    public String getMediaType() {
        return mediaType;
    }

    public String getMid() {
        return mid;
    }

    public String getPrizeNum() {
        return prizeNum;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSuId() {
        return suId;
    }

    public String getSuName() {
        return suName;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public List<SupplierPushVideoEntity> getVideo() {
        return video;
    }

    public String getZan() {
        return zan;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }
}
