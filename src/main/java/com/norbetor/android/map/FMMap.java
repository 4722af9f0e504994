/*
 * Drives a natively rendered map from Java: the class owns the GL surface view and opens map
 * files, either validating and version-checking them or downloading them through the map data
 * manager, then handing the path to the renderer. Camera, floor-group, theme and picking requests
 * become JniView and JniScene calls keyed by the renderer's view handle, each followed by
 * updateMap to request a frame. Floor display state lives in displayGroupIds, focusIndex,
 * groupsSpace and groupAlphas, and every group switch removes line markers before the native
 * change and redraws them after it. Themes pass through the themeLoadPending and themeDownloading
 * flags until loadPendingTheme loads them. Asynchronous outcomes of downloads, version checks and
 * theme loads come back as codes on messageHandler, which calls the init and theme listeners.
 * Moves, zooms and compass resets use named value animations from a shared factory, and each
 * replaces any running animation of the same name.
 */
package com.norbetor.android.map;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.norbetor.android.FMErrorMsg;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.navi.FMNaviAnalyserCache;
import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.analysis.search.FMSearchAnalyserCache;
import com.norbetor.android.data.FMDataManager;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.data.FMThemeDataManager;
import com.norbetor.android.data.OnFMDownloadProgressListener;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.animator.FMAnimation;
import com.norbetor.android.map.animator.FMAnimationFactory;
import com.norbetor.android.map.animator.FMDecelerateInterpolator;
import com.norbetor.android.map.animator.FMInterpolator;
import com.norbetor.android.map.animator.FMLinearInterpolator;
import com.norbetor.android.map.animator.FMValueAnimation;
import com.norbetor.android.map.event.FMGesture;
import com.norbetor.android.map.event.OnFMAnimationEvent;
import com.norbetor.android.map.event.OnFMCameraChangedListener;
import com.norbetor.android.map.event.OnFMCompassListener;
import com.norbetor.android.map.event.OnFMMapClickListener;
import com.norbetor.android.map.event.OnFMMapDataVersionCheckListener;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapLongPressListener;
import com.norbetor.android.map.event.OnFMMapThemeListener;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.event.OnFMSwitchGroupListener;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;
import com.norbetor.android.map.layer.FMGroup;
import com.norbetor.android.map.layer.FMGroupProxy;
import com.norbetor.android.map.layer.FMLayer;
import com.norbetor.android.map.layer.FMLayerProxy;
import com.norbetor.android.map.layer.FMLineLayer;
import com.norbetor.android.map.marker.FMFacility;
import com.norbetor.android.map.marker.FMImageMarker;
import com.norbetor.android.map.marker.FMLineMarker;
import com.norbetor.android.map.marker.FMLocationMarker;
import com.norbetor.android.map.marker.FMModel;
import com.norbetor.android.map.marker.FMNode;
import com.norbetor.android.map.marker.FMTextMarker;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;
import com.norbetor.android.utils.FMMath;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于控制视图及相关操作
 */
public class FMMap {
    /**
     * Only these two priority values are named; setAvoidancePriority passes whatever int it gets
     * straight to the native marker-avoidance setting.
     */
    public static final int AVOIDANCE_LABEL    = 0;
    public static final int AVOIDANCE_FACILITY = 1;

    /** 地图视图组件 */
    private FMMapView      mapView;
    /** 绘制地图视图 */
    private final FMGLView glView;
    /** 视图模式 */
    private FMViewMode     viewMode            = FMViewMode.FMVIEW_MODE_3D;
    /** 罗盘指针 */
    protected volatile FMCompass mCompass;
    /** 背景色 */
    private AtomicInteger  backgroundColor     = new AtomicInteger(0xFFF1F2F7);

    /** 当前显示的楼层 */
    private int[] displayGroupIds = null;
    /** 当前聚焦楼层索引 */
    private int   focusIndex      = 0;

    /** 当前主题路径 */
    private volatile String themePath  = null;
    /** 当前主题Id */
    private String themeId    = null;
    /** 当前地图路径 */
    private String mapPath    = null;
    /** 当前地图Id */
    private String mapId      = null;
    /** 正在下载的地图Id */
    private String downloadingMapId = null;

    // 楼层切换动画状态
    private boolean floorAnimating = false;
    /**
     * Counts the per-group floor animations that have ended in the current animated switch. It is
     * reset to 0 before the animations start and compared with the displayed group count in each
     * afterAnimation callback.
     */
    private int floorAnimationsDone = 0;
    // 楼层切换参数：楼层间距、各个楼层透明度
    private float groupsSpace = -1;
    /**
     * A negative groupsSpace and a null groupAlphas both mean "not set". applyDisplayGroups picks
     * a setMultiDisplay overload from this pair, so each overload resets the value it doesn't take
     * to keep that choice consistent.
     */
    private float[] groupAlphas = null;
    
    /** 图层代理 */
    private FMLayerProxy layerProxy = null;
    /**
     * layerProxy and this field are created by reflection in the constructor. If that fails they
     * stay null, and methods that go through them, such as addLayer or setMultiDisplay, will
     * throw.
     */
    private FMGroupProxy groupProxy = null;
    /**
     * Animations are looked up and created by fixed names such as anim_fm_move or anim_fm_floor_
     * plus a group id. A name therefore identifies at most one live animation in this factory.
     */
    private FMAnimationFactory animationFactory = null;

    /** 地图点击事件监听对象 */
    private OnFMMapClickListener onMapClickListener = null;
    /** 地图点长按监听对象 */
    private OnFMMapLongPressListener onMapLongPressListener = null;
    /** 绘制事件监听对象 */
    private OnFMMapUpdateEvent onMapUpdateEvent = null;
    /** 地图初始化监听对象 */
    private OnFMMapInitListener onMapInitListener = null;
    /** 地图主题加载监听对象 */
    private OnFMMapThemeListener onThemeListener = null;
    /** 罗盘监听 */
    private OnFMCompassListener onCompassListener = null;

    /** 相机改变监听 */
    private OnFMCameraChangedListener onCameraChangedListener = null;
    
    /** 标志viewMode,组,主题状态改变的观察对象 */
    private Object componentObservable = null;

