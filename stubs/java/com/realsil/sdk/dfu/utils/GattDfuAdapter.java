/* Stand-in for Realtek's DFU SDK GattDfuAdapter (com.realsil.sdk.dfu.utils), which can't be had here: connects to the device's OTA GATT service, reads the version it runs from the service's readable characteristic, and writes the firmware file to its writable characteristic in MTU-sized chunks, each acknowledged, reporting real progress. */
package com.realsil.sdk.dfu.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.UUID;

/**
 * Every Bluetooth callback is reposted to the main looper and ignored unless it comes from the
 * current gatt, so the device's replies are handled on one thread. A connection goes through
 * service discovery, where the first writable characteristic becomes the data target and the first
 * other readable one the version source. Next comes an MTU request of 247, which sets chunks to
 * MTU minus 3, then a version read, then prepared, which marks the adapter ready and starts any
 * pending run. A run loads the whole file into memory and sends one chunk at a time, advancing
 * offset when a write is queued and sending the next only after that write's callback succeeds. A
 * 5-second timer per chunk, a failed write or a failed status ends the run and returns to
 * prepared. For example, a 1000-byte file at MTU 247 goes as chunks of 244, 244, 244, 244 and 24
 * bytes. Losing the link during a run reports a lost connection, while losing it before prepared
 * reports a failed connection.
 */
@SuppressLint("MissingPermission")
public class GattDfuAdapter extends BluetoothDfuAdapter {
    /** The OTA service the app's watches expose (com.priraro.livefit.Constant OTA_SERVICE_UUID). */
    public static final UUID DEFAULT_OTA_SERVICE = UUID.fromString("0000D0FF-3C17-D293-8E48-14FE2E4DA212");
    private static final long WRITE_TIMEOUT_MS = 5000;

    private static GattDfuAdapter instance;

    private BluetoothGatt gatt;
    private String address;
    private UUID serviceUuid = DEFAULT_OTA_SERVICE;
    private BluetoothGattCharacteristic dataCharacteristic, versionCharacteristic;
    private int chunkSize = 20;
    private DfuConfig pendingConfig;
    private byte[] image;
    private int offset;
    private DfuProgressInfo progressInfo;

