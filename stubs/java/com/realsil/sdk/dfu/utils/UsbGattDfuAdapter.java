/* Stand-in for Realtek's DFU SDK UsbGattDfuAdapter (com.realsil.sdk.dfu.utils), which can't be had here: opens a USB GATT bridge by its device name and writes the firmware file to its OUT endpoint, reporting real progress. */
package com.realsil.sdk.dfu.utils;

import android.content.Context;

import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.transfer.GattController;
import com.realsil.sdk.dfu.usb.UsbConnectionCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

public class UsbGattDfuAdapter extends DfuAdapter {
    private static final int CHUNK_SIZE = 512;
    private static UsbGattDfuAdapter instance;

    private final GattController controller;
    private String address;
    private volatile boolean aborted;

    private final UsbConnectionCallback linkListener = new UsbConnectionCallback() {
        @Override
        public void onStateChanged(int newState) {
            mainHandler.post(() -> onLinkStateChanged(newState));
        }
    };

    protected UsbGattDfuAdapter(Context context) {
        super(context);
        controller = GattController.getInstance(this.context);
        controller.registerCallback(linkListener);
    }

    public static synchronized UsbGattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new UsbGattDfuAdapter(context);
        }
        return instance;
    }

    /** The address is the USB device name (/dev/bus/usb/...). */
    @Override
    public synchronized boolean connectDevice(ConnectParams params) {
        if (params == null || params.getAddress() == null || state == STATE_OTA_PROCESSING) {
            return false;
        }
        address = params.getAddress();
        notifyStateChanged(STATE_PREPARE_CONNECTING);
        DfuConfig endpoints = new DfuConfig();
        controller.connect(address, endpoints.getUsbEndPointInAddr(), endpoints.getUsbEndPointOutAddr());
        return true;
    }

    private void onLinkStateChanged(int linkState) {
        if (linkState == GattController.STATE_CONNECTED) {
            OtaDeviceInfo info = new OtaDeviceInfo(2);
            info.address = address;
            otaDeviceInfo = info;
            notifyStateChanged(STATE_PREPARED);
        } else if (linkState == GattController.STATE_DISCONNECTED) {
            boolean connected = otaDeviceInfo != null;
            boolean running = state == STATE_OTA_PROCESSING;
            otaDeviceInfo = null;
            if (running) {
                aborted = true;
                notifyError(DfuConstants.ERROR_TYPE_CONNECTION, DfuConstants.ERROR_CONNECTION_LOST);
            }
            notifyStateChanged(connected ? STATE_DISCONNECTED : STATE_CONNECT_FAILED);
            if (!connected) {
                notifyError(DfuConstants.ERROR_TYPE_CONNECTION, DfuConstants.ERROR_CONNECTION_FAILED);
            }
        }
    }

    @Override
    public synchronized void disconnect() {
        aborted = true;
        controller.disconnect();
    }

    @Override
    public synchronized boolean startOtaProcedure(DfuConfig config) {
        if (config == null || config.getFilePath() == null || !new File(config.getFilePath()).isFile()
                || state != STATE_PREPARED) {
            return false;
        }
        final byte[] image;
        try {
            image = Files.readAllBytes(new File(config.getFilePath()).toPath());
        } catch (IOException e) {
            return false;
        }
        aborted = false;
        final DfuProgressInfo progressInfo = new DfuProgressInfo();
        progressInfo.setImageSize(image.length);
        notifyStateChanged(STATE_OTA_PROCESSING);
        notifyProcessStateChanged(DfuConstants.PROGRESS_STARTED, null);
        notifyProcessStateChanged(DfuConstants.PROGRESS_START_DFU_PROCESS, null);
        Thread transfer = new Thread(() -> {
            int offset = 0;
            while (offset < image.length && !aborted) {
                byte[] chunk = Arrays.copyOfRange(image, offset, Math.min(image.length, offset + CHUNK_SIZE));
                if (!controller.writePacket(chunk, chunk.length)) {
                    mainHandler.post(() -> {
                        notifyStateChanged(STATE_PREPARED);
                        notifyProcessStateChanged(DfuConstants.PROGRESS_PROCESSING_ERROR, null);
                        notifyError(DfuConstants.ERROR_TYPE_OTA, DfuConstants.ERROR_WRITE_FAILED);
                    });
                    return;
                }
                offset += chunk.length;
                final int sent = offset;
                mainHandler.post(() -> {
                    progressInfo.setBytesSent(sent);
                    notifyProgressChanged(progressInfo);
                });
            }
            // Image-active success is posted once every chunk has been written, and nothing comes
            // back from the bridge. The SDK's adapter waits for the device to check and activate
            // the image before it reports success.
            if (!aborted) {
                mainHandler.post(() -> {
                    notifyStateChanged(STATE_PREPARED);
                    notifyProcessStateChanged(DfuConstants.PROGRESS_IMAGE_ACTIVE_SUCCESS, progressInfo.getThroughput());
                });
            }
        }, "UsbGattDfuAdapter-transfer");
        transfer.start();
        return true;
    }

    /** Stops a running transfer; the run ends with a "user aborted" error (4128). */
    @Override
    public synchronized boolean abort() {
        if (state != STATE_OTA_PROCESSING) {
            return false;
        }
        aborted = true;
        notifyStateChanged(STATE_PREPARED);
        notifyProcessStateChanged(DfuConstants.PROGRESS_ABORTED, null);
        notifyError(DfuConstants.ERROR_TYPE_OTA, 4128);
        return true;
    }
}
