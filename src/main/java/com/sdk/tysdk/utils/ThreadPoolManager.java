/*
 * Wraps a single lazily created fixed pool of four threads. Callers obtain it through getInstance
 * and hand Runnables to addTask.
 */
package com.sdk.tysdk.utils;

import android.annotation.SuppressLint;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 描述：
 * 线程池单例，复用线程执行任务
 */
@SuppressLint("NewApi")
public final class ThreadPoolManager {

    private static ThreadPoolManager instance;
    private ThreadPoolExecutor service;

    /**
     * 最多4个线程，空闲线程保持2秒，
     * 4个线程都忙时任务在LinkedBlockingDeque中排队
     */
    private ThreadPoolManager() {
        // Because the queue is unbounded, the pool never grows past the core size of 4. Extra
        // tasks wait in the deque instead of being rejected.
        service = new ThreadPoolExecutor(4, 4, 2, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
        // Lets even core threads exit after 2 idle seconds, so an idle pool holds no threads.
        service.allowCoreThreadTimeOut(true);
    }

    /***
     * 获取单例
     *
     * @return
     */
    public static ThreadPoolManager getInstance() {

        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /***
     * 添加任务
     *
     * @param r
     */
    public void addTask(Runnable r) {
        // submit wraps r in a Future that is discarded, so an exception thrown by r is stored
        // there and never surfaces to the caller.
        service.submit(r);
    }
}
