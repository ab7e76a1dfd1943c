/*
 * Chains ITestTask instances by installing its own INextTask on each before starting it, so every
 * completion schedules runNext on the main thread after delayTask ms. index tracks the running
 * task, and isStop is checked before the next one starts, so stopTest halts the chain and a
 * stopped result is reported.
 */
package com.priraro.livefit.jieli.test;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs its tasks one after another, waiting delayTask ms between two tasks. It stops at the first failure; its own result is that of the
 * last task run.
 */
public class TestTaskQueue implements ITestTask {
    public int delayTask = 0;
    private final List<ITestTask> tasks = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTestLogCallback logCallback;
    private INextTask nextTask;
    private int index = -1;
    private boolean isStop;

    public TestTaskQueue(List<ITestTask> tasks) {
        if (tasks != null) this.tasks.addAll(tasks);
    }

    @Override
    public void startTest() {
        isStop = false;
        index = -1;
        // The seed has code 0 so runNext starts the first task; with no tasks this seed goes
        // straight to nextTask as the result.
        runNext(new TestResult(0, "empty queue"));
    }

    private void runNext(TestResult last) {
        // E.g. three tasks where the second returns code 2: the third never starts and code 2 is
        // reported.
        if (isStop || last.code != 0 || index + 1 >= tasks.size()) {
            if (null != nextTask) nextTask.next(isStop ? new TestResult(-1, "stopped") : last);
            return;
        }
        ITestTask task = tasks.get(++index);
        task.setOnTestLogCallback(logCallback);
        task.setINextTask(result -> handler.postDelayed(() -> runNext(result), delayTask));
        if (null != logCallback) logCallback.onLog("[" + (index + 1) + "/" + tasks.size() + "] " + task.getName());
        task.startTest();
    }

    @Override
    public void stopTest() {
        isStop = true;
        if (index >= 0 && index < tasks.size()) tasks.get(index).stopTest();
    }

    @Override
    public String getName() {
        return "TestTaskQueue(" + tasks.size() + ")";
    }

    @Override
    public void setOnTestLogCallback(OnTestLogCallback callback) {
        logCallback = callback;
    }

    @Override
    public void setINextTask(INextTask nextTask) {
        this.nextTask = nextTask;
    }
}
