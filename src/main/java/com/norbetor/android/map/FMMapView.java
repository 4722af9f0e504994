package com.norbetor.android.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMDecelerateInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.OnFMMapClickListener;
import com.norbetor.android.map.event.OnFMMapLongPressListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.marker.FMNode;

/**
 * 地图视图组件：承载地图绘制视图和控件，把手势转换为地图的平移、缩放、旋转、倾斜和点击
 */
public class FMMapView extends RelativeLayout {
    /** 惯性滑动动画名 */
    private static final String ANIM_FLING = "anim_fm_fling";
    /** 惯性滑动时长（毫秒），滑动距离为速度乘以该时长的一半 */
    private static final long FLING_DURATION = 600;

    private FMMap mMap;
    private final FMMapGestureEnableController mGestureController = new FMMapGestureEnableController();
    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleDetector;
    /** 双指手势上一帧的角度和平均纵坐标 */
    private float mLastAngle, mLastFocusY;
    private boolean mMultiTouch;

    public FMMapView(Context context) {
        super(context);
        init(context);
    }

    public FMMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mMap = new FMMap(this);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopGestureAnimation();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (!mMultiTouch) {
                    mMap.translateView(new FMScreenCoord(e2.getX() + distanceX, e2.getY() + distanceY),
                            new FMScreenCoord(e2.getX(), e2.getY()));
                    mMap.updateMap();
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mMultiTouch) {
                    fling(velocityX, velocityY);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (!dispatchNodeGesture(FMGesture.SINGLETAP, e)) {
                    OnFMMapClickListener l = mMap.getOnMapClickListener();
                    if (l != null) {
                        l.onMapClick(e.getX(), e.getY());
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (!dispatchNodeGesture(FMGesture.LONGPRESS, e)) {
                    OnFMMapLongPressListener l = mMap.getOnMapLongPressListener();
                    if (l != null) {
                        l.onMapLongPress(e.getX(), e.getY());
                    }
                }
            }
        });
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                mMap.zoomView(detector.getScaleFactor());
                mMap.updateMap();
                return true;
            }
        });
    }

    /**
     * 获取地图对象
     *
     * @return FMMap
     */
    public FMMap getFMMap() {
        return mMap;
    }

    /**
     * 获取手势开关控制器
     */
    public FMMapGestureEnableController getFMMapGestureEnableController() {
        return mGestureController;
    }

    /**
     * 停止手势产生的惯性动画
     */
    public void stopGestureAnimation() {
        FMAnimationFactory.getFactory().destroyFMValueAnimation(ANIM_FLING);
    }

    /**
     * 在地图视图的指定像素位置添加控件，控件随地图状态（楼层、视角）更新
     *
     * @param view 控件
     * @param x    左边距
     * @param y    上边距
     */
    public void addComponent(View view, int x, int y) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        addView(view, params);
        mMap.registerComponentView(view);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mGestureController.isEnableMapGesture()) {
            return super.onTouchEvent(event);
        }
        mScaleDetector.onTouchEvent(event);
        handleTwoFingers(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * 双指：转动角度旋转地图，同向上下移动倾斜地图
     */
    private void handleTwoFingers(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_POINTER_DOWN && event.getPointerCount() == 2) {
            mMultiTouch = true;
            mLastAngle = angleOf(event);
            mLastFocusY = (event.getY(0) + event.getY(1)) / 2;
        } else if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() >= 2) {
            float angle = angleOf(event);
            float focusY = (event.getY(0) + event.getY(1)) / 2;
            // 屏幕y轴向下，手指顺时针转动时地图同向转动
            mMap.rotateView(mLastAngle - angle);
            if (mGestureController.isEnableMapTilt() && !mScaleDetector.isInProgress() && getHeight() > 0) {
                mMap.inclineView((float) ((mLastFocusY - focusY) / getHeight() * Math.PI / 2));
            }
            mLastAngle = angle;
            mLastFocusY = focusY;
            mMap.updateMap();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mMultiTouch = false;
        }
    }

    private static float angleOf(MotionEvent event) {
        return (float) Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0));
    }

    private boolean dispatchNodeGesture(FMGesture gesture, MotionEvent e) {
        Object node = mMap.pick(e.getX(), e.getY());
        return node instanceof FMNode
                && mMap.dispatchGesture(gesture, node, e, null, 0, 0, 0, 0);
    }

    /**
     * 惯性滑动：以减速动画继续平移（屏幕坐标）
     */
    private void fling(float velocityX, float velocityY) {
        float seconds = FLING_DURATION / 2000f;
        FMValueAnimation anim = FMAnimationFactory.getFactory().createFMValueAnimation(ANIM_FLING);
        anim.setInterpolator(new FMDecelerateInterpolator());
        anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                FMMapCoord last = (FMMapCoord) pLastValue;
                FMMapCoord current = (FMMapCoord) pCurrentValue;
                mMap.translateView(new FMScreenCoord((float) last.x, (float) last.y),
                        new FMScreenCoord((float) current.x, (float) current.y));
                mMap.updateMap();
            }

            @Override
            public void afterAnimation(String pName) {
                FMAnimationFactory.getFactory().destroyFMValueAnimation(pName);
            }
        });
        anim.ofPosition(new FMMapCoord(0, 0), new FMMapCoord(velocityX * seconds, velocityY * seconds))
                .setDuration(FLING_DURATION).start();
    }
}
