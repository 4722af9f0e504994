package com.gardaza.app.model;

import java.io.Serializable;

/**
 * 场地（展馆）
 */
public class FieldEntity extends BaseEntity implements Serializable {
    String address;
    String distance;
    String headImage;
    String lat;
    String latitude;
    String lng;
    String longitude;
    String mapId;
    String sid;
    String siteName;

    public String getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getLat() {
        return lat;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLng() {
        return lng;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMapId() {
        return mapId;
    }

    public String getSid() {
        return sid;
    }

    public String getSiteName() {
        return siteName;
    }
}
