/*
 * Wrapper that returns a new fixed-size thread pool from Executors on each call.
 */
package com.priraro.livefit.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorsUtils {

    public static ExecutorService newFixedThreadPool(int nThreads) {
        return Executors.newFixedThreadPool(nThreads);
    }
}
