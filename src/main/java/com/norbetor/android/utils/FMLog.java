/*
 * Wraps android.util.Log: i, e and w write only while the public flag FMLOG_DEBUG_OPEN is true,
 * which starts false, while le, li and lw always write.
 */
package com.norbetor.android.utils;

import android.util.Log;

/**
 * 日志输出工具类
 */
public class FMLog {

    private static final boolean FMLOG_SDK_DEBUG_OPEN = true;
    /** SDK.log 调试打开 */
    public static boolean FMLOG_DEBUG_OPEN = false;

    /**
     * 工具封装不对外提供构造方法
     */
    private FMLog() {
    }

    public static void i(String TAG, String msg) {
        if (FMLOG_DEBUG_OPEN) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String TAG, String msg) {
        if (FMLOG_DEBUG_OPEN) {
            Log.e(TAG, msg);
        }
    }

    public static void w(String TAG, String msg) {
        if (FMLOG_DEBUG_OPEN) {
            Log.e(TAG, msg);
        }
    }

    /**
     * With no flag check here, these calls reach the log even when debugging is off.
     */
    public static void le(String TAG, String msg) {
        Log.e(TAG, msg);
    }

    public static void li(String TAG, String msg) {
        Log.i(TAG, msg);
    }

    public static void lw(String TAG, String msg) {
        Log.w(TAG, msg);
    }

}
