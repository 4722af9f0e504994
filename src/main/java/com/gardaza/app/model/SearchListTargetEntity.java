/*
 * Entity describing a target with a floor id, two double coordinates named scoord and ecoord, a
 * name, an id and an intro text. Every field is a plain getter and setter pair except floorId,
 * whose accessors go by the group id name.
 */
package com.gardaza.app.model;

public class SearchListTargetEntity extends BaseEntity {

    private int floorId;
    private double scoord;
    private double ecoord;
    private String targetName;
    private String targetId;
    private String intro;

    // The floor id is exposed to callers as the group id
    public int getGroupId() {
        return floorId;
    }

    /**
     * Writes floorId; there is no separate group id field, so this setter and getGroupId always
     * agree.
     */
    public void setGroupId(int groupId) {
        this.floorId = groupId;
    }

    public double getScoord() {
        return scoord;
    }

    public void setScoord(double scoord) {
        this.scoord = scoord;
    }

    public double getEcoord() {
        return ecoord;
    }

    public void setEcoord(double ecoord) {
        this.ecoord = ecoord;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

}
