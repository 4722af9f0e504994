package com.gardaza.app.model;

/**
 * 展位预约记录
 */
public class BooHisEntity extends BaseEntity {
    String address;
    String boothName;
    String endTime;
    String mapId;
    String startTime;
    int type;

    public String getAddress() {
        return address;
    }

    public String getBoothName() {
        return boothName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMapId() {
        return mapId;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getType() {
        return type;
    }
}
