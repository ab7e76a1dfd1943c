/* Stand-in for Realtek's core SDK BaseThread (com.realsil.sdk.core.base), which can't be had here: a cancelable worker thread with a blocking queue. */
package com.realsil.sdk.core.base;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class BaseThread<T> extends Thread {
    private final LinkedBlockingQueue<T> queue = new LinkedBlockingQueue<>();
    private volatile boolean canceled;

    public void addQueue(T item) {
        if (item != null) {
            queue.offer(item);
        }
    }

    public void clearQueue() {
        queue.clear();
    }

    /** Waits for the next item; null when the thread is canceled or interrupted. */
    public T take() {
        while (!canceled) {
            try {
                T item = queue.poll(100, TimeUnit.MILLISECONDS);
                if (item != null) {
                    return item;
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
        return null;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void cancel(boolean interrupt) {
        canceled = true;
        if (interrupt) {
            interrupt();
        }
    }
}
