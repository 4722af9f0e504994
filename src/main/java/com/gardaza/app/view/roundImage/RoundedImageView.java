package com.gardaza.app.view.roundImage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * 圆角 / 圆形图片，默认 5dp 圆角。布局属性 app:riv_oval（boolean）与 app:riv_corner_radius
 * （dimension）在 attrs 中声明时生效。任何 Drawable 与 scaleType 都适用：
 * 先画进离屏层，再把形状以外的像素擦掉。
 */
public class RoundedImageView extends AppCompatImageView {

    private boolean mOval;
    private float mCornerRadius;
    private final Paint mMaskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        mCornerRadius = 5 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            int ovalId = getResources().getIdentifier("riv_oval", "attr", context.getPackageName());
            int radiusId = getResources().getIdentifier("riv_corner_radius", "attr", context.getPackageName());
            if (ovalId != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{ovalId});
                mOval = a.getBoolean(0, false);
                a.recycle();
            }
            if (radiusId != 0) {
                TypedArray a = context.obtainStyledAttributes(attrs, new int[]{radiusId});
                mCornerRadius = a.getDimension(0, mCornerRadius);
                a.recycle();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mOval && mCornerRadius <= 0) {
            super.onDraw(canvas);
            return;
        }
        mRect.set(0, 0, getWidth(), getHeight());
        int layer = canvas.saveLayer(mRect, null);
        super.onDraw(canvas);
        mPath.reset();
        if (mOval) {
            mPath.addOval(mRect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mCornerRadius, mCornerRadius, Path.Direction.CW);
        }
        // 反向填充：擦掉形状之外的部分
        mPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(mPath, mMaskPaint);
        canvas.restoreToCount(layer);
    }
}
