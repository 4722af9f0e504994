package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 导航描述数据（综合信息），由FMNaviAnalyser从导航指令复制而来
 */
public class FMNaviDescriptionData {
    /**
     * 该段起始楼层ID
     */
    int startGroupId;
    /**
     * 该段终点楼层ID
     */
    int endGroupId;
    FMMapCoord startCoord;
    String startName;
    FMMapCoord endCoord;
    String endName;
    /**
     * 该段里程，跨楼层段为-1
     */
    float distance;

    public int getStartGroupId() {
        return startGroupId;
    }

    public FMMapCoord getStartCoord() {
        return startCoord;
    }

    public FMMapCoord getEndCoord() {
        return endCoord;
    }
}
