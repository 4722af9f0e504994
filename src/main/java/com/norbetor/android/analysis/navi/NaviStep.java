/*
 * Holds one segment of a navigation route: start and end floor IDs, coordinates and names, plus
 * the segment's distance and instruction text, of which only distance and instruction have public
 * getters.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 分段导航
 */
class NaviStep {
    /**
     * 该段导航起始楼层ID
     */
    int startGroupId;
    /**
     * 该段导航起始坐标
     */
    FMMapCoord startCoord;
    /**
     * 该段导航起始楼层名
     */
    String startName;
    /**
     * 该段导航终点楼层ID
     */
    int endGroupId;
    /**
     * 该段导航终点坐标
     */
    FMMapCoord endCoord;
    /**
     * 该段导航终点楼层名
     */
    String endName;
    /**
     * 里程
     */
    float distance;
    /**
     * 该导航段指令
     */
    String instruction;

    public float getDistance() {
        return distance;
    }

    public String getInstruction() {
        return instruction;
    }

}
