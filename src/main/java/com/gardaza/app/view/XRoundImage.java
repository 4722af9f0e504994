package com.gardaza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 识别结果图：在图片上画出匹配框。框的坐标是图片自身的像素坐标，随 scaleType 一起缩放。
 */
public class XRoundImage extends AppCompatImageView {

    private final RectF mBox = new RectF();
    private final RectF mDrawBox = new RectF();
    private boolean mHasBox;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRoundImage(Context context) {
        this(context, null);
    }

    public XRoundImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#FF00C8FF"));
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * 设置匹配框：左上角 (x, y)，宽 w，高 h。
     */
    public void setRectDate(float x, float y, float w, float h) {
        mBox.set(x, y, x + w, y + h);
        mHasBox = w > 0 && h > 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mHasBox || getDrawable() == null) {
            return;
        }
        getImageMatrix().mapRect(mDrawBox, mBox);
        mDrawBox.offset(getPaddingLeft(), getPaddingTop());
        float r = 4 * getResources().getDisplayMetrics().density;
        canvas.drawRoundRect(mDrawBox, r, r, mPaint);
    }
}
