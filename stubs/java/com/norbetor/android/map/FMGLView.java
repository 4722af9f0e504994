/*
 * Stand-in for the SDK's OpenGL surface of the native renderer, which is not rebuilt. It is a plain
 * View: requestRender posts one frame to the main looper, queueEvent queues work for that frame
 * (the "GL thread" is the main thread here), and its size is handed to the stand-in view.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FMGLView extends View {
    private final FMGLRenderer renderer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Queue<Runnable> events = new ConcurrentLinkedQueue<Runnable>();
    private final AtomicBoolean frameRequested = new AtomicBoolean(false);
    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            frameRequested.set(false);
            Runnable event;
            while ((event = events.poll()) != null) {
                event.run();
            }
            renderer.onDrawFrame();
        }
    };

    FMGLView(Context context, FMMap map) {
        super(context);
        renderer = new FMGLRenderer(map);
    }

    public FMGLRenderer getRender() {
        return renderer;
    }

    public void requestRender() {
        if (frameRequested.compareAndSet(false, true)) {
            handler.post(frame);
        }
    }

    public void queueEvent(Runnable runnable) {
        events.add(runnable);
        requestRender();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        JniView.setViewSize(renderer.viewHandle, w, h);
        requestRender();
    }
}
