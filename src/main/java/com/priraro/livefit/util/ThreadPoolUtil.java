/*
 * Holds one lazily created static ThreadPoolExecutor; initThreadPool must run before
 * threadPoolExecutor is read, or the field is still null.
 */
package com.priraro.livefit.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared worker pool, made once by AppApplication.
 */
public class ThreadPoolUtil {

    public static ThreadPoolExecutor threadPoolExecutor;

    public static void initThreadPool() {
        if (threadPoolExecutor == null) {
            int cores = Runtime.getRuntime().availableProcessors();
            // On 8 cores this gives 9 core threads; the unbounded LinkedBlockingQueue queues
            // further tasks rather than adding threads.
            threadPoolExecutor = new ThreadPoolExecutor(cores + 1, cores * 2 + 1, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<>());
        }
    }
}
