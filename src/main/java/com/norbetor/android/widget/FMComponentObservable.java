package com.norbetor.android.widget;

import android.view.View;

import com.norbetor.android.map.FMMap;

/**
 * 地图组件的被观察者：FMMap在视图模式或显示楼层变化时通过反射通知，注册的组件视图随之更新
 */
public class FMComponentObservable extends FMObservable<FMObserver> {
    /** 事件：视图模式变化 */
    static final byte EVENT_VIEW_MODE = 0;
    /** 事件：显示楼层变化 */
    static final byte EVENT_SWITCH_FLOOR = 1;

    private final FMMap mMap;

    FMComponentObservable(FMMap map) {
        mMap = map;
    }

    /**
     * 注册组件视图，实现了FMObserver的视图才接收事件
     *
     * @param view 组件视图
     */
    public void registerComponentObserver(View view) {
        if (view instanceof FMObserver) {
            registerObserver((FMObserver) view);
        }
    }

    public void notifyObserversViewMode() {
        notifyObservers(EVENT_VIEW_MODE);
    }

    public void notifyObserversSwitchFloor() {
        notifyObservers(EVENT_SWITCH_FLOOR);
    }

    @Override
    public void notifyObservers(byte event) {
        for (FMObserver observer : mObserverList) {
            observer.action(event, mMap);
        }
    }
}
