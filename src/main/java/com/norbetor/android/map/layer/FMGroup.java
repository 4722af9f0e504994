package com.norbetor.android.map.layer;

/**
 * 楼层节点
 */
public class FMGroup {
    private final int groupId;
    private final long handle;

    FMGroup(int groupId, long handle) {
        this.groupId = groupId;
        this.handle = handle;
    }

    public int getGroupId() {
        return groupId;
    }

    public long getHandle() {
        return handle;
    }
}
