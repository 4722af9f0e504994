package com.norbetor.android.map;

/**
 * 楼层信息
 */
public class FMGroupInfo {
    private final int groupId;
    private final String groupName;

    FMGroupInfo(int groupId, String groupName) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }
}
