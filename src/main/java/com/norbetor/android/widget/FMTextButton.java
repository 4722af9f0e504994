package com.norbetor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 文字按钮：居中显示文字的可点击视图
 */
public class FMTextButton extends TextView {

    public FMTextButton(Context context) {
        super(context);
        init();
    }

    public FMTextButton(Context context, AttributeSet pAttr) {
        super(context, pAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setClickable(true);
    }
}
