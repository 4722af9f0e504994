package com.norbetor.android.map.event;

import com.norbetor.android.map.marker.FMNode;

/**
 * 图层节点手势监听，返回true表示事件已处理
 */
public interface OnFMNodeListener {
    boolean onClick(FMNode node);

    boolean onLongPress(FMNode node);
}
