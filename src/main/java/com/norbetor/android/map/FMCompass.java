package com.norbetor.android.map;

/**
 * 罗盘控件句柄
 */
public class FMCompass {
    final long mHandle;

    FMCompass(long handle) {
        mHandle = handle;
    }
}
