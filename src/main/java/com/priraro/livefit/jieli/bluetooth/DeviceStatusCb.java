/*
 * Fans device connection and data events out to every registered listener on the main thread. It
 * implements the listener interface itself, so a producer can call it as if it were a single
 * listener. Each event becomes a runnable. The runnable runs at once when the call comes from the
 * main thread and is posted there when it comes from any other thread.
 */
package com.priraro.livefit.jieli.bluetooth;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class DeviceStatusCb implements OnDeviceStatusListener {

    private final ArrayList<OnDeviceStatusListener> list;
    private final Handler uiHandler;

    public DeviceStatusCb() {
        list = new ArrayList<>();
        uiHandler = new Handler(Looper.getMainLooper());
    }

    public void addListener(OnDeviceStatusListener listener) {
        if (listener == null) return;
        // Null and duplicates are ignored, so a listener registered twice still gets each event
        // once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void removeListener(OnDeviceStatusListener listener) {
        if (listener == null) return;
        if (list.isEmpty()) return;
        list.remove(listener);
    }

    public void release() {
        list.clear();
        // Also drops events that were posted but have not run yet.
        uiHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onConnectionChange(String device, int status) {
        postEvent(listener -> {
            listener.onConnectionChange(device, status);
        });
    }

    @Override
    public void onReceiveData(String device, byte[] data) {
        postEvent(listener -> {
            listener.onReceiveData(device, data);
        });
    }

    private interface EventCb<T> {
        void onNotify(T listener);
    }

    private void postEvent(EventCb<OnDeviceStatusListener> cb) {
        if (cb == null) return;
        Runnable runnable = new EventCbRunning<>(list, cb);
        if (Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId()) {
            runnable.run();
        } else {
            uiHandler.post(runnable);
        }
    }

    private static final class EventCbRunning<T> implements Runnable {
        private final ArrayList<T> list;
        private final EventCb<T> cb;

        public EventCbRunning(ArrayList<T> list, EventCb<T> cb) {
            this.list = list;
            this.cb = cb;
        }

        @Override
        public void run() {
            // A posted runnable reads the list when it runs, not when it was posted, so a listener
            // removed in between misses the event.
            if (list.isEmpty() || cb == null) return;
            // Iterating a copy lets a listener add or remove listeners inside its callback without
            // a ConcurrentModificationException.
            ArrayList<T> tempList = new ArrayList<>(list);
            for (T entity : tempList) {
                cb.onNotify(entity);
            }
        }
    }

}
