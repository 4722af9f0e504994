package com.gardaza.app.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖排字母索引 A–Z 与 #：按住或滑过时把所在字母交给监听，抬起时通知 hideSelect；
 * setTouchIndex 高亮当前字母。
 */
public class ListIndexView extends View {

    public interface SelectIndexListener {
        void selectIndex(String index);

        void hideSelect();
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private SelectIndexListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSelected = -1;

    public ListIndexView(Context context) {
        this(context, null);
    }

    public ListIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnSelectIndex(SelectIndexListener listener) {
        mListener = listener;
    }

    /**
     * 高亮某个字母；不在索引里的（如数字）按 # 处理。
     */
    public void setTouchIndex(String index) {
        int i = LETTERS.length - 1;
        for (int k = 0; k < LETTERS.length; k++) {
            if (LETTERS[k].equalsIgnoreCase(index)) {
                i = k;
            }
        }
        if (i != mSelected) {
            mSelected = i;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#FF018CFF") : Color.parseColor("#FF666666"));
            mPaint.setFakeBoldText(i == mSelected);
            canvas.drawText(LETTERS[i], getWidth() / 2f,
                    cell * i + (cell - mPaint.ascent() - mPaint.descent()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int i = (int) (event.getY() / getHeight() * LETTERS.length);
        i = Math.max(0, Math.min(i, LETTERS.length - 1));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 按下总是报告；滑动只在换了字母时报告
                if (event.getAction() == MotionEvent.ACTION_DOWN || i != mSelected) {
                    mSelected = i;
                    invalidate();
                    if (mListener != null) {
                        mListener.selectIndex(LETTERS[i]);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.hideSelect();
                }
                break;
        }
        return true;
    }
}
