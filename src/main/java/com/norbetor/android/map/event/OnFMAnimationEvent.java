package com.norbetor.android.map.event;

/**
 * 地图动画事件
 */
public interface OnFMAnimationEvent {
    void onAnimationStart();

    void onAnimationEnd();
}