    protected GattDfuAdapter(Context context) {
        super(context);
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter(context);
        }
        return instance;
    }

    @Override
    public synchronized boolean connectDevice(ConnectParams params) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (params == null || params.getAddress() == null || adapter == null || !BluetoothAdapter.checkBluetoothAddress(params.getAddress())) {
            return false;
        }
        closeGatt();
        address = params.getAddress();
        serviceUuid = params.getOtaServiceUuid() != null ? params.getOtaServiceUuid() : DEFAULT_OTA_SERVICE;
        notifyStateChanged(STATE_PREPARE_CONNECTING);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            notifyStateChanged(STATE_CONNECT_FAILED);
            return false;
        }
        return true;
    }

    @Override
    public synchronized void disconnect() {
        boolean wasConnected = gatt != null;
        closeGatt();
        otaDeviceInfo = null;
        if (wasConnected) {
            notifyStateChanged(STATE_DISCONNECTED);
        }
    }

    /** Starts a run; connects first when not yet connected to the config's address. */
    public synchronized boolean startOtaProcedure(DfuConfig config) {
        if (config == null || config.getFilePath() == null || !new File(config.getFilePath()).isFile()) {
            return false;
        }
        if (state == STATE_OTA_PROCESSING) {
            return false;
        }
        String target = config.getAddress() != null ? config.getAddress() : address;
        if (target == null) {
            return false;
        }
        pendingConfig = config;
        if (dataCharacteristic != null && target.equals(address) && state == STATE_PREPARED) {
            mainHandler.post(this::beginTransfer);
            return true;
        }
        ConnectParams.Builder b = new ConnectParams.Builder().address(target);
        if (config.getOtaServiceUuid() != null && !config.getOtaServiceUuid().isEmpty()) {
            b.otaServiceUuid(UUID.fromString(config.getOtaServiceUuid()));
        }
        return connectDevice(b.build());
    }

    /** The app's name for startOtaProcedure. */
    public boolean startOtaProcess(DfuConfig config) {
        return startOtaProcedure(config);
    }

    @Override
    public synchronized boolean abort() {
        if (state != STATE_OTA_PROCESSING) {
            return false;
        }
        mainHandler.removeCallbacks(writeTimeout);
        image = null;
        pendingConfig = null;
        notifyStateChanged(STATE_PREPARED);
        notifyProcessStateChanged(DfuConstants.PROGRESS_ABORTED, progressInfo != null ? progressInfo.getThroughput() : null);
        return true;
    }

    private void closeGatt() {
        mainHandler.removeCallbacks(writeTimeout);
        image = null;
        dataCharacteristic = null;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    private void beginTransfer() {
        DfuConfig config = pendingConfig;
        pendingConfig = null;
        if (config == null) {
            return;
        }
        try {
            image = Files.readAllBytes(new File(config.getFilePath()).toPath());
        } catch (IOException e) {
            notifyError(DfuConstants.ERROR_TYPE_OTA, DfuConstants.ERROR_FILE_IO);
            return;
        }
        offset = 0;
        progressInfo = new DfuProgressInfo();
        progressInfo.setImageSize(image.length);
        notifyStateChanged(STATE_OTA_PROCESSING);
        notifyProcessStateChanged(DfuConstants.PROGRESS_STARTED, null);
        notifyProcessStateChanged(DfuConstants.PROGRESS_START_DFU_PROCESS, null);
        writeNextChunk();
    }

    private void writeNextChunk() {
        if (image == null || gatt == null || dataCharacteristic == null) {
            return;
        }
        if (offset >= image.length) {
            image = null;
            notifyStateChanged(STATE_PREPARED);
            notifyProcessStateChanged(DfuConstants.PROGRESS_IMAGE_ACTIVE_SUCCESS, progressInfo.getThroughput());
            return;
        }
        byte[] chunk = Arrays.copyOfRange(image, offset, Math.min(image.length, offset + chunkSize));
        dataCharacteristic.setValue(chunk);
        dataCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
        if (!gatt.writeCharacteristic(dataCharacteristic)) {
            failRun(DfuConstants.ERROR_WRITE_FAILED);
            return;
        }
        offset += chunk.length;
        mainHandler.postDelayed(writeTimeout, WRITE_TIMEOUT_MS);
    }

    private void failRun(int code) {
        mainHandler.removeCallbacks(writeTimeout);
        image = null;
        notifyStateChanged(STATE_PREPARED);
        notifyProcessStateChanged(DfuConstants.PROGRESS_PROCESSING_ERROR, null);
        notifyError(DfuConstants.ERROR_TYPE_OTA, code);
    }

    private final Runnable writeTimeout = () -> failRun(DfuConstants.ERROR_WRITE_FAILED);

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            mainHandler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    boolean running = state == STATE_OTA_PROCESSING;
                    boolean connected = state == STATE_PREPARED || running;
                    closeGatt();
                    otaDeviceInfo = null;
                    if (running) {
                        notifyError(DfuConstants.ERROR_TYPE_CONNECTION, DfuConstants.ERROR_CONNECTION_LOST);
                    }
                    notifyStateChanged(connected ? STATE_DISCONNECTED : STATE_CONNECT_FAILED);
                    if (!connected) {
                        notifyError(DfuConstants.ERROR_TYPE_CONNECTION, DfuConstants.ERROR_CONNECTION_FAILED);
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            mainHandler.post(() -> {
                if (g != gatt) {
                    return;
                }
                BluetoothGattService service = g.getService(serviceUuid);
                dataCharacteristic = null;
                versionCharacteristic = null;
                if (service != null) {
                    for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                        int p = c.getProperties();
                        if (dataCharacteristic == null && (p & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                            dataCharacteristic = c;
                        } else if (versionCharacteristic == null && (p & BluetoothGattCharacteristic.PROPERTY_READ) != 0) {
                            versionCharacteristic = c;
                        }
                    }
                }
                if (dataCharacteristic == null) {
                    pendingConfig = null;
                    closeGatt();
                    notifyStateChanged(STATE_CONNECT_FAILED);
                    notifyError(DfuConstants.ERROR_TYPE_CONNECTION, DfuConstants.ERROR_SERVICE_NOT_FOUND);
                    return;
                }
                if (!g.requestMtu(247)) {
                    readVersion();
                }
            });
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            mainHandler.post(() -> {
                if (g != gatt) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS && mtu > 23) {
                    chunkSize = mtu - 3;
                }
                if (state != STATE_PREPARED) {
                    readVersion();
                }
            });
        }

        /** The version the device runs, 16-bit little-endian. */
        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] value, int status) {
            mainHandler.post(() -> {
                if (g == gatt && c == versionCharacteristic) {
                    prepared(status == BluetoothGatt.GATT_SUCCESS && value.length >= 2 ? (value[0] & 0xFF) | (value[1] & 0xFF) << 8 : 0);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            mainHandler.post(() -> {
                if (g != gatt || image == null) {
                    return;
                }
                mainHandler.removeCallbacks(writeTimeout);
                if (status != BluetoothGatt.GATT_SUCCESS) {
                    failRun(DfuConstants.ERROR_WRITE_FAILED);
                    return;
                }
                progressInfo.setBytesSent(offset);
                notifyProgressChanged(progressInfo);
                writeNextChunk();
            });
        }
    };

    private void readVersion() {
        if (versionCharacteristic == null || !gatt.readCharacteristic(versionCharacteristic)) {
            prepared(0);
        }
    }

    private void prepared(int version) {
        OtaDeviceInfo info = new OtaDeviceInfo(0);
        info.address = address;
        info.appUiParameterVersion = version;
        otaDeviceInfo = info;
        notifyStateChanged(STATE_PREPARED);
        if (pendingConfig != null) {
            beginTransfer();
        }
    }
}
