/*
 * Single-method callback through which a test task emits one log line at a time.
 */
package com.priraro.livefit.jieli.test;

/**
 * 测试日志回调
 */
public interface OnTestLogCallback {
    void onLog(String log);
}
