/* Stand-in for the Jieli RCSP SDK's TaskListener (com.jieli.jl_rcsp.task), which can't be had here: progress of a task. */
package com.jieli.jl_rcsp.task;

public interface TaskListener {
    void onBegin();

    void onProgress(int progress);

    void onFinish();

    void onCancel(int reason);

    void onError(int code, String message);
}
