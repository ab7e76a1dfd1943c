/* Stand-in for the Jieli RCSP SDK's ITask (com.jieli.jl_rcsp.task), which can't be had here: a task with a listener. */
package com.jieli.jl_rcsp.task;

public interface ITask {
    void setListener(TaskListener listener);

    boolean isRun();

    void start();
}
