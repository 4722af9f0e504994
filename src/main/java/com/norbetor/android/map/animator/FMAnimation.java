package com.norbetor.android.map.animator;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 地图动画基类，在主线程逐帧回调，结束时回调afterAnimation。
 */
public abstract class FMAnimation {
    /** 帧间隔（毫秒） */
    private static final long FRAME_DELAY = 16;

    protected final String name;
    private long duration = 300;
    private FMInterpolator interpolator = new FMLinearInterpolator();
    private OnFMAnimationListener listener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile boolean running = false;
    private long startTime;
    private float lastFraction;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            nextFrame();
        }
    };

    protected FMAnimation(String name) {
        this.name = name;
    }

    /**
     * 按插值后的进度计算动画值，每次返回新对象
     */
    protected abstract Object valueAt(float fraction);

    public String getName() {
        return name;
    }

    public FMAnimation setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void setInterpolator(FMInterpolator interpolator) {
        // 未指定插值器时保持线性
        this.interpolator = interpolator == null ? new FMLinearInterpolator() : interpolator;
    }

    public void setOnFMAnimationListener(OnFMAnimationListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 开始动画；正在运行的动画从头开始
     */
    public void start() {
        handler.removeCallbacks(frame);
        running = true;
        startTime = SystemClock.uptimeMillis();
        lastFraction = 0;
        if (listener != null) {
            listener.beforeAnimation(name);
        }
        handler.postDelayed(frame, FRAME_DELAY);
    }

    /**
     * 停止动画，不再回调afterAnimation
     */
    public void stop() {
        running = false;
        handler.removeCallbacks(frame);
    }

    private void nextFrame() {
        if (!running) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float t = duration <= 0 ? 1f : Math.min(1f, elapsed / (float) duration);
        float fraction = t >= 1f ? 1f : interpolator.getInterpolation(t);
        Object last = valueAt(lastFraction);
        Object current = valueAt(fraction);
        lastFraction = fraction;
        if (t >= 1f) {
            running = false;
        }
        if (listener != null) {
            listener.updateAnimationFrame(name, last, current);
        }
        if (t >= 1f) {
            if (listener != null) {
                listener.afterAnimation(name);
            }
        } else if (running) {
            handler.postDelayed(frame, FRAME_DELAY);
        }
    }

    /**
     * 动画过程监听
     */
    public interface OnFMAnimationListener {
        void beforeAnimation(String pName);

        void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue);

        void afterAnimation(String pName);
    }
}
