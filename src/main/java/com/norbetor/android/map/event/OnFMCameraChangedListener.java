package com.norbetor.android.map.event;

import com.norbetor.android.map.FMMapStatus;

/**
 * 相机（中心、缩放、旋转、倾斜）变化监听
 */
public interface OnFMCameraChangedListener {
    void onCameraChanged(FMMapStatus status);
}
