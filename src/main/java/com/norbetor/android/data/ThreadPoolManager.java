package com.norbetor.android.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK共享线程池
 */
public class ThreadPoolManager {
    private static final ThreadPoolManager sInstance = new ThreadPoolManager();

    private final ExecutorService mExecutorService = Executors.newCachedThreadPool();

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return sInstance;
    }

    public ExecutorService getExecutorService() {
        return mExecutorService;
    }
}
