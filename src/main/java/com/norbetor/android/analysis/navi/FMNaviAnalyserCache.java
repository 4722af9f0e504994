package com.norbetor.android.analysis.navi;

import java.util.HashMap;

/**
 * 导航分析对象缓存，按地图ID保存
 */
public class FMNaviAnalyserCache {
    private static final FMNaviAnalyserCache sCache = new FMNaviAnalyserCache();

    private final HashMap<String, FMNaviAnalyser> mAnalysers = new HashMap<String, FMNaviAnalyser>();

    private FMNaviAnalyserCache() {
    }

    public static FMNaviAnalyserCache getFMNaviAnalyserCache() {
        return sCache;
    }

    public synchronized FMNaviAnalyser get(String mapId) {
        return mAnalysers.get(mapId);
    }

    public synchronized void put(FMNaviAnalyser analyser) {
        mAnalysers.put(analyser.getMapId(), analyser);
    }

    /**
     * 释放并清空所有缓存的分析对象
     */
    public synchronized void clear() {
        for (FMNaviAnalyser analyser : mAnalysers.values()) {
            analyser.release();
        }
        mAnalysers.clear();
    }
}
