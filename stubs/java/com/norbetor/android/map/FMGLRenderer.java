/*
 * Stand-in for the SDK's native OpenGL renderer, which is not rebuilt. Each frame it opens queued
 * map files (a map whose database the key check refused is reported as 2062), loads a pending
 * theme, fires the map update events and reports camera and compass changes, so that FMMap's own
 * code runs. Nothing is drawn.
 */
package com.norbetor.android.map;

import android.os.Message;
import android.os.SystemClock;

import com.norbetor.android.map.event.OnFMCameraChangedListener;
import com.norbetor.android.map.event.OnFMCompassListener;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMFileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class FMGLRenderer {
    volatile long viewHandle;
    volatile long themeAdapter;
    final AtomicBoolean firstRenderCompleted = new AtomicBoolean(false);
    final Queue<String> queueOpenMap = new ConcurrentLinkedQueue<String>();

    private final FMMap map;
    /** 上一帧的相机：中心x、中心y、缩放、旋转、倾斜 */
    private float[] lastCamera = null;
    private float lastCompassAngle = Float.NaN;

    FMGLRenderer(FMMap map) {
        this.map = map;
        viewHandle = JniView.createView();
        themeAdapter = JniView.createThemeAdapter();
    }

    void refreshCompass() {
        lastCompassAngle = Float.NaN;
    }

    void onDrawFrame() {
        if (viewHandle == 0) {
            return;
        }
        String path;
        while ((path = queueOpenMap.poll()) != null) {
            openMap(path);
        }
        map.loadPendingTheme();

        long now = SystemClock.uptimeMillis();
        OnFMMapUpdateEvent updateEvent = map.getOnMapUpdateEvent();
        if (updateEvent != null) {
            updateEvent.onMapUpdate(now);
        }
        for (OnFMMapUpdateEvent event : new ArrayList<OnFMMapUpdateEvent>(map.mapUpdateEvents)) {
            event.onMapUpdate(now);
        }
        notifyCamera();
        if (JniView.state(viewHandle).db != 0) {
            firstRenderCompleted.set(true);
        }
    }

    private void openMap(String path) {
        map.resetMapState();
        firstRenderCompleted.set(false);
        map.setCurrentMapPath(path);
        map.setCurrentMapId(FMFileUtils.getFMapId(path));
        long db = map.getDBHandle();
        if (db == 0) {
            // 地图库未通过鉴权或无法读取
            Message message = map.messageHandler.obtainMessage(2062);
            message.obj = path;
            map.messageHandler.sendMessage(message);
            return;
        }
        JniView.loadMap(viewHandle, db);
        map.addGroupLayers();
        int[] groupIds = map.getMapGroupIds();
        if (groupIds.length > 0) {
            map.setMultiDisplay(new int[]{groupIds[0]}, 0, null);
        }
        OnFMMapInitListener listener = map.getOnMapInitListener();
        if (listener != null) {
            listener.onMapInitSuccess(path);
        }
    }

    private void notifyCamera() {
        FMMapCoord c = JniView.getMapCenter(viewHandle);
        float rotate = JniView.getRotateAngle(viewHandle);
        float[] camera = {(float) c.x, (float) c.y, JniView.getZoomLevel(viewHandle), rotate,
                JniView.getTiltAngle(viewHandle)};
        OnFMCameraChangedListener cameraListener = map.getOnFMCameraChangedListener();
        if (lastCamera != null && !Arrays.equals(lastCamera, camera) && cameraListener != null) {
            cameraListener.onCameraChanged(map.getCurrentMapStatues());
        }
        lastCamera = camera;

        OnFMCompassListener compassListener = map.getOnFMCompassListener();
        if (map.mCompass != null && rotate != lastCompassAngle) {
            lastCompassAngle = rotate;
            if (compassListener != null) {
                compassListener.onCompassRotate(rotate);
            }
        }
    }
}
