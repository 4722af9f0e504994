package com.norbetor.android.map.event;

/**
 * 地图主题加载监听
 */
public interface OnFMMapThemeListener {
    void onSuccess(String themePath);

    void onFailure(String themePath, int errorCode);
}
