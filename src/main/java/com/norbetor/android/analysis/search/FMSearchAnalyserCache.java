package com.norbetor.android.analysis.search;

import java.util.HashMap;

/**
 * 查询分析对象缓存，按地图ID保存
 */
public class FMSearchAnalyserCache {
    private static final FMSearchAnalyserCache sCache = new FMSearchAnalyserCache();

    private final HashMap<String, FMSearchAnalyser> mAnalysers = new HashMap<String, FMSearchAnalyser>();

    private FMSearchAnalyserCache() {
    }

    public static FMSearchAnalyserCache getFMSearchAnalyserCache() {
        return sCache;
    }

    public synchronized FMSearchAnalyser get(String mapId) {
        return mAnalysers.get(mapId);
    }

    public synchronized void put(FMSearchAnalyser analyser) {
        mAnalysers.put(analyser.getMapId(), analyser);
    }

    /**
     * 释放并清空所有缓存的查询对象
     */
    public synchronized void clear() {
        for (FMSearchAnalyser analyser : mAnalysers.values()) {
            analyser.release();
        }
        mAnalysers.clear();
    }
}
