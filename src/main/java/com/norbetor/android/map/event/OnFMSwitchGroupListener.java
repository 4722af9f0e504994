package com.norbetor.android.map.event;

/**
 * 楼层切换监听
 */
public interface OnFMSwitchGroupListener {
    void beforeGroupChanged();

    void afterGroupChanged();
}
