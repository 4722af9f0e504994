package com.norbetor.android.map.event;

/**
 * 分发给图层的手势类型
 */
public enum FMGesture {
    SINGLETAP,
    LONGPRESS
}
