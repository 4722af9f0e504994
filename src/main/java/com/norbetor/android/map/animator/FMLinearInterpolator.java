package com.norbetor.android.map.animator;

/**
 * 线性插值器
 */
public class FMLinearInterpolator implements FMInterpolator {
    @Override
    public float getInterpolation(float input) {
        return input;
    }
}
