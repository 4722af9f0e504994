package com.norbetor.android.map.marker;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 地图模型（店铺、房间等），由地图数据生成
 */
public class FMModel extends FMNode {
    private final int groupId;
    private final String fid;
    private final String name;
    private final int dataType;
    private final FMMapCoord centerMapCoord;
    private int color;

    FMModel(int groupId, String fid, String name, int dataType, FMMapCoord centerMapCoord) {
        this.nodeType = 16L;
        this.groupId = groupId;
        this.fid = fid;
        this.name = name;
        this.dataType = dataType;
        this.centerMapCoord = centerMapCoord;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getFID() {
        return fid;
    }

    public String getName() {
        return name;
    }

    /**
     * @return 模型数据类型
     */
    public int getDataType() {
        return dataType;
    }

    public FMMapCoord getCenterMapCoord() {
        return centerMapCoord;
    }

    /**
     * 设置模型颜色
     *
     * @param color 颜色值
     */
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return "FMModel{fid=" + fid + ", name=" + name + ", groupId=" + groupId + ", type=" + dataType + "}";
    }
}
