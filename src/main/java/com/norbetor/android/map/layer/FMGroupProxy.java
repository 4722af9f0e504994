package com.norbetor.android.map.layer;

import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.JniScene;

import java.util.HashMap;
import java.util.Map;

/**
 * 楼层代理：按楼层Id创建并缓存楼层节点
 */
public class FMGroupProxy {
    private final FMMap map;
    private final Map<Integer, FMGroup> groups = new HashMap<Integer, FMGroup>();

    FMGroupProxy(FMMap map) {
        this.map = map;
    }

    public synchronized FMGroup getFMGroup(int groupId) {
        FMGroup group = groups.get(groupId);
        if (group == null) {
            group = new FMGroup(groupId, JniScene.createGroup(map.getViewHandle(), groupId));
            groups.put(groupId, group);
        }
        return group;
    }

    public synchronized void clear() {
        groups.clear();
    }
}
