package com.norbetor.android.map.animator;

/**
 * 动画插值器：把时间进度[0,1]映射为数值进度
 */
public interface FMInterpolator {
    float getInterpolation(float input);
}
