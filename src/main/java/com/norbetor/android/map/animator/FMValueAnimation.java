package com.norbetor.android.map.animator;

import com.norbetor.android.map.geometry.FMMapCoord;

/**
 * 数值动画：在两个Double或两个FMMapCoord之间插值，帧回调给出上一帧值和当前帧值。
 */
public class FMValueAnimation extends FMAnimation {
    private double fromValue, toValue;
    private FMMapCoord fromCoord, toCoord;

    FMValueAnimation(String name) {
        super(name);
    }

    public FMValueAnimation ofDouble(double from, double to) {
        fromCoord = null;
        toCoord = null;
        fromValue = from;
        toValue = to;
        return this;
    }

    public FMValueAnimation ofPosition(FMMapCoord from, FMMapCoord to) {
        fromCoord = from.clone();
        toCoord = to.clone();
        return this;
    }

    @Override
    protected Object valueAt(float f) {
        if (fromCoord == null) {
            return fromValue + (toValue - fromValue) * f;
        }
        return new FMMapCoord(fromCoord.x + (toCoord.x - fromCoord.x) * f,
                fromCoord.y + (toCoord.y - fromCoord.y) * f,
                fromCoord.z + (toCoord.z - fromCoord.z) * f);
    }
}
