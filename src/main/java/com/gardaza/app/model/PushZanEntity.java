/*
 * Entity holding a head icon string plus a tragetName and tragetId pair, each with a plain getter
 * and setter; it extends the empty BaseEntity, so it inherits nothing.
 */
package com.gardaza.app.model;

public class PushZanEntity extends  BaseEntity {

    private String headIcon;
    private String tragetName;
    private String tragetId;

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getTragetName() {
        return tragetName;
    }

    public void setTragetName(String tragetName) {
        this.tragetName = tragetName;
    }

    public String getTragetId() {
        return tragetId;
    }

    public void setTragetId(String tragetId) {
        this.tragetId = tragetId;
    }
}
