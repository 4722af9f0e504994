package com.norbetor.android.widget;

import com.norbetor.android.map.FMMap;

/**
 * 地图组件观察者，接收FMComponentObservable发出的地图状态事件
 */
interface FMObserver {
    /**
     * 地图状态变化
     *
     * @param event 事件类型，见FMComponentObservable
     * @param map   发生变化的地图
     */
    void action(byte event, FMMap map);
}
