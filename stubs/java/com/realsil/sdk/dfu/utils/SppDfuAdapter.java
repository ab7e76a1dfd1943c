/* Stand-in for Realtek's DFU SDK SppDfuAdapter (com.realsil.sdk.dfu.utils), which can't be had here: connects to a BR/EDR device over an SPP (RFCOMM) socket and streams the image file to it. */
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class SppDfuAdapter extends BluetoothDfuAdapter {
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final int CHUNK_SIZE = 512;

    private static SppDfuAdapter instance;

    private BluetoothSocket socket;
    private String address;
    private volatile boolean aborted;
    private Thread worker;

    protected SppDfuAdapter(Context context) {
        super(context);
    }

    public static synchronized SppDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new SppDfuAdapter(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public synchronized boolean connectDevice(ConnectParams params) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (params == null || params.getAddress() == null || adapter == null
                || !BluetoothAdapter.checkBluetoothAddress(params.getAddress())) {
            return false;
        }
        closeSocket();
        address = params.getAddress();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        notifyStateChanged(STATE_PREPARE_CONNECTING);
        worker = new Thread(() -> {
            try {
                BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
                adapter.cancelDiscovery();
                s.connect();
                synchronized (SppDfuAdapter.this) {
                    socket = s;
                }
                OtaDeviceInfo info = new OtaDeviceInfo(16);
                info.address = address;
                otaDeviceInfo = info;
                mainHandler.post(() -> notifyStateChanged(STATE_PREPARED));
            } catch (IOException | SecurityException e) {
                closeSocket();
                mainHandler.post(() -> {
                    notifyStateChanged(STATE_CONNECT_FAILED);
                    notifyError(DfuConstants.ERROR_TYPE_CONNECTION, DfuConstants.ERROR_CONNECTION_FAILED);
                });
            }
        }, "SppDfuConnect");
        worker.start();
        return true;
    }

    @Override
    public synchronized void disconnect() {
        boolean connected = socket != null;
        aborted = true;
        closeSocket();
        otaDeviceInfo = null;
        if (connected) {
            notifyStateChanged(STATE_DISCONNECTED);
        }
    }

    @Override
    public synchronized boolean startOtaProcedure(DfuConfig config) {
        if (config == null || config.getFilePath() == null || !new File(config.getFilePath()).isFile()
                || socket == null || state == STATE_OTA_PROCESSING) {
            return false;
        }
        final BluetoothSocket s = socket;
        final File file = new File(config.getFilePath());
        aborted = false;
        notifyStateChanged(STATE_OTA_PROCESSING);
        notifyProcessStateChanged(DfuConstants.PROGRESS_STARTED, null);
        notifyProcessStateChanged(DfuConstants.PROGRESS_START_DFU_PROCESS, null);
        worker = new Thread(() -> {
            DfuProgressInfo progress = new DfuProgressInfo();
            progress.setImageSize((int) file.length());
            int sent = 0;
            try (InputStream in = new FileInputStream(file)) {
                OutputStream out = s.getOutputStream();
                byte[] buf = new byte[CHUNK_SIZE];
                int n;
                while (!aborted && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    out.flush();
                    sent += n;
                    progress.setBytesSent(sent);
                    mainHandler.post(() -> notifyProgressChanged(progress));
                }
                if (aborted) {
                    return;
                }
                // Success and image-active are posted as soon as the last chunk is flushed, and no
                // reply is read from the device. The SDK's adapter instead runs its DFU protocol
                // and waits for the device to check and activate the image before reporting
                // success.
                mainHandler.post(() -> {
                    notifyStateChanged(STATE_PREPARED);
                    notifyProcessStateChanged(DfuConstants.PROGRESS_IMAGE_ACTIVE_SUCCESS, progress.getThroughput());
                });
            } catch (IOException e) {
                if (aborted) {
                    return;
                }
                mainHandler.post(() -> {
                    notifyStateChanged(STATE_PREPARED);
                    notifyProcessStateChanged(DfuConstants.PROGRESS_PROCESSING_ERROR, null);
                    notifyError(DfuConstants.ERROR_TYPE_OTA, DfuConstants.ERROR_WRITE_FAILED);
                });
            }
        }, "SppDfuTransfer");
        worker.start();
        return true;
    }

    @Override
    public synchronized boolean abort() {
        if (state != STATE_OTA_PROCESSING) {
            return false;
        }
        aborted = true;
        notifyStateChanged(STATE_PREPARED);
        notifyProcessStateChanged(DfuConstants.PROGRESS_ABORTED, null);
        return true;
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }
}
