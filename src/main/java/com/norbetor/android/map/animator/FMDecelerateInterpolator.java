package com.norbetor.android.map.animator;

/**
 * 减速插值器
 */
public class FMDecelerateInterpolator implements FMInterpolator {
    @Override
    public float getInterpolation(float input) {
        return 1.0f - (1.0f - input) * (1.0f - input);
    }
}
