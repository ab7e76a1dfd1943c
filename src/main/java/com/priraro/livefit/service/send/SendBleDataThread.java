/*
 * Two queues drive the thread: callers add tasks through addSendTask, and the GATT write callback
 * reports each block through wakeupSendThread into results. Only this thread runs send, so
 * awaitingLateReport needs no locking, while running is volatile because other threads read and
 * write it. Tasks still queued when the thread stops get no callback.
 */
package com.priraro.livefit.service.send;

import android.bluetooth.BluetoothGatt;

import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Sends queued BLE writes one at a time: each task's data goes out in blocks of at most the MTU,
 * and the next block waits until onCharacteristicWrite wakes the thread (or a timeout passes).
 * The task's callback gets whether every block was written.
 */
public class SendBleDataThread extends Thread {

    /**
     * Each block waits at most 3 s for its write report before the task fails.
     */
    private static final long WRITE_TIMEOUT_MS = 3000;

    private final IBleOp bleOp;
    private final OnThreadStateListener stateListener;
    private final LinkedBlockingQueue<BleSendTask> queue = new LinkedBlockingQueue<>();
    private final LinkedBlockingQueue<BleSendTask> results = new LinkedBlockingQueue<>();
    private volatile boolean running;
    /**
     * Set when a report timed out, so the next block first waits for that late report and it is
     * not taken as the next block's answer.
     */
    private boolean awaitingLateReport;

    public SendBleDataThread(IBleOp bleOp, OnThreadStateListener stateListener) {
        super("SendBleDataThread");
        this.bleOp = bleOp;
        this.stateListener = stateListener;
    }

    @Override
    public synchronized void start() {
        running = true;
        super.start();
    }

    public boolean isRunning() {
        return running && isAlive();
    }

    public void stopThread() {
        running = false;
        interrupt();
    }

    public boolean addSendTask(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, byte[] data, OnSendCallback callback) {
        // Rejected before start or after stop; the queue is unbounded, so offer otherwise returns
        // true.
        if (!running || data == null) {
            return false;
        }
        return queue.offer(new BleSendTask(gatt, serviceUUID, characteristicUUID, data, callback));
    }

    /**
     * Reports that a write finished, with its GATT status.
     */
    public void wakeupSendThread(BleSendTask task) {
        // The caller sets the task's status from the GATT callback before offering it; send reads
        // only that status, not which task arrived.
        results.offer(task);
    }

    @Override
    public void run() {
        if (stateListener != null) stateListener.onStart(getId(), getName());
        try {
            while (running) {
                // Blocks until a task arrives; stopThread's interrupt ends the wait through
                // InterruptedException.
                BleSendTask task = queue.take();
                boolean ok = send(task);
                if (task.callback != null) {
                    task.callback.onResult(task.gatt, task.serviceUUID, task.characteristicUUID, ok, task.data);
                }
            }
        } catch (InterruptedException e) {
            Timber.i("send thread stopped");
        } finally {
            running = false;
            if (stateListener != null) stateListener.onEnd(getId(), getName());
        }
    }

    private boolean send(BleSendTask task) throws InterruptedException {
        // At least 20 bytes per block: a 60-byte payload with MTU 20 goes as bytes 0-19, 20-39 and
        // 40-59, each waiting for its report. Empty data sends nothing and counts as success.
        int mtu = Math.max(20, bleOp.getBleMtu());
        for (int offset = 0; offset < task.data.length; offset += mtu) {
            byte[] block = Arrays.copyOfRange(task.data, offset, Math.min(task.data.length, offset + mtu));
            if (awaitingLateReport) {
                awaitingLateReport = false;
                results.poll(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            }
            // Reports left over from earlier blocks are discarded so the poll below only sees one
            // for this write.
            results.clear();
            if (!bleOp.writeDataByBle(task.gatt, task.serviceUUID, task.characteristicUUID, block)) {
                // A rejected write ends the task at once; the remaining blocks are not sent.
                return false;
            }
            BleSendTask result = results.poll(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
            awaitingLateReport = result == null;
            if (result == null || result.status != BluetoothGatt.GATT_SUCCESS) {
                return false;
            }
        }
        return true;
    }

    public interface OnSendCallback {
        void onResult(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, boolean status, byte[] value);
    }

    public static class BleSendTask {
        private final BluetoothGatt gatt;
        private final UUID serviceUUID;
        private final UUID characteristicUUID;
        private final byte[] data;
        private final OnSendCallback callback;
        private int status;

        public BleSendTask(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, byte[] data, OnSendCallback callback) {
            this.gatt = gatt;
            this.serviceUUID = serviceUUID;
            this.characteristicUUID = characteristicUUID;
            this.data = data;
            this.callback = callback;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
