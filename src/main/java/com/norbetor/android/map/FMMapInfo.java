package com.norbetor.android.map;

import java.util.ArrayList;

/**
 * 地图信息：地图包含的楼层
 */
public class FMMapInfo {
    private final ArrayList<FMGroupInfo> groups;

    FMMapInfo(ArrayList<FMGroupInfo> groups) {
        this.groups = groups;
    }

    public ArrayList<FMGroupInfo> getGroups() {
        return groups;
    }
}
