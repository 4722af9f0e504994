package com.norbetor.android.widget;

import android.view.View;

/**
 * 生成不与资源ID冲突的视图ID
 */
final class ViewIdGenerator {

    private ViewIdGenerator() {
    }

    static int generateViewId() {
        return View.generateViewId();
    }
}
