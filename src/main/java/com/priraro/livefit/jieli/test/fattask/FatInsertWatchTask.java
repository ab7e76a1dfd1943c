/*
 * Task that asks WatchOpImpl.createWatchFile to write the file at path, turning the listener's
 * start, progress and stop callbacks into log lines and the final result into a TestResult for the
 * next task. stopTest only sets a flag and does not cancel the write; the flag is read when onStop
 * arrives.
 */
package com.priraro.livefit.jieli.test.fattask;

import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.priraro.livefit.jieli.test.ITestTask;
import com.priraro.livefit.jieli.test.OnTestLogCallback;

import java.util.Locale;

/**
 * 插入表盘: writes a watch-face file to the watch flash and reports its progress as log lines.
 */
public class FatInsertWatchTask implements ITestTask {
    protected final WatchOpImpl watchOp;
    protected final String path;
    private OnTestLogCallback logCallback;
    private INextTask nextTask;
    private boolean isStop;

    public FatInsertWatchTask(WatchOpImpl watchOp, String path) {
        this.watchOp = watchOp;
        this.path = path;
    }

    @Override
    public void startTest() {
        isStop = false;
        watchOp.createWatchFile(path, false, new OnFatFileProgressListener() {
            @Override
            public void onStart(String filePath) {
                log("----" + getName() + "开始----\n" + filePath);
            }

            @Override
            public void onProgress(float progress) {
                // Progress is rounded to a whole number, e.g. 42.6 prints as "name: 43%".
                log(String.format(Locale.getDefault(), "%s: %d%%", getName(), Math.round(progress)));
            }

            @Override
            public void onStop(int result) {
                // Result 0 reports the file's path on the watch; any other code is logged with the
                // SDK's error text and passed on as the failure code.
                String msg = result == 0 ? "成功，路径：" + FatUtil.getFatFilePath(path) : "失败，" + result + " " + FatUtil.getFatFsErrorCodeMsg(result);
                log("----" + getName() + "结束----\n结果：" + msg);
                // A stop requested meanwhile turns the result into a failure.
                finish(isStop ? new TestResult(-1, "stopped") : new TestResult(result, msg));
            }
        });
    }

    @Override
    public void stopTest() {
        isStop = true;
    }

    @Override
    public String getName() {
        return "插入表盘";
    }

    @Override
    public void setOnTestLogCallback(OnTestLogCallback callback) {
        logCallback = callback;
    }

    @Override
    public void setINextTask(INextTask nextTask) {
        this.nextTask = nextTask;
    }

    private void log(String text) {
        if (null != logCallback) logCallback.onLog(text);
    }

    private void finish(TestResult result) {
        // With no next task set the result is dropped, so a standalone run ends after logging.
        if (null != nextTask) nextTask.next(result);
    }
}
