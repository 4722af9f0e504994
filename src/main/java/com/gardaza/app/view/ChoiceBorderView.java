package com.gardaza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 拍照取景框：居中的正方形边框，可拖动；位置或边长变化时通知监听 (x, y, 边长)。
 */
public class ChoiceBorderView extends View {

    public interface onImageDetailsSizeChangged {
        void onBorderSizeChangged(int x, int y, int length);
    }

    private onImageDetailsSizeChangged mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mX;
    private int mY;
    private int mLength;
    private float mLastX;
    private float mLastY;

    public ChoiceBorderView(Context context) {
        this(context, null);
    }

    public ChoiceBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setonImageDetailsSizeChangged(onImageDetailsSizeChangged listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mLength = Math.min(w, h) * 2 / 3;
        moveTo((w - mLength) / 2, (h - mLength) / 2);
    }

    private void moveTo(int x, int y) {
        mX = Math.max(0, Math.min(x, getWidth() - mLength));
        mY = Math.max(0, Math.min(y, getHeight() - mLength));
        invalidate();
        if (mListener != null) {
            mListener.onBorderSizeChangged(mX, mY, mLength);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(mX, mY, mX + mLength, mY + mLength, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 只有按在框内才拖动，其余触摸交给下面的预览
                if (event.getX() < mX || event.getX() > mX + mLength
                        || event.getY() < mY || event.getY() > mY + mLength) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                moveTo(mX + (int) (event.getX() - mLastX), mY + (int) (event.getY() - mLastY));
                break;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        return true;
    }
}
