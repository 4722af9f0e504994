package com.gardaza.app;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.bumptech.glide.request.target.ViewTarget;
import com.gardaza.app.service.LocationService;
import com.norbetor.android.FMMapSDK;

import java.io.File;

/**
 * 应用入口：初始化地图 SDK 与定位服务
 */
public class MainApplication extends Application {

    private static MainApplication mInstance;

    public LocationService locationService;

    /** 0：地图跟随当前位置，罗盘可转动定位图标；1：用户已拖动或选了别的场地 */
    public int isCurrLocation;

    public static MainApplication getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // 界面自己也给图片控件 setTag，Glide 改用单独的 tag id
        ViewTarget.setTagId(R.id.glide_tag);
        // 地图数据缓存在应用自己的缓存目录下
        File mapCache = new File(getCacheDir(), "fmap");
        mapCache.mkdirs();
        FMMapSDK.init(this, mapCache.getPath());
        locationService = new LocationService(getApplicationContext());
    }

    public DisplayMetrics getScreenInfo(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
