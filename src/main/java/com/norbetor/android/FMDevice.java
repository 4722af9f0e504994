package com.norbetor.android;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 设备屏幕参数
 */
public class FMDevice {
    /** FMMapSDK.init时记录的屏幕参数 */
    static DisplayMetrics sDisplayMetrics;

    private FMDevice() {
    }

    /**
     * 获取屏幕密度；SDK未初始化时取系统屏幕参数
     *
     * @return 屏幕密度
     */
    public static float getDeviceDensity() {
        DisplayMetrics metrics = sDisplayMetrics;
        if (metrics == null) {
            metrics = Resources.getSystem().getDisplayMetrics();
        }
        return metrics.density;
    }
}
