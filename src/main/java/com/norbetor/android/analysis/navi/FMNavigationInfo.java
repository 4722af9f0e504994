package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMGeoCoord;

/**
 * 导航信息：当前位置、朝向、导航描述与剩余距离
 */
public class FMNavigationInfo {
    private FMGeoCoord currentCoord;
    private FMGeoCoord geoCoord;
    private float angle;
    private float constraint;
    private FMNaviDescriptionData descriptionData;
    private String description;
    private double surplusDistance;

    void setCurrentCoord(FMGeoCoord currentCoord) {
        this.currentCoord = currentCoord;
    }

    void setGeoCoord(FMGeoCoord geoCoord) {
        this.geoCoord = geoCoord;
    }

    void setAngle(float angle) {
        this.angle = angle;
    }

    void setConstraint(float constraint) {
        this.constraint = constraint;
    }

    void setDescriptionData(FMNaviDescriptionData descriptionData) {
        this.descriptionData = descriptionData;
    }

    void setDescription(String description) {
        this.description = description;
    }

    void setRemainingDistance(double distance) {
        this.surplusDistance = distance;
    }

    /**
     * 获取到终点的剩余距离
     *
     * @return 剩余距离
     */
    public double getSurplusDistance() {
        return surplusDistance;
    }
}
