package com.norbetor.android.analysis.navi;

import com.norbetor.android.map.geometry.FMMapCoord;

import java.util.ArrayList;

/**
 * 路径计算结果：一个楼层上的路线点集，由导航内核填充
 */
public class FMNaviResult {
    /**
     * 楼层ID
     */
    private int groupId;
    /**
     * 路线点集
     */
    private ArrayList<FMMapCoord> pointList = new ArrayList<FMMapCoord>();

    public int getGroupId() {
        return groupId;
    }

    public ArrayList<FMMapCoord> getPointList() {
        return pointList;
    }
}