	/**
	 * Adds the GL view to the map view at full size, starts from the SDK default theme, and builds
	 * both proxies through their declared (FMMap) constructors. setAccessible lets those
	 * constructors be called even when they are not public. A reflection failure is only logged,
	 * and the proxies are left null.
	 */
	public FMMap(FMMapView mapView) {
        this.mapView = mapView;
        glView = new FMGLView(this.mapView.getContext(), this);
		this.mapView.addView(glView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
        themePath = FMThemeDataManager.getFMThemeFilePath(FMMapSDK.DEFAULT_THEME);
        themeId = FMMapSDK.DEFAULT_THEME;
        // downloadingThemeId starts as the default theme. The first loadThemeById that has to
        // download therefore asks the data manager to cancel a task under the default theme's id.
        downloadingThemeId = FMMapSDK.DEFAULT_THEME;

        JniView.setAllLoadFuc();

        animationFactory = FMAnimationFactory.getFactory();

        try {
        	// The proxy is looked up by class name and its FMMap constructor is used, passing this
        	// map so the proxy can call back into it.
        	Class<?> layerProxyClass = Class.forName("com.norbetor.android.map.layer.FMLayerProxy");
        	Constructor<?> constructor = layerProxyClass.getDeclaredConstructor(FMMap.class);
        	constructor.setAccessible(true);
        	layerProxy = (FMLayerProxy)constructor.newInstance(this);
        	
            Class<?> groupProxyClass = Class.forName("com.norbetor.android.map.layer.FMGroupProxy");
            constructor = groupProxyClass.getDeclaredConstructor(FMMap.class);
            constructor.setAccessible(true);
            groupProxy = (FMGroupProxy)constructor.newInstance(this);
        } catch (Exception e) {
        	FMLog.le("FMMap#Construct", e.getMessage());
        }
	}

    /**
     * 获取地图动画对象工厂
     * @return
     */
    public FMAnimationFactory getAnimationFactory() {
        return animationFactory;
    }

    /**
     * 获取地图视图控件
     *
     * @return 地图视图控件
     */
    public FMMapView getFMMapView() {
        return mapView;
    }


    /**
     * 获取当前地图信息对象，如果获取不到则对象属性为空。
     *
     * @return 地图信息对象
     */
    public FMMapInfo getFMMapInfo() {
        // The database handle is resolved from mapPath. Until openMapById or openMapByPath has set
        // mapPath, or when the analyser can't be opened, getDBHandle yields 0 and the native
        // lookup receives that 0.
        return JniScene.getFMMapInfo(getDBHandle());
    }

    /**
     * 获取当前地图资源第一次渲染完成标志
     *
     * @return 是否渲染完成
     */
    public boolean getMapFirstRenderCompleted() {
        return getRender().firstRenderCompleted.get();
    }

    /**
     * 请求地图刷新
     */
    public void updateMap() {
        // This only marks the GL view for redraw, and the frame is produced later on its render
        // thread. Methods here call it after changing native state or queueing GL work, so the
        // change becomes visible.
        glView.requestRender();
    }

    /**
     * 设置当前主题目录
     */
    public void onResume() {
        // Sends the current themePath to the renderer's theme adapter again. It does not change
        // the theme flags or reload the theme.
        setThemeDirectory(themePath);
    }

    /**
     * 销毁地图资源
     */
    public void onDestroy() {
        // Teardown order matters. Downloads are stopped first so no new handler messages arrive,
        // then animations and update listeners are dropped and layer state is reset, then analyser
        // caches and pending handler messages are cleared. Only then is native release queued on
        // the GL thread.
        FMMapDataManager.getDataManager().cancelAllDownloadTask();
        FMThemeDataManager.getDataManager().cancelAllDownloadTask();
        animationFactory.clear();
        mapUpdateEvents.clear();
        // resetMapState only clears layers and groups while getViewHandle() is non-zero. It has to
        // run here, before the queued release below sets viewHandle to 0.
        resetMapState();

        // 释放查询对象缓存
        FMNaviAnalyserCache.getFMNaviAnalyserCache().clear();
        FMSearchAnalyserCache.getFMSearchAnalyserCache().clear();

        // 清除延迟处理中的信息
        messageHandler.removeCallbacksAndMessages(null);
        // Release runs on the GL thread, where the renderer uses these handles. Zeroing both
        // handles afterwards makes getViewHandle() return 0 once the view is gone.
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.release(glView.getRender().viewHandle, glView.getRender().themeAdapter);
                FMLog.i("onDestroy", "map is destroyed!");
                glView.getRender().viewHandle = 0;
                glView.getRender().themeAdapter = 0;
            }
        });
        updateMap();
    }

    /**
     * 获取图层代理对象
     * 
     * 提供对图层的添加、删除操作
     * @return 返回一个FMLayerProxy对象
     */
    public FMLayerProxy getFMLayerProxy() {
    	return layerProxy;
    }
    
    /**
     * 获取组代理对象
     * 
     * 提供对组的操作
     * @return 返回一个FMGroupProxy对象
     */
    public FMGroupProxy getFMGroupProxy() {
        return groupProxy;
    }
    
    /**
     * 添加图层
     * 
     * @param layer FMLayer类型对象，为null时不添加
     */
    public void addLayer(FMLayer layer) {
    	// A null layer is skipped instead of being passed to the proxy, and the call has no
    	// effect.
    	if (layer != null)
    	    layerProxy.addLayer(layer);
    }
    
    /**
     * 在指定位置添加图层
     * 
     * @param index 指定位置的index
     * 
     * @param layer FMLayer类型对象，为null时不添加
     */
    public void addLayer(int index, FMLayer layer) {
    	if (layer != null)
    	    layerProxy.addLayer(index, layer);
    }
    
    /**
     * For every group in the map info, this calls groupProxy.getFMGroup and discards the result.
     * It then adds that group's extent, ground, model, label and facility layers in that order.
     * For example, a map with two groups produces ten addLayer calls, five per group.
     */
    void addGroupLayers() {
        ArrayList<FMGroupInfo> groupInfos = getFMMapInfo().getGroups();
        int groupCount = groupInfos.size();
        for (int i = 0; i < groupCount; ++ i) {
            int groupId = groupInfos.get(i).getGroupId();
            groupProxy.getFMGroup(groupId);
            addLayer(layerProxy.getFMExtentLayer(groupId));
            addLayer(layerProxy.getFMGroundLayer(groupId));
            addLayer(layerProxy.getFMModelLayer(groupId));
            addLayer(layerProxy.getFMLabelLayer(groupId));
            addLayer(layerProxy.getFMFacilityLayer(groupId));
        }
    }
    
    /**
     * 查询指定图层是否已经在待渲染图层列表中
     * 
     * @param layer 需要查询的图层
     * 
     * @return 返回图层是否在待渲染图层列表中，返回true，则已在列表中；否则返回false。
     */
    public boolean isContainFMLayer(FMLayer layer) {
    	return getFMLayerProxy().isContainFMLayer(layer);
    }
    
    /**
     * 获取指定楼层的图层列表
     * 
     * @param groupId 楼层Id
     * 
     * @return 该楼层的图层列表
     */
    public ArrayList<FMLayer> layers(int groupId) {
    	return layerProxy.layers(groupId);
    }
    
    /**
     * 删除指定图层
     * 
     * @param pLayer 要删除的FMLayer对象
     */
    public boolean removeLayer(FMLayer pLayer) {
    	return layerProxy.removeLayer(pLayer);
    }
    
    /**
     * 删除所有图层
     */
    public void removeAll() {
    	layerProxy.removeAll();
    }
    
    /**
     * 打开地图，并检查更新
     *
     * @param mapId 地图id
     * @param autoUpgrade 是否自动升级
     */
    public void openMapById(String mapId, boolean autoUpgrade) {
        // mapPath, mapId and a new component observer are recorded before any check, so even an
        // early return leaves mapPath naming the requested map. An existing file is validated by
        // opening its search analyser; if that throws, 2062 is posted with the path and nothing
        // else happens.
        final String mapPath = FMMapDataManager.getFMMapFilePath(mapId);
        this.mapPath = mapPath;
        this.mapId = mapId;
        componentObservable = newComponentObserver();

        final File mapFile = new File(mapPath);
        if (mapFile.exists()) {
            try {
                FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);
            } catch (Exception e) {
                // 文件损坏
                Message message = messageHandler.obtainMessage(2062);
                message.obj = mapPath;
                messageHandler.sendMessage(message);
                return;
            }
        }

        FMMapDataManager dataManager = FMMapDataManager.getDataManager();
        Context context = mapView.getContext();
        // Only the most recent id is tracked, so requesting a new map cancels the download task of
        // the previous request before starting another.
        if (downloadingMapId != null) {
            dataManager.cancelDownloadTask(downloadingMapId);
        }
        if (dataManager.isNetworkAvailable(context)) {
            // getVersion returns 0 when no local file exists, so the data manager receives 0 as
            // the local version. Its results return through messageHandler, where case 0 opens the
            // file.
            dataManager.download(context, mapId, getVersion(mapPath), autoUpgrade, messageHandler);
        } else {
            // Offline, openMapFile either posts ERR_MAP_NOT_EXIST or queues the local file for the
            // renderer; no version check happens.
            openMapFile(mapPath);
        }
        downloadingMapId = mapId;
    }

    /**
     * 打开地图
     *
     * @param mapFilePath 地图文件路径
     */
    public void openMapByPath(final String mapFilePath) {
        // Unlike openMapById, the id is taken from the file name with FMFileUtils.getFMapId, and a
        // missing file is reported instead of downloaded. With network available, only the version
        // is checked, and the file is opened from the callback. Without network, the file is
        // queued for the renderer at once.
        this.mapPath = mapFilePath;
        String fileMapId = FMFileUtils.getFMapId(mapFilePath);
        this.mapId = fileMapId;
        componentObservable = newComponentObserver();
        final File mapFile = new File(mapFilePath);
        if (!mapFile.exists()) {
            // 地图文件不存在
            Message message = messageHandler.obtainMessage(FMErrorMsg.ERR_MAP_NOT_EXIST);
            message.obj = mapFilePath;
            messageHandler.sendMessage(message);
            return;
        }

        try {
            FMSearchAnalyser.getFMSearchAnalyserByPath(mapFilePath);
        } catch (Exception e) {
            FMLog.le("FMMap#openMapById", e.getMessage());
            // 文件损坏
            Message message = messageHandler.obtainMessage(2062);
            message.obj = mapFilePath;
            messageHandler.sendMessage(message);
            return;
        }

        // 检查更新
        FMMapDataManager dataManager = FMMapDataManager.getDataManager();
        Context context = mapView.getContext();
        if (dataManager.isNetworkAvailable(context)) {
            dataManager.checkDataVersion(context, mapFilePath, new OnFMMapDataVersionCheckListener() {
                @Override
                public void onMapDataCheck(int resultCode, int version) {

                    // A result code of 0 is treated as a finished check. Any other code is
                    // forwarded as msg.what with the path, so it reaches whichever handler case
                    // matches it. Example: local version 3 and server version 5 call onUpgrade;
                    // true skips opening, false opens the local file.
                    if (resultCode == 0) {
                        // 检查更新
                        int curVer = getVersion(mapFilePath);

                        if (curVer < version) {
                            if (onMapInitListener != null) {
                                FMMapUpgradeInfo info = new FMMapUpgradeInfo();
                                info.upgrade = true;
                                info.mapId = FMFileUtils.getFMapId(mapFilePath);
                                info.version = version;
                                if (onMapInitListener.onUpgrade(info)) {
                                    return;
                                }
                            }
                        }
                        // Opening happens by adding the path to the renderer's queueOpenMap and
                        // requesting a frame, not by a direct native call from this thread.
                        glView.getRender().queueOpenMap.add(mapFilePath);
                        updateMap();
                    } else {
                        Message message = messageHandler.obtainMessage(resultCode);
                        message.obj = mapFilePath;
                        messageHandler.sendMessage(message);
                    }
                }
            });
            // The id is recorded even though only a version check was started. A later openMapById
            // will ask the data manager to cancel a task under this id.
            downloadingMapId = fileMapId;
        } else {
            glView.getRender().queueOpenMap.add(mapFilePath);
            updateMap();
        }
    }

    /**
     * 检查服务器最新地图信息并执行自定义更新
     *
     * @param pInfo 地图升级信息
     * @param pProgressListener 地图升级监听
     */
    public void upgrade(FMMapUpgradeInfo pInfo, OnFMDownloadProgressListener pProgressListener) {
        // Nothing happens and no message is posted when the network is unavailable. Otherwise
        // progress goes to pProgressListener and results go to messageHandler.
        FMMapDataManager dataManager = FMMapDataManager.getDataManager();
        Context context = mapView.getContext();
        if (dataManager.isNetworkAvailable(context)) {
            dataManager.upgrade(context, pInfo, pProgressListener, messageHandler);
        }
    }


    /**
     * 获取地图版本号
     *
     * @return 地图版本号
     */
    public static int getVersion(String mapFilePath) {
        // Returns 0 when the file is missing and also when opening the analyser or reading the
        // version throws, so 0 stands for "no usable local version". A comparison such as curVer <
        // version then treats any server version above 0 as newer.
        int version = 0;
        File mapFile = new File(mapFilePath);
        if (mapFile.exists()) {
            try {
                FMSearchAnalyser analyser = FMSearchAnalyser.getFMSearchAnalyserByPath(mapFilePath);
                version = JniScene.getMapDataVersion(analyser.getDBHandle(), mapFilePath);
            } catch (Exception ignored) {
            }
        }
        return version;
    }

    /**
     * Common last step of opening: a missing file posts ERR_MAP_NOT_EXIST with the path. Otherwise
     * the path is queued for the renderer and a frame is requested. It is reached from the offline
     * branch of openMapById and from handler cases 0 and 1.
     */
    private void openMapFile(final String mapFilePath) {
        File mapFile = new File(mapFilePath);
        if (!mapFile.exists()) {
            // 地图文件不存在
            Message message = messageHandler.obtainMessage(FMErrorMsg.ERR_MAP_NOT_EXIST);
            message.obj = mapFilePath;
            messageHandler.sendMessage(message);
            return;
        }
        // 不检查
        glView.getRender().queueOpenMap.add(mapFilePath);
        updateMap();
    }

    /**
     * 获取当前展示楼层组索引
     *
     * @return 楼层组索引
     */
    public int[] getDisplayGroupIds() {
        // Before any setMultiDisplay call, this falls back to a one-element array holding the
        // first group's id, so the map info must list at least one group. After that, the stored
        // array itself is returned, not a copy.
        return displayGroupIds == null ?
                new int[]{getFMMapInfo().getGroups().get(0).getGroupId()} : displayGroupIds;
    }

    /**
     * 得到在当前地图中配置的各个楼层id
     *
     * @return 地图中配的楼层id
     */
    public int[] getMapGroupIds() {
        // Ids keep the order of getFMMapInfo().getGroups(); an empty group list gives an empty
        // array.
        ArrayList<FMGroupInfo> groupInfos = getFMMapInfo().getGroups();
        int groupCount = groupInfos.size();
        int[] groupIds = new int[groupCount];

        for (int i = 0; i < groupCount; ++ i) {
            groupIds[i] = groupInfos.get(i).getGroupId();
        }
        return groupIds;
    }

    /**
     * 得到当前聚焦楼层的Id
     *
     * @return 楼层Id
     */
    public int getFocusGroupId() {
        // focusIndex indexes the displayed ids, and the setMultiDisplay overloads store the
        // caller's focus without a range check. Example: displayed {1,2,3} with focusIndex 2
        // returns 3.
        return getDisplayGroupIds()[focusIndex];
    }

    /**
     * 当前楼层索引值
     *
     * @return 当前楼层索引
     */
    public int getFocus() {
        return focusIndex;
    }

    /**
     * 显示多个楼层
     *
     * @param groupIds    楼层Id
     * @param focus       索引值
     * @param listener    回调接口
     */
    public void setMultiDisplay(int[] groupIds, int focus, OnFMSwitchGroupListener listener) {
        // Every overload follows the same order: store the Java-side state, detach line markers,
        // call beforeGroupChanged, apply the native display change, redraw line markers, call
        // afterGroupChanged, request a frame, notify component observers, and refresh the native
        // camera info.
        displayGroupIds = groupIds;
        focusIndex = focus;

        // 上次设置值失效
        groupsSpace = -1;
        // Clearing both values makes the next applyDisplayGroups choose this plain overload again.
        groupAlphas = null;
        // 暂时删除线rm
        removeLineMarkersBeforeGroupChange();

        if (listener != null)
            listener.beforeGroupChanged();
        JniView.setMultiDisplay(getViewHandle(), groupIds, focus);

        // 通知线rm更新group id
        redrawLineMarkersAfterGroupChange();

        if (listener != null)
            listener.afterGroupChanged();

        updateMap();

        // 监听器
        notifyFloorChanged();

        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 显示多个组及组间距
     *
     * @param groupIds 楼层组Id
     * @param space    两两楼层间隔
     * @param focus    以groupIds为基础的聚焦索引
     * @param listener 楼层切换监听
     */
    public void setMultiDisplay(int[] groupIds, float space, int focus, OnFMSwitchGroupListener listener) {
        // 上层的属性
        displayGroupIds = groupIds;
        // Storing a spacing of zero or more makes applyDisplayGroups reuse a spaced overload for
        // later single-group switches, and setFocusByGroupId passes it to the native status
        // calculation.
        focusIndex = focus;
        groupsSpace = space;
        groupAlphas = null;

        // 暂时删除线rm
        removeLineMarkersBeforeGroupChange();

        if (listener != null)
            listener.beforeGroupChanged();
        JniView.setMultiDisplayWithSpace(getViewHandle(), groupIds, space, focus);

        // 通知线rm更新group id
        redrawLineMarkersAfterGroupChange();

        if (listener != null)
            listener.afterGroupChanged();

        updateMap();

        // 监听器
        notifyFloorChanged();

        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 显示多个组并设置各组透明度
     *
     * @param groupIds    组Id
     * @param alphas      各组透明度，顺序与groupIds一致
     * @param listener    楼层切换监听器
     */
    public void setMultiDisplay(int[] groupIds, float[] alphas, OnFMSwitchGroupListener listener) {
        // 上层的属性
        displayGroupIds = groupIds;
        // Both alpha overloads set focusIndex to 0 and pass -1 as the native focus, so getFocus()
        // reports 0 afterwards whichever group the caller had in mind.
        focusIndex = 0;
        groupsSpace = -1;
        groupAlphas = alphas;
        // 暂时删除线rm
        removeLineMarkersBeforeGroupChange();

        if (listener != null)
            listener.beforeGroupChanged();
        JniView.setMultiDisplayWithAlpha(getViewHandle(), groupIds, alphas, -1);

        // 通知线rm更新group id
        redrawLineMarkersAfterGroupChange();

        if (listener != null)
            listener.afterGroupChanged();

        updateMap();

        // 监听器
        notifyFloorChanged();

        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 显示多个组、透明度和组间距
     *
     * @param groupIds 组Id
     * @param alphas   各组透明度，顺序与groupIds一致
     * @param space    两两楼层间隔
     * @param listener 楼层切换监听
     */
    public void setMultiDisplay(int[] groupIds, float[] alphas, float space, OnFMSwitchGroupListener listener) {
        // 上层的属性
        displayGroupIds = groupIds;
        // The native call takes space before alphas, the reverse of this method's own parameter
        // order.
        focusIndex = 0;
        groupsSpace = space;
        groupAlphas = alphas;
        // 暂时删除线rm
        removeLineMarkersBeforeGroupChange();

        if (listener != null)
            listener.beforeGroupChanged();
        JniView.setMultiDisplayWithAlphaWithSpace(getViewHandle(), groupIds, space, alphas, -1);

        // 通知线rm更新group id
        redrawLineMarkersAfterGroupChange();

        if (listener != null)
            listener.afterGroupChanged();

        updateMap();
        // 监听器
        notifyFloorChanged();

        JniView.updateCameraInfo(getViewHandle());
    }

    /**
     * 切换到指定楼层
     *
     * @param pGroupId 楼层Id
     * @param pListener 回调接口
     */
    public void setFocusByGroupId(int pGroupId, OnFMSwitchGroupListener pListener) {
        // 更改楼层取消动画
        mapView.stopGestureAnimation();
        // With fewer than two displayed groups, the requested id replaces the display through
        // applyDisplayGroups with focus 0. Otherwise the id is searched among the displayed ids,
        // and an id not found leaves the focus unchanged. Example: showing {5} and asking for 7
        // displays {7}; showing {1,2,3} and asking for 3 sets focus 2.
        int[] groupIds = getDisplayGroupIds();
        int groupCount = groupIds.length;
        if (groupCount < 2) {
            // 单组显示
            applyDisplayGroups(new int[]{pGroupId}, 0, pListener);
        } else {
            int focus = focusIndex;
            for (int i = 0; i < groupCount; ++ i) {
                if (groupIds[i] == pGroupId) {
                    focus = i;
                    break;
                }
            }
            focusIndex = focus;

            // 一次性取消再设置
            removeLineMarkersBeforeGroupChange();
            if (pListener != null)
                pListener.beforeGroupChanged();
            // Native code returns one status per displayed group for the new focus and the stored
            // spacing, in the same order as groupIds. The loop below relies on that index match.
            final ArrayList<FMGroupStatus> infos =
                    JniScene.getStatuesForGroups(getViewHandle(), groupIds, groupsSpace, focus);
            for (int i = 0; i < groupCount; ++ i) {
                final FMGroup group = getFMGroupProxy().getFMGroup(groupIds[i]);
                final float z, alpha;
                z = (float)infos.get(i).position.z;
                alpha = infos.get(i).alpha;

                // z and alpha are copied into final locals on each pass, so every queued Runnable
                // applies its own group's values later on the GL thread. That is also why infos
                // can be cleared right after the loop.
                batchExecuteInGLThread(new Runnable() {
                    @Override
                    public void run() {
                        JniScene.groupTranslate(group.getHandle(), 0.f, 0.f, z);
                        JniScene.alpha(group.getHandle(), alpha);
                    }
                });
            }
            updateMap();
            infos.clear();

            // 通知线rm更新group id
            redrawLineMarkersAfterGroupChange();
            if (pListener != null)
                pListener.afterGroupChanged();

            // 监听器
            notifyFloorChanged();

            JniView.updateCameraInfo(getViewHandle());
        }
    }

    /**
     * 带动画效果的楼层切换
     *
     * @param groupId 楼层Id
     * @param pInterpolator 插值器
     * @param pListener 楼层切换监听
     */
    public void setFocusByGroupIdAnimated(int groupId, FMInterpolator pInterpolator, OnFMSwitchGroupListener pListener) {
        // 更改楼层取消动画
        mapView.stopGestureAnimation();
        // While an animated switch is running, a new request returns here without calling the
        // listener or changing the focus.
        if (floorAnimating)
            return;
        int[] groupIds = getDisplayGroupIds();
        int groupCount = groupIds.length;
        if (groupCount < 2) {
            // 单组显示
            applyDisplayGroups(new int[]{groupId}, 0, pListener);
            floorAnimating = false;
        } else {
            int focus = focusIndex;
            for (int i = 0; i < groupCount; ++ i) {
                if (groupIds[i] == groupId) {
                    focus = i;
                    break;
                }
            }
            // The flag is set before the animations start. Only the afterAnimation callback that
            // sees all groups done clears it.
            floorAnimating = true;
            // toInfos uses the new focus and fromInfos the still-unchanged focusIndex, both with
            // the stored spacing, which gives each group its start and end state.
            final ArrayList<FMGroupStatus> toInfos =
                    JniScene.getStatuesForGroups(getViewHandle(), groupIds, groupsSpace, focus);
            final ArrayList<FMGroupStatus> fromInfos =
                    JniScene.getStatuesForGroups(getViewHandle(), groupIds, groupsSpace, focusIndex);

            floorAnimationsDone = 0;
            if (pListener != null)
                pListener.beforeGroupChanged();
            removeLineMarkersBeforeGroupChange();

            for (int i = 0; i < groupCount; ++ i) {
                final FMGroup group = getFMGroupProxy().getFMGroup(groupIds[i]);
                // Each group has one animation name. The interpolator and listener are attached
                // only when the animation is created, and afterAnimation destroys it, so the next
                // switch creates a new one with the interpolator and listener passed in then.
                FMValueAnimation anim = animationFactory.getFMValueAnimation("anim_fm_floor_" + group.getGroupId());
                if (anim == null) {
                    anim = animationFactory.createFMValueAnimation("anim_fm_floor_" + group.getGroupId());
                    anim.setInterpolator(pInterpolator);
                    anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
                        @Override
                        public void beforeAnimation(String pName) {
                        }

                        @Override
                        public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                            // The animated coordinate carries alpha in x and the z offset in z,
                            // with y unused, matching the values passed to ofPosition below. These
                            // JniScene calls run directly on the thread that delivers frames, not
                            // through batchExecuteInGLThread.
                            FMMapCoord mp = (FMMapCoord) pCurrentValue;
                            JniScene.groupTranslate(group.getHandle(), 0, 0, (float) mp.z);
                            JniScene.alpha(group.getHandle(), (float) mp.x);
                            updateMap();
                        }

                        @Override
                        public void afterAnimation(String pName) {
                            // Each group's animation reports here once. Line markers are redrawn,
                            // afterGroupChanged is fired and floorAnimating is cleared only when
                            // all groupCount animations have ended. If one animation never ends,
                            // floorAnimating stays true and the check at the top rejects every later
                            // animated switch.
                            floorAnimationsDone ++;
                            if (floorAnimationsDone >= groupCount) {
                                // 通知线rm更新group id
                                redrawLineMarkersAfterGroupChange();
                                if (pListener != null)
                                    pListener.afterGroupChanged();

                                floorAnimating = false;
                                // 监听器
                                notifyFloorChanged();
                                JniView.updateCameraInfo(getViewHandle());
                            }
                            animationFactory.destroyFMValueAnimation(pName);
                        }
                    });
                }
                // Duration grows with the distance from the old focus: 500 ms plus 50 ms per
                // index. Example: with the old focus at 0, the group at index 3 runs 650 ms, so
                // the last afterAnimation comes from the farthest group.
                anim.setDuration(Math.abs(i - focusIndex) * 50 + 500);
                anim.ofPosition(
                        new FMMapCoord(fromInfos.get(i).alpha, 0, fromInfos.get(i).position.z),
                        new FMMapCoord(toInfos.get(i).alpha, 0, toInfos.get(i).position.z)).start();
            }
            // Clearing the status lists doesn't affect the animations, because ofPosition received
            // newly built FMMapCoord values.
            fromInfos.clear();
            toInfos.clear();
            // focusIndex moves to the target at once, while the animations still run, so
            // getFocus() reports the new floor before the visual change ends.
            focusIndex = focus;
        }
    }

    /**
     * Picks the setMultiDisplay overload from the state the previous display call stored. A
     * negative groupsSpace means no spacing and a null groupAlphas means no per-group alpha,
     * giving four combinations. It is used only when fewer than two groups are displayed.
     */
    private void applyDisplayGroups(int[] groupIds, int focus, OnFMSwitchGroupListener listener) {
        if (groupsSpace < 0) {
            if (groupAlphas == null) {
                setMultiDisplay(groupIds, focus, listener);
            } else {
                setMultiDisplay(groupIds, groupAlphas, focus, listener);
            }
        } else {
            if (groupAlphas == null) {
                setMultiDisplay(groupIds, groupsSpace, focus, listener);
            } else {
                setMultiDisplay(groupIds, groupAlphas, groupsSpace, listener);
            }
        }
    }

    /**
     * 根据手势进行地图的平移
     *
     * @param lastPoint    地图的上一个点
     * @param currentPoint 地图的当前点
     */
    void translateView(FMScreenCoord lastPoint, FMScreenCoord currentPoint) {
        JniView.translate(getViewHandle(), lastPoint, currentPoint);
    }
    
    /**
     * 将地图从起点平移到目标点
     *
     * @param start         起点
     * @param target        目标点
     * @param animation     是否使用动画
     */
	public void move(FMMapCoord start, FMMapCoord target, boolean animation) {
		moveMapInternal(start, target, animation, null);
    }

	/**
	 * This overload always animates and reports start and end to event, which may be null.
	 */
	public void move(FMMapCoord start, FMMapCoord target, OnFMAnimationEvent event) {
		moveMapInternal(start, target, true, event);
    }

	/**
	 * An animated move stops and destroys any running anim_fm_move first, so a new move replaces
	 * the old one instead of both adding offsets. Each frame translates by the current value minus
	 * the previous one. Example: values (0,0), (30,0), (70,0) toward (100,0) apply +30 and then
	 * +40, adding up to target minus start.
	 */
	private void moveMapInternal(FMMapCoord start, FMMapCoord target,
			boolean animation, OnFMAnimationEvent event) {
        // 更改楼层取消动画
        mapView.stopGestureAnimation();
        if (animation) {
            FMValueAnimation oldAnim = animationFactory.getFMValueAnimation("anim_fm_move");
            if (oldAnim != null) {
                oldAnim.stop();
                animationFactory.destroyFMValueAnimation(oldAnim.getName());
            }

            FMValueAnimation anim = animationFactory.createFMValueAnimation("anim_fm_move");
            anim.setInterpolator(new FMDecelerateInterpolator());
            anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
                @Override
                public void beforeAnimation(String pName) {
                	if (null != event) {
                		event.onAnimationStart();
                	}
                }

                @Override
                public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                    // 移动参考点
                    FMMapCoord mp1 = (FMMapCoord) pLastValue;
                    FMMapCoord mp2 = (FMMapCoord) pCurrentValue;

                    // 计算偏移量
                    JniView.translateWithChangedMapCoord(getViewHandle(), FMMath.subtract(mp2, mp1));
                    updateMap();
                }

                @Override
                public void afterAnimation(String pName) {
                	if (null != event) {
                		event.onAnimationEnd();
                    }
                }
            });
            anim.ofPosition(start, target).setDuration(800).start();
        } else {
            // 计算偏移量
            JniView.translateWithChangedMapCoord(glView.getRender().viewHandle, FMMath.subtract(target, start));
            updateMap();
        }
    }

    /**
     * 调整地图位置，使参照点位于视图正中，可选带动画
     * @param mapCoord      参照点
     * @param useAnimation 是否有动画 true：有动画，false:无动画
     */
    public void moveToCenter(FMMapCoord mapCoord, boolean useAnimation) {
        // The animated branch moves from mapCoord to the current centre, shifting the view by
        // centre minus mapCoord over 800 ms. The plain branch hands mapCoord to native
        // translateTo.
        if (useAnimation) {
            FMMapCoord target = JniView.getMapCenter(getViewHandle());
            move(mapCoord, target, true);
        } else {
            JniView.translateTo(getViewHandle(), mapCoord);
            updateMap();
        }
    }

    /**
     * 调整地图位置，使参照点位于视图正中(带动画)
     *
     * @param pMapCoord 参照点
     */
    public void animateMoveToCenter(FMMapCoord pMapCoord, OnFMAnimationEvent event) {
        FMMapCoord target = JniView.getMapCenter(getViewHandle());
        moveMapInternal(pMapCoord, target, true, event);
    }

    /**
     * 设置地图中心点
     *
     * @param pMapCenter 中心点
     */
    public void setMapCenter(FMMapCoord pMapCenter) {
        moveToCenter(pMapCenter, false);
    }

    /**
     * 获取地图中心点
     *
     * @return 地图中心点 {@link FMMapCoord}
     */
    public FMMapCoord getMapCenter() {
        return JniView.getMapCenter(getViewHandle());
    }

    /**
     * 根据手势进行地图的旋转
     *
     * @param angle 旋转的角度
     */
    void rotateView(float angle) {
        JniView.rotate(getViewHandle(), angle);
    }

    /**
     * 根据连续两次触屏的距离差进行地图的倾斜
     *
     * @param angle 倾斜的角度
     */
    void inclineView(float angle) {
        JniView.incline(getViewHandle(), angle);
    }

    /**
     * 根据手势进行地图的缩放比例大小
     *
     * @param ratio 根据屏幕上两个触屏点的距离决定缩放比例
     */
    void zoomView(float ratio) {
        JniView.zoom(getViewHandle(), ratio);
    }

    /**
     * 缩小地图
     */
	public void zoomOut() {
        // Animates a ratio from 1.0 to 0.5. Because each frame applies current/last, the frame
        // factors multiply to 0.5 overall; zoomIn does the same toward 1.5.
        animateZoomRatio(1.0, 0.5, null);
	}

    /**
     * 放大地图
     */
	public void zoomIn() {
        animateZoomRatio(1.0, 1.5, null);
	}

    /**
     * 缩放地图(带动画)
     *
     * @param start 放大缩小的值
     * @param target 放大缩小的值
     * @param event 地图动画事件监听
     */
    private void animateZoomRatio(double start, double target, OnFMAnimationEvent event) {
        // 更改楼层取消动画
        mapView.stopGestureAnimation();

        // The name anim_fm_zoom is shared with animateZoomLevelTo, so starting either kind stops a
        // running animation of the other.
        FMValueAnimation oldAnim = animationFactory.getFMValueAnimation("anim_fm_zoom");
        if (oldAnim != null) {
            oldAnim.stop();
            animationFactory.destroyFMValueAnimation(oldAnim.getName());
        }

        FMValueAnimation anim = animationFactory.createFMValueAnimation("anim_fm_zoom");
        anim.setInterpolator(new FMDecelerateInterpolator());
        anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
            	if (null != event) {
            		event.onAnimationStart();
            	}
            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                // Frame values are Doubles produced by ofDouble. Dividing current by last gives an
                // incremental factor. Example: values 1.0, 1.2 and 1.5 call zoomView(1.2) and then
                // zoomView(1.25), which multiply to 1.5.
                float lastRatio = ((Double) pLastValue).floatValue();
                float currentRatio = ((Double) pCurrentValue).floatValue();
                // 缩放参考点
                zoomView(currentRatio / lastRatio);
                updateMap();
            }

            @Override
            public void afterAnimation(String pName) {
            	if (null != event) {
            		event.onAnimationEnd();
            	}
            }
        });
        anim.ofDouble(start, target).setDuration(500).start();
    }

    /**
     * Unlike the ratio animation, each frame sets an absolute level, so the view ends at the last
     * frame's value however many frames run.
     */
    private void animateZoomLevelTo(double start, double target, OnFMAnimationEvent event) {
        // 更改楼层取消动画
        mapView.stopGestureAnimation();

        FMValueAnimation oldAnim = animationFactory.getFMValueAnimation("anim_fm_zoom");
        if (oldAnim != null) {
            oldAnim.stop();
            animationFactory.destroyFMValueAnimation(oldAnim.getName());
        }

        FMValueAnimation anim = animationFactory.createFMValueAnimation("anim_fm_zoom");
        anim.setInterpolator(new FMDecelerateInterpolator());
        anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
            	if (null != event) {
            		event.onAnimationStart();
            	}
            }

            @Override
            public void updateAnimationFrame(String pName, Object pLastValue, Object pCurrentValue) {
                float level = ((Double) pCurrentValue).floatValue();
                // 缩放参考点
                JniView.setZoomLevel(getViewHandle(), level);
                updateMap();
            }

            @Override
            public void afterAnimation(String pName) {
            	if (null != event) {
            		event.onAnimationEnd();
            	}
            }
        });
        anim.ofDouble(start, target).setDuration(500).start();
    }

    /**
     * 设置当前地图缩放等级
     * @param zoomLevel 当前地图缩放等级
     * @param animation 地图缩放是否需要动画
     */
    public void setZoomLevel(float zoomLevel, boolean animation) {
        // The equality test uses the request before clamping. Clamping then limits it to the
        // native range. Example: with range [15, 22] and current level 22, a request for 25 is
        // clamped to 22 and set again, while a request for exactly 22 does nothing.
        float current = JniView.getZoomLevel(getViewHandle());
        if (current != zoomLevel) {
            float[] range = JniView.getZoomLevelRange(getViewHandle());
            zoomLevel = (float) FMMath.clamp(zoomLevel, range[0], range[1]);
            if (animation) {
                animateZoomLevelTo(current, zoomLevel, null);
            } else {
                JniView.setZoomLevel(getViewHandle(), zoomLevel);
                updateMap();
            }
        }
    }

    /**
     * 以动画方式设置地图缩放等级
     * @param pZoomLevel 地图缩放等级
     * @param event 地图动画事件监听
     */
    public void animateZoomLevel(float pZoomLevel, OnFMAnimationEvent event) {
        // An unchanged level calls onAnimationEnd immediately without onAnimationStart, so callers
        // waiting for the end are still notified.
        float currentLevel = JniView.getZoomLevel(getViewHandle());
        if (currentLevel == pZoomLevel) {
            if (event != null)
            	event.onAnimationEnd();
            return;
        }
        float[] range = JniView.getZoomLevelRange(getViewHandle());
        pZoomLevel = (float) FMMath.clamp(pZoomLevel, range[0], range[1]);
        animateZoomLevelTo(currentLevel, pZoomLevel, event);
    }
    
    /**
     * A single 800 ms animation carries both effects: x and y move from "from" to "to", and z goes
     * from the current zoom level to the clamped target level.
     */
    public void animateZoomAndMove(float zoom, FMMapCoord from, FMMapCoord to, OnFMAnimationEvent event) {
        // 更改楼层取消动画
        mapView.stopGestureAnimation();
        
        float startLevel = JniView.getZoomLevel(getViewHandle());
        
        float[] range = JniView.getZoomLevelRange(getViewHandle());
        zoom = (float) FMMath.clamp(zoom, range[0], range[1]);
        
        final FMMapCoord cp1 = new FMMapCoord(from.x, from.y, startLevel);
        final FMMapCoord cp2 = new FMMapCoord(to.x, to.y, zoom);
                
        FMValueAnimation oldAnim = animationFactory.getFMValueAnimation("anim_fm_zoom_move");
        if (oldAnim != null) {
            oldAnim.stop();

            animationFactory.destroyFMValueAnimation(oldAnim.getName());
        }

        FMValueAnimation anim = animationFactory.createFMValueAnimation("anim_fm_zoom_move");
        anim.setInterpolator(new FMDecelerateInterpolator());
        anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {
            	if (null != event) {
            		event.onAnimationStart();
                }
            }
            
            @Override
			public void updateAnimationFrame(String pName, Object pLastValue,
					Object pCurrentValue) {
            	FMMapCoord mp1 = (FMMapCoord) pLastValue;
                FMMapCoord mp2 = (FMMapCoord) pCurrentValue;
                
                // The level is read from z before z is set to 0 on both frame values, so the
                // translation delta holds only x and y. These writes change the objects the
                // animation passed to this callback.
                float level = (float) mp2.z;
                mp1.z = 0.0f;
                mp2.z = 0.0f;

                // 平移
                JniView.translateWithChangedMapCoord(getViewHandle(), FMMath.subtract(mp2, mp1));
                // 缩放
                JniView.setZoomLevel(getViewHandle(), level);

                updateMap();
			}

            @Override
            public void afterAnimation(String pName) {
            	if (null != event) {
            		event.onAnimationEnd();
                }
            }
        });
        anim.ofPosition(cp1, cp2).setDuration(800).start();
    }

    /**
     * 设置地图标尺比例
     *
     * @param pRulerRatio 标尺比例
     */
    public void setRulerRatio(float pRulerRatio) {
        JniView.setRulerRatio(getViewHandle(), pRulerRatio);
        updateMap();
    }

    /**
     * 获取地图缩放等级
     *
     * @return 地图缩放等级
     */
    public float getZoomLevel() {
        return JniView.getZoomLevel(getViewHandle());
    }

    /**
     * 获取地图标尺比例
     *
     * @return 标尺比例
     */
    public float getRulerRatio() {
        return JniView.getRulerRatio(getViewHandle());
    }

    /**
     * 设置缩放级别范围
     *
     * @param minZoomLevel 最小级别
     * @param maxZoomLevel 最大级别
     */
    public void setZoomLevelRange(float minZoomLevel, float maxZoomLevel) {
        JniView.setZoomLevelRange(getViewHandle(), minZoomLevel, maxZoomLevel);
    }

    /**
     * 设置标尺比例范围
     *
     * @param minRuler 最小比例
     * @param maxRuler 最大比例
     */
    public void setRulerRatioRange(float minRuler, float maxRuler) {
        JniView.setRulerRatioRange(getViewHandle(), minRuler, maxRuler);
    }

    /**
     * 获取当前缩放级别范围
     *
     * @return 缩放级别范围 （float[0]: 最小级别, float[1]:最大级别）
     */
    public float[] getZoomLevelRange() {
        return JniView.getZoomLevelRange(getViewHandle());
    }

    /**
     * 获取当前标尺级别范围
     *
     * @return 标尺级别范围 （float[0]: 最小级别, float[1]: 最大级别）
     */
    public float[] getRulerRatioRange() {
        return JniView.getRulerRatioRange(getViewHandle());
    }

    /**
     * 获取地图倾斜角度
     *
     * @return 地图倾斜角度
     */
    public final float getTiltAngle() {
        return JniView.getTiltAngle(getViewHandle());
    }

    /**
     * 设置地图倾斜角度
     *
     * @param pTiltAngle
     *            地图倾斜角度 (单位:度)
     */
    public void setTiltAngle(float pTiltAngle) {
        // The degrees given here are converted to radians for native; for example, 45 becomes
        // about 0.785. getTiltAngle returns the native value without converting it back.
        JniView.setInclineAngle(getViewHandle(), (float)FMMath.degreeToRad(pTiltAngle));
        updateMap();
    }

    /**
     * 获取地图旋转角度
     *
     * @return 地图旋转角度
     */
    public final float getRotateAngle() {
        return JniView.getRotateAngle(getViewHandle());
    }

    /**
     * 设置地图旋转角度
     *
     * @param pRotateAngle
     *            地图旋转角度 (单位:度)
     */
    public void setRotateAngle(float pRotateAngle) {
        // Degrees are converted to radians here as well: 90 becomes about 1.571.
        JniView.setRotateAngle(getViewHandle(), (float)FMMath.degreeToRad(pRotateAngle));
        updateMap();
    }

    /**
     * 设置地图视角模式
     *
     * @param pMode
     *            地图视角
     */
    public final void setFMViewMode(final FMViewMode pMode) {
        // 2D uses a 90° projection angle and turns off tilt gestures; any other mode uses 30° and
        // turns them on. viewMode and the gesture setting change at once on the caller's thread,
        // while the native projection change waits in the GL queue.
        viewMode = pMode;
        // 2D视角下禁用地图倾斜
        final float projectionAngle;
        if (viewMode == FMViewMode.FMVIEW_MODE_2D) {
            mapView.getFMMapGestureEnableController().setEnableMapTilt(false);
            projectionAngle = (float)FMMath.degreeToRad(90.00);
        } else {
            mapView.getFMMapGestureEnableController().setEnableMapTilt(true);
            projectionAngle = (float)FMMath.degreeToRad(30.0);
        }
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.setProjection(getViewHandle(), pMode.getMode(), projectionAngle);
            }
        });
        updateMap();

        // 监听视图条件改变
        notifyViewModeChanged();
    }

    /**
     * 获取当前地图样式
     *
     * @return 地图样式
     */
    public final FMViewMode getCurrentFMViewMode() {
        return viewMode;
    }

    /**
     * 设置规避优先级 {@link #AVOIDANCE_LABEL} 或 {@link #AVOIDANCE_FACILITY}
     *
     * @param priority 优先级
     */
    public void setAvoidancePriority(int priority) {
        // The value is passed as is; only AVOIDANCE_LABEL and AVOIDANCE_FACILITY are named in this
        // class.
        JniScene.setMarkerAvoidancePriority(getViewHandle(), priority);
    }

    /**
     * 获取地图目前在用的主题路径
     *
     * @return 主题路径
     */
    public final String getCurrentThemePath() {
        return themePath;
    }

    /**
     * 获取地图目前在用的主题Id
     *
     * @return 主题Id
     */
    public final String getCurrentThemeId() {
        return themeId;
    }

    /**
     * 获取当前地图路径
     *
     * @return 地图路径
     */
    public final String getCurrentMapPath() {
        return mapPath;
    }

    /**
     * 获取当前地图Id
     *
     * @return 地图Id
     */
    public String getCurrentMapId() {
        return mapId;
    }

    /**
     * 设置当前地图Id
     *
     * @param mapId 地图Id
     */
    void setCurrentMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * 设置当前地图路径
     * @param mapPath   地图路径
     */
    void setCurrentMapPath(String mapPath) {
        this.mapPath = mapPath;
    }

    /**
     * 从文件路径得出Id（去掉文件名末尾6个字符）
     *
     * @param mapPath 文件路径
     * @return Id
     */
    final String getMapIdFromPath(String mapPath) {
        // Splits the path on File.separator, takes the last segment and drops its last 6
        // characters. Example: a/b/light.theme, 11 characters long, gives light. A name shorter
        // than 6 characters makes substring throw.
        String[] pathArr = mapPath.split(File.separator);
        String fmapId = pathArr[pathArr.length-1];
        int len = fmapId.length();
        fmapId = fmapId.substring(0, len - 6);
        return fmapId;
    }

    /**
     * 通过主题ID加载地图主题
     *
     * @param themeId 主题id
     */
    public void loadThemeById(String themeId) {
        // themePath and themeId are set before the theme is known to exist. An existing file marks
        // a load as pending. A zipped theme in the resource directory is unpacked and marked
        // pending if the file then exists. Otherwise both flags go true and a download starts,
        // reporting through messageHandler.
        themePath = FMThemeDataManager.getFMThemeFilePath(themeId);
        this.themeId = themeId;

        File file = new File(themePath);
        if (file.exists()) {
            // 更新loadpending
            pendingThemeId = themeId;
            themeLoadPending.set(true);
            themeDownloading.set(false);
            updateMap();
        } else {
            File theme = new File(FMDataManager.getFMThemeResourceDirectory(), themeId + ".zip");

            // 如果存在压缩主题包，解压
            if (theme.exists()) {
                try {
                    FMFileUtils.decompressionZipFile(theme, FMThemeDataManager.getFMThemeFileDirectory(themeId));
                    // The zip is deleted only when decompression didn't throw; after a failure the
                    // archive stays for the next attempt.
                    theme.delete();
                } catch (IOException e) {
                    FMLog.le("FMMap#loadThemeById", e.getMessage());
                }

                if (new File(themePath).exists()) {
                    pendingThemeId = themeId;
                    themeLoadPending.set(true);
                    themeDownloading.set(false);
                    updateMap();
                    return;
                }
            }


            // With themeDownloading true, loadPendingTheme skips loading until handler case 22
            // clears the flag once the file is ready.
            themeDownloading.set(true);
            themeLoadPending.set(true);

            FMThemeDataManager dataManager = FMThemeDataManager.getDataManager();
            if (downloadingThemeId != null) {
                dataManager.cancelDownloadTask(downloadingThemeId);
            }
            dataManager.download(mapView.getContext(), themeId, messageHandler);
            downloadingThemeId = themeId;
        }
    }

    /**
     * 通过主题路径加载地图主题
     *
     * @param themePath 主题路径
     */
    public void loadThemeByPath(String themePath) {
        // 判断主题是否存在
        File file = new File(themePath);
        // A missing file posts ERR_THEME_NOT_EXIST and leaves themePath unchanged. pendingThemeId
        // takes the current themeId, so a later rollback returns to it.
        if (!file.exists()) {
            // 主题不存在
            Message message = messageHandler.obtainMessage(FMErrorMsg.ERR_THEME_NOT_EXIST);
            message.obj = themePath;
            messageHandler.sendMessage(message);

            pendingThemeId = themeId;
            return;
        }

        this.themePath = themePath;
        // The id is the file name without its 6-character suffix; see getMapIdFromPath.
        themeId = getMapIdFromPath(themePath);
        themeDownloading.set(false);
        themeLoadPending.set(true);

        updateMap();
    }

    /**
     * 加载待加载的主题
     *
     * @return 当前themePath的主题是否加载成功
     */
    boolean loadPendingTheme() {
        // Loads only when a load is pending and no download is running. Once a regular file exists
        // at themePath, both flags are cleared whether the native load succeeds or not. The
        // outcome goes to messageHandler, 23 on success and 21 on failure, so listeners run on the
        // handler's thread. A missing path or a directory is only logged, and the flags stay set
        // for another try.
        boolean loadThemeSuccess = false;
        if (themeLoadPending.get() && !themeDownloading.get()) {

            File file = new File(themePath);
            if (file.exists() && !file.isDirectory()) {
                loadThemeSuccess = JniView.loadTheme(getViewHandle(), glView.getRender().themeAdapter, themePath);
                FMLog.e("FMMap#realLoadTheme", "theme: " + themePath);
                themeLoadPending.set(false);
                themeDownloading.set(false);
                updateMap();

                if (loadThemeSuccess) {
                    // 主题加载成功
                    Message message = messageHandler.obtainMessage(23);
                    message.obj = themePath;
                    messageHandler.sendMessage(message);
                } else {
                    // 主题加载失败
                    Message message = messageHandler.obtainMessage(21);
                    message.obj = themePath;
                    messageHandler.sendMessage(message);
                }
            } else {
                FMLog.le("realLoadTheme", "can't find the theme file(*.theme): " + themePath);
            }
        }
        return loadThemeSuccess;
    }

    /**
     * 根据触屏的点在地图上获取坐标
     *
     * @param pX 屏幕X轴坐标
     * @param pY 屏幕Y轴坐标
     * @return 拾取结果
     */
    public FMPickMapCoordResult pickMapCoord(float pX, float pY) {
        return JniView.pickMapCoor(getViewHandle(), pX, pY);
    }

    /**
     * 根据触屏的点在地图上拾取元素
     *
     * @param pX 屏幕X轴坐标
     * @param pY 屏幕Y轴坐标
     * @return 拾取到的对象
     */
    public Object pick(float pX, float pY) {
        return JniView.pick(getViewHandle(), getDBHandle(), pX, pY);
    }

    /**
     * 设置地图背景色
     *
     * @param color 颜色值
     */
    public void setBackgroundColor(final int color) {
        // The colour is kept in an AtomicInteger, so getBackgroundColor can read it from any
        // thread, while the native call waits in the GL queue.
        backgroundColor.set(color);
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.setBackgroundColor(getViewHandle(), color);
            }
        });
        updateMap();
    }

    /**
     * 获取地图背景色
     *
     * @return int 当前背景颜色
     */
    public int getBackgroundColor() {
        return backgroundColor.get();
    }

    /**
     * 显示罗盘控件,使用默认样式{@link FMCompass }, 需要{@link #setOnFMCompassListener(OnFMCompassListener)} 以接受角度变化通知
     */
    public void showCompass() {
        // Asset paths of the default plate and needle images handed to showCompassFromAssets.
        final String compassPan = "pic/plate.png";
        final String compassStatics = "pic/compass.png";
        showCompassFromAssets(compassPan, compassStatics);
    }

    /**
     * 显示罗盘控件(自定义)
     *
     * @param compassPath 罗盘底盘
     * @param pinPath     指南指
     */
    public void showCompassFromAssets(final String compassPath, final String pinPath) {
        // The null check runs on the caller's thread, while mCompass is assigned later on the GL
        // thread. mCompass is volatile so the caller's thread sees that write.
        if(mCompass == null) {
            batchExecuteInGLThread(new Runnable() {
                @Override
                public void run() {
                    long compassId = JniView.createCompass(getViewHandle(), compassPath, pinPath);
                    glView.getRender().refreshCompass();
                    mCompass = new FMCompass(compassId);
                }
            });
        }
    }

    /**
     * 隐藏罗盘控件
     */
    public void hiddenCompass() {
        // The check runs inside the GL queue, after any compass creation queued earlier, so a hide
        // right after a show finds the new compass. Visibility 0 is passed for the compass handle.
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                if(mCompass != null) {
                    JniView.setVisible(mCompass.mHandle, 0);
                }
            }
        });
    }

    /**
     * 在GLSurfaceView对应的GLThread中执行指定Runnable对象run函数中的代码。
     * @param runnable
     */
    public void batchExecuteInGLThread(Runnable runnable) {
        // GLSurfaceView.queueEvent runs the Runnable on the render thread some time after this
        // returns, in the order the Runnables were queued.
        glView.queueEvent(runnable);
    }

    /**
     * 获取绘制地图的背景视图
     *
     * @return 绘制地图的背景视图
     */
    public FMGLView getFMGLView() {
        return glView;
    }

	public FMGLRenderer getRender() {
		return glView.getRender();
	}

    /**
     * Returns 0 before a renderer exists and after onDestroy's release has run. Native methods
     * here receive that 0 without any check.
     */
    public long getViewHandle() {
        return glView.getRender() == null ? 0 : glView.getRender().viewHandle;
    }

    /**
     * Obtains the search analyser for mapPath; file-not-found and object errors are logged and
     * give 0.
     */
    public long getDBHandle() {
        long db = 0;
        try {
            FMSearchAnalyser searchAnalyser = FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath);
            db = searchAnalyser.getDBHandle();
        } catch (FileNotFoundException e) {
            FMLog.le("FMMap#getDBHandle", e.getMessage());
        } catch (FMObjectException e) {
            FMLog.le("FMMap#getDBHandle", e.getMessage());
        }
        return db;
    }
    
    /**
     * 获取当前地图的范围
     *
     * @return FMMapExtent
     */
    public FMMapExtent getFMMapExtent() {
        return JniView.getMapExtent(getViewHandle());
    }

    /**
     * 使地图铺满屏幕
     */
    public void setFullScreen() {
        JniView.fullScreen(getViewHandle());
    }

    /**
     * 通过屏幕点和楼层id获取地图坐标点
     *
     * @param pGroupId 楼层
     * @param pScreenCoord 屏幕坐标
     * @return 地图点坐标
     */
    public FMMapCoord toFMMapCoord(int pGroupId, FMScreenCoord pScreenCoord) {
        return JniView.toFMMapCoord(getViewHandle(), pGroupId, pScreenCoord);
    }

    /**
     * 通过地图坐标点和ZType类型获取屏幕坐标点
     *
     * @param pGroupId 楼层
     * @param pZType z的类型
     * @param pMapCoord 地图坐标
     * @return 屏幕坐标点
     */
    public FMScreenCoord toFMScreenCoord(int pGroupId, FMMapCoordZType pZType, FMMapCoord pMapCoord) {
        // The enum is converted with getType() because the native side takes the plain type value.
        return JniView.toFMScreenCoord(getViewHandle(), pGroupId, pZType.getType(), pMapCoord);
    }

    /**
     * 通过基准值和地图坐标点获取屏幕坐标点
     *
     * @param pGroupId 楼层
     * @param pZValue z的值
     * @param pMapCoord 地图坐标
     * @return 屏幕坐标点
     */
    public FMScreenCoord toFMScreenCoord(int pGroupId, double pZValue, FMMapCoord pMapCoord) {
        return JniView.toFMScreenCoordByZValue(getViewHandle(), pGroupId, pZValue, pMapCoord);
    }

    /**
     * 获取基准值
     *
     * @param pZType z的类型
     * @return 基准值
     */
    public static double getZValueByZType(FMMapCoordZType pZType) {
        return JniView.getZValue(pZType.getType());
    }

    /**
     * 设置地图最大最小比例尺
     *
     * @param minValue 最小比例
     * @param maxValue 最大比例
     */
    public void setMapScaleRange(float minValue, float maxValue) {
        JniScene.setSceneScaleRange(getViewHandle(), minValue, maxValue);
    }
    
    /**
     * 得到地图最大最小比例尺
     *
     * @return float[0]最小比例尺，float[1]最大比例尺
     */
    public float[] getMapScaleRange() {
    	return JniScene.getSceneScaleRange(getViewHandle());
    }

    /**
     * 获取当前地图状态
     * @return 地图状态
     */
    public FMMapStatus getCurrentMapStatues() {
        // mapId is filled in from the value recorded by the open methods.
        FMMapStatus info = JniScene.getFMMapStatues(getViewHandle());
        info.mapId = mapId;
        return info;
    }

    /**
     * 清空地图视图
     */
    public void clearMapView() {
        batchExecuteInGLThread(new Runnable() {
            @Override
            public void run() {
                JniView.clearMap(getViewHandle());
            }
        });
        updateMap();
    }

    /**
     * 手势事件分发
     *
     * @param event 事件类型
     * @param selectedNode 当前选中的节点
     * @param e 手势事件
     * @param pEvent2 手势事件
     * @param pDistanceX x偏移量
     * @param pDistanceY y偏移量
     * @param pVelocityX x速度
     * @param pVelocityY y速度
     * @return 是否成功响应节点手势事件
     */
    public boolean dispatchGesture(FMGesture event, Object selectedNode,
                                   MotionEvent e, MotionEvent pEvent2, float pDistanceX,
                                   float pDistanceY, float pVelocityX, float pVelocityY) {
        // The node type selects the subclass used to read the group id. Five numeric codes map to
        // facility, model, image marker, location marker and text marker, and any other type uses
        // group 0. The group's layers are scanned from last to first. The first visible layer
        // whose handle matches the node's and that has a node listener handles the gesture. If
        // none does, the result is false.
        FMNode node = (FMNode)selectedNode;
        int groupId = 0;

        long nodeType = node.getFMNodeType();
        long layerHandle = node.getLayerHandle();

        if (nodeType == 524288L) {
            FMFacility fmFacility = (FMFacility)node;
            groupId = fmFacility.getGroupId();
        } else if (nodeType == 16L) {
            FMModel fmModel = (FMModel)node;
            groupId = fmModel.getGroupId();
        } else if (nodeType == 32768L) {
            FMImageMarker marker = (FMImageMarker)node;
            groupId = marker.getGroupId();
        } else if (nodeType == 131072L) {
            FMLocationMarker marker = (FMLocationMarker)node;
            groupId = marker.getGroupId();
        } else if (nodeType == 256L) {
            FMTextMarker marker = (FMTextMarker)node;
            groupId = marker.getGroupId();
        }

        ArrayList<FMLayer> layers = layers(groupId);
        FMLayer layer;
        for (int i = layers.size() - 1; i >= 0; -- i) {
            layer = layers.get(i);
            if (layer.getLayerHandle() == layerHandle && layer.isVisible()
                    && layer.getOnFMNodeListener() != null) {
                // onGesture takes velocities before distances, the reverse of this method's
                // parameter order.
                return layer.onGesture(event, node, e, pEvent2, pVelocityX, pVelocityY, pDistanceX, pDistanceY);
            }
        }
        return false;
    }

    /**
     * 设置地图点击事件监听
     *
     * @param l 地图上的点击事件监听
     */
    public void setOnFMMapClickListener(OnFMMapClickListener l) {
        onMapClickListener = l;
    }

    /**
     * 获取地图点击事件监听
     *
     * @return 地图上的点击事件监听
     */
    public OnFMMapClickListener getOnMapClickListener() {
        return onMapClickListener;
    }

    /**
     * 设置地图长按事件监听
     *
     * @param l 地图上的长按事件监听
     */
    public void setOnFMMapLongPressListener(OnFMMapLongPressListener l) {
        onMapLongPressListener = l;
    }

    /**
     * 获取地图长按事件监听
     *
     * @return 地图上的长按事件监听
     */
    public OnFMMapLongPressListener getOnMapLongPressListener() {
        return onMapLongPressListener;
    }

    /**
     * 设置绘制地图事件监听
     *
     * @param l 绘制地图事件监听
     */
    public void setOnFMMapUpdateEvent(OnFMMapUpdateEvent l) {
        onMapUpdateEvent = l;
    }

    /**
     * 获取绘制地图事件监听
     *
     * @return 绘制地图事件监听
     */
    public OnFMMapUpdateEvent getOnMapUpdateEvent() {
        return onMapUpdateEvent;
    }

    /**
     * 设置地图初始化监听
     *
     * @param l 地图初始化监听
     */
    public void setOnFMMapInitListener(OnFMMapInitListener l) {
        onMapInitListener = l;
    }

    /**
     * 获取地图初始化监听
     *
     * @return 地图初始化监听
     */
    public OnFMMapInitListener getOnMapInitListener() {
        return onMapInitListener;
    }

    /**
     * 设置地图主题切换监听
     *
     * @param l 地图主题切换监听
     */
    public void setOnFMMapThemeListener(OnFMMapThemeListener l) {
        onThemeListener = l;
    }

    /**
     * 获取地图主题切换监听
     *
     * @return 地图主题切换监听
     */
    public OnFMMapThemeListener getOnFMMapThemeListener() {
        return onThemeListener;
    }

    public void setOnFMCompassListener(OnFMCompassListener l) {
        onCompassListener = l;
    }

    /**
     * 设置相机变化监听器
     *
     * @param onFMCameraChangedListener 相机变化监听
     */
    public void setOnFMCameraChangedListener(OnFMCameraChangedListener onFMCameraChangedListener) {
        this.onCameraChangedListener = onFMCameraChangedListener;
    }

    public OnFMCameraChangedListener getOnFMCameraChangedListener() {
        return onCameraChangedListener;
    }

    public OnFMCompassListener getOnFMCompassListener() {
        return onCompassListener;
    }

    /**
     * Listeners added with registerMapUpdateEvent; duplicates by equals are logged and not added
     * again, and onDestroy empties the list. It is a plain ArrayList with no synchronisation.
     */
    ArrayList<OnFMMapUpdateEvent> mapUpdateEvents = new ArrayList<OnFMMapUpdateEvent>();

    /**
     * 注册地图绘制更新事件类
     *
     * @param pOnFMMapUpdateEvent 地图绘制更新事件
     */
    public void registerMapUpdateEvent(OnFMMapUpdateEvent pOnFMMapUpdateEvent) {
        if (mapUpdateEvents.contains(pOnFMMapUpdateEvent)) {
            FMLog.le("registerMapUpdateEvent", "register twice...");
        } else {
            mapUpdateEvents.add(pOnFMMapUpdateEvent);
        }
    }

    /**
     * 移除地图绘制更新事件类
     *
     * @param pOnFMMapUpdateEvent 地图绘制更新事件
     */
    public void removeMapUpdateEvent(OnFMMapUpdateEvent pOnFMMapUpdateEvent) {
        if (mapUpdateEvents.contains(pOnFMMapUpdateEvent)) {
            mapUpdateEvents.remove(pOnFMMapUpdateEvent);
        }
    }

    /**
     * 保存地图当前状态
     *
     * @param pStatus 地图状态
     */
    public void saveMapStatus(FMMapStatus pStatus) {
        // Stored as one JSON string per map id in the private fm_status preferences, keyed by the
        // status's own mapId. commit() writes synchronously before returning.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("MAPID", pStatus.getMapId());
        map.put("ROTATE", pStatus.getRotateAngle());
        map.put("TILT", pStatus.getTiltAngle());
        map.put("ZOOM", pStatus.getZoomLevel());
        JSONObject json = new JSONObject(map);

        SharedPreferences sp = mapView.getContext().getSharedPreferences("fm_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putString(pStatus.getMapId(), json.toString());

        editor.commit();
    }

    /**
     * 读取保存的当前地图状态
     *
     * @return 当前地图状态
     */
    public FMMapStatus readMapStatus() {
        // Looks up by the id taken from the current mapPath, so a status saved under another id
        // isn't found. Returns null when nothing is stored or the stored string isn't valid JSON.
        // A missing key after parsing leaves a partly filled status.
        String fmapId = FMFileUtils.getFMapId(mapPath);
        SharedPreferences sp = mapView.getContext().getSharedPreferences("fm_status", Context.MODE_PRIVATE);
        String statusString = sp.getString(fmapId, null);
        FMMapStatus status = null;
        if (statusString != null) {
            try {
                JSONObject jsonObject = new JSONObject(statusString);
                status = new FMMapStatus();
                status.mapId = jsonObject.getString("MAPID");
                status.rotateAngle = (float)jsonObject.getDouble("ROTATE");
                status.tiltAngle = (float)jsonObject.getDouble("TILT");
                // getInt truncates, so a saved zoom of 17.6 comes back as 17.
                status.zoomLevel = jsonObject.getInt("ZOOM");
            } catch (JSONException e) {
                FMLog.le("FMMap#FMMapStatus", e.getMessage());
            }
        }
        return status;
    }

    /**
     * 还原地图状态（方向，倾斜，缩放）
     *
     * @param pStatus 地图状态
     */
    public void applyMapStatus(FMMapStatus pStatus) {
        // Tilt and rotation go through the degree-to-radian setters. The zoom is set without
        // animation and is clamped by setZoomLevel.
        setTiltAngle(pStatus.getTiltAngle());
        setRotateAngle(pStatus.getRotateAngle());
        setZoomLevel(pStatus.zoomLevel, false);
    }

    /**
     * 清空地图状态
     */
    public void clearAllMapStatus() {
        SharedPreferences sp = mapView.getContext().getSharedPreferences("fm_status", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 以动画方式将地图旋转回正北方向
     */
    public void resetCompassToNorth() {
        // Picks the shorter turn to 0: a difference above 180 or below -180 shifts the start by
        // one full turn. Example: a current angle of 300 gives a difference of -300, so the start
        // becomes -60 and the map turns 60 degrees instead of 300. The % 360 afterwards keeps the
        // start inside (-360, 360).
        float[] angleArr = { getCurrentMapStatues().rotateAngle, 0 };

        // 直接转向0度
        float rotateBack = angleArr[1] - angleArr[0];
        if (rotateBack > 180) {
            angleArr[0] += 360;
        } else if (rotateBack < -180) {
            angleArr[0] -= 360;
        }

        // 修正 angleArr[0] 到 (-360, 360)之间
        angleArr[0] = angleArr[0] % 360;

        // 更改楼层取消动画
        mapView.stopGestureAnimation();

        FMValueAnimation oldAnim = animationFactory.getFMValueAnimation("anim_fm_compass");
        if (oldAnim != null) {
            oldAnim.stop();
            animationFactory.destroyFMValueAnimation(oldAnim.getName());
        }

        FMValueAnimation anim = animationFactory.createFMValueAnimation("anim_fm_compass");
        anim.setInterpolator(new FMLinearInterpolator());
        anim.setDuration(800);
        anim.setOnFMAnimationListener(new FMAnimation.OnFMAnimationListener() {
            @Override
            public void beforeAnimation(String pName) {}

            @Override
            public void updateAnimationFrame(String pName, Object pTag, Object pValue) {
                // Each frame sets an absolute angle in degrees through setRotateAngle, which
                // converts to radians and requests a frame.
                setRotateAngle(((Double)pValue).floatValue());
            }

            @Override
            public void afterAnimation(String pName) {}
        });
        anim.ofDouble(angleArr[0], angleArr[1]).start();
    }

    /**
     * 重置地图状态，置3D视角，设置开启地图倾斜功能
     */
    void resetMapState() {
        // Acts only while a native view exists. It resets viewMode to 3D and re-enables tilt
        // gestures in Java state, but unlike setFMViewMode it sends no projection to native. Then
        // it clears the layer and group proxies.
        if (getViewHandle() != 0) {
            viewMode = FMViewMode.FMVIEW_MODE_3D;
            mapView.getFMMapGestureEnableController().setEnableMapTilt(true);
            layerProxy.clearAll();
            groupProxy.clear();
        }
    }

    /**
     * 设置主题文件所在的路径
     * @param directory	主题路径
     */
    private void setThemeDirectory(String directory) {
    	JniView.setThemeDirectory(glView.getRender().themeAdapter, directory);
    }


    /**
     * Pairs with redrawLineMarkersAfterGroupChange. Each group-switch path calls this before the
     * native change and the redraw after it; the animated switch redraws only in its last
     * afterAnimation.
     */
    void removeLineMarkersBeforeGroupChange() {
        // 线rm
        FMLineLayer fmLineLayer = layerProxy.getFMLineLayer();
        ArrayList<FMLineMarker> markers = fmLineLayer.getAll();
        for (FMLineMarker marker: markers) {
            fmLineLayer.removeLineMarkerBeforeGroupChanged(marker);
        }
    }

    void redrawLineMarkersAfterGroupChange() {
        FMLineLayer fmLineLayer = layerProxy.getFMLineLayer();
        ArrayList<FMLineMarker> markers = fmLineLayer.getAll();
        for (FMLineMarker marker: markers) {
            fmLineLayer.redrawLineMarkerAfterGroupChanged(marker);
        }
    }

    /**
     * Built by reflection from a widget class with an (FMMap) constructor. Any failure returns
     * null silently, which turns the notify and register helpers below into no-ops.
     */
    Object newComponentObserver() {
        Object observable = null;
        try {
            Class<?> clz = Class.forName("com.norbetor.android.widget.FMComponentObservable");
            Constructor<?> ctr = clz.getDeclaredConstructor(FMMap.class);
            ctr.setAccessible(true);
            observable = ctr.newInstance(FMMap.this);
        } catch (Exception e) {

        }
        return observable;
    }

    void notifyViewModeChanged() {
        invokeObserverMethod("notifyObserversViewMode");
    }

    void notifyFloorChanged() {
        invokeObserverMethod("notifyObserversSwitchFloor");
    }

    /**
     * The method is looked up by name on every call and invoked without arguments. Any reflection
     * or invocation error is swallowed.
     */
    void invokeObserverMethod(String methodName) {
        if (componentObservable != null) {
            try {
                Class<?> clz = Class.forName("com.norbetor.android.widget.FMComponentObservable");
                Method notifyObservers = clz.getDeclaredMethod(methodName);
                notifyObservers.invoke(componentObservable);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Registers a view with the observable through its registerComponentObserver(View) method.
     * Nothing happens when no observable exists.
     */
    void registerComponentView(View view) {
        if (componentObservable != null) {
            try {
                Class<?> clz = Class.forName("com.norbetor.android.widget.FMComponentObservable");
                Method method = clz.getDeclaredMethod("registerComponentObserver", View.class);
                method.invoke(componentObservable, view);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Created with Handler's no-argument constructor, so it is bound to the looper of the thread
     * that builds this FMMap, and every listener call below runs on that thread. Messages come
     * from the open methods, loadPendingTheme and both data managers, which receive this handler.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reads MAP_ID, MAP_NEED_NOTIFY, MAP_NEED_UPGRADE and MAP_VERSION from the bundle.
                // The listener can stop the open only when notify and upgrade are both true and
                // onUpgrade returns true. In every other case the downloaded file for that id is
                // opened.
                case 0: {
                    // 地图数据就绪，按需询问是否升级后加载
                    Bundle bundle = msg.getData();
                    String mapId = bundle.getString("MAP_ID");
                    if (onMapInitListener != null) {
                        boolean needNotify = bundle.getBoolean("MAP_NEED_NOTIFY");
                        boolean needUpgrade = bundle.getBoolean("MAP_NEED_UPGRADE");
                        if (needNotify) {
                            FMMapUpgradeInfo info = new FMMapUpgradeInfo();
                            info.upgrade = needUpgrade;
                            info.mapId = mapId;
                            info.version = bundle.getInt("MAP_VERSION");
                            if (needUpgrade && onMapInitListener.onUpgrade(info)) {
                                break;
                            }
                        }
                    }
                    // 直接加载已下载的地图文件
                    openMapFile(FMMapDataManager.getFMMapFilePath(mapId));
                    break;
                }
                case 1: {
                    String path = (String) msg.obj;
                    openMapFile(path);
                    break;
                }
                // Each of these codes is passed unchanged to onMapInitFailure together with the
                // path in msg.obj.
                case 10:
                case 11:
                case 2063:
                case 2064:
                case 2069: {
                    String path = (String) msg.obj;
                    if (onMapInitListener != null) {
                        onMapInitListener.onMapInitFailure(path, msg.what);
                    }
                    break;
                }
                // Rolls back: both flags are cleared, and themeId and themePath are restored from
                // pendingThemeId when it is set. The listener then gets the raw path from the
                // message.
                case 20: {
                    // 主题加载失败，回滚到旧主题
                    themeLoadPending.set(false);
                    themeDownloading.set(false);
                    if (pendingThemeId != null) {
                        themeId = pendingThemeId;
                        themePath = FMThemeDataManager.getFMThemeFilePath(themeId);
                    }

                    String path = (String) msg.obj;
                    if (onThemeListener != null) {
                        onThemeListener.onFailure(path, 20);
                    }
                    break;
                }
                // Same rollback as case 20, but the listener receives getFMThemeFilePath applied
                // to msg.obj rather than msg.obj itself.
                case 21: {
                    // 主题不存在或加载失败，回滚到旧主题
                    themeLoadPending.set(false);
                    if (pendingThemeId != null) {
                        themeId = pendingThemeId;
                        themePath = FMThemeDataManager.getFMThemeFilePath(themeId);
                    }
                    themeDownloading.set(false);
                    String failedTheme = (String) msg.obj;
                    if (onThemeListener != null) {
                        onThemeListener.onFailure(FMThemeDataManager.getFMThemeFilePath(failedTheme), 21);
                    }
                    break;
                }
                // A theme file is ready. Its path and derived id are recorded, the load is marked
                // pending and not downloading, and a frame is requested, so loadPendingTheme's
                // flag check now passes.
                case 22: {
                    // 主题文件就绪，等待加载
                    String path = (String) msg.obj;
                    themePath = path;
                    themeId = getMapIdFromPath(path);
                    themeLoadPending.set(true);
                    themeDownloading.set(false);
                    updateMap();
                    break;
                }
                // Success clears both flags and records the loaded path and its derived id before
                // onSuccess is called.
                case 23: {
                    // 主题加载成功
                    String path = (String) msg.obj;

                    themePath = path;
                    themeId = getMapIdFromPath(path);

                    themeLoadPending.set(false);
                    themeDownloading.set(false);
                    if (onThemeListener != null) {
                        onThemeListener.onSuccess(path);
                    }
                    break;
                }
                // msg.obj holds a map id here, which is turned into a file path for the listener.
                case 100: {
                    String mapIdObj = (String) msg.obj;
                    if (onMapInitListener != null) {
                        onMapInitListener.onMapInitFailure(FMMapDataManager.getFMMapFilePath(mapIdObj), 100);
                    }
                    break;
                }
                // The open methods post 2062 when opening the search analyser throws. It shares
                // this branch with 2065, which logs the authentication details before calling
                // onMapInitFailure.
                case 2062:
                case 2065: {
                    // 鉴权失败
                    showAuthError();
                    String path = (String) msg.obj;
                    if (onMapInitListener != null) {
                        onMapInitListener.onMapInitFailure(path, msg.what);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    private String downloadingThemeId;
    /**
     * Theme state shared by caller, handler and render code: themeLoadPending says a theme should
     * be loaded, and themeDownloading holds that load back until a file arrives. AtomicBoolean
     * lets threads set and read them without locks.
     */
    AtomicBoolean themeLoadPending = new AtomicBoolean(false);
    AtomicBoolean themeDownloading = new AtomicBoolean(false);
    /**
     * The id that failure cases 20 and 21 restore themeId from.
     */
    private String pendingThemeId = null;

    /**
     * Writes the SDK key, SHA1 value and package name to the error log so they can be compared
     * with the console settings. No listener is called here.
     */
    private void showAuthError() {
        StringBuilder sb = new StringBuilder();
        sb.append("key: ").append(FMMapSDK.getSDKKey()).append("\n");
        sb.append("sha1: ").append(FMMapSDK.getSha1Value()).append("\n");
        sb.append("packageName: ").append(FMMapSDK.getPackageName()).append("\n");
        Log.e("FMMapSDK", "Authentication Error"
                + "\n=============================================\n"
                + "----------------- 鉴权错误信息 ------------\n"
                + sb.toString()
                + "请仔细核查 SHA1、packageName、key与控制台填写信息是否对应\n"
                + "=============================================");
    }
}
