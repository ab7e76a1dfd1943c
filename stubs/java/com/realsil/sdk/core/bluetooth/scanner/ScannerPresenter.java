/* Stand-in for Realtek's core SDK ScannerPresenter (com.realsil.sdk.core.bluetooth.scanner), which can't be had here: runs an LE scan (mode 17) or a BR/EDR discovery (mode 32) for the set period through Android's BluetoothAdapter. */
package com.realsil.sdk.core.bluetooth.scanner;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("MissingPermission")
public class ScannerPresenter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_SCANNING = 1;

    private final Context context;
    private final ScannerCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    private ScannerParams params;
    private boolean scanning;
    private boolean receiverRegistered;

    public ScannerPresenter(Context context, ScannerParams params, ScannerCallback callback) {
        this.context = context;
        this.params = params != null ? params : new ScannerParams(17);
        this.callback = callback;
    }

    public void init() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(discoveryReceiver, filter);
            receiverRegistered = true;
        }
    }

    public void setScannerParams(ScannerParams params) {
        this.params = params;
    }

    public boolean isScanning() {
        return scanning;
    }

    public List<ExtendedBluetoothDevice> getPairedDevices() {
        List<ExtendedBluetoothDevice> list = new ArrayList<>();
        if (adapter != null && adapter.getBondedDevices() != null) {
            for (BluetoothDevice d : adapter.getBondedDevices()) {
                list.add(new ExtendedBluetoothDevice(d, d.getName(), 0, null));
            }
        }
        return list;
    }

    public boolean scanDevice(boolean enable) {
        if (adapter == null || !adapter.isEnabled()) {
            setScanning(false);
            return false;
        }
        handler.removeCallbacks(stopRunnable);
        if (enable) {
            if (params.getScanMode() == 32) {
                adapter.startDiscovery();
            } else {
                BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
                if (scanner == null) {
                    return false;
                }
                scanner.startScan(leCallback);
            }
            setScanning(true);
            handler.postDelayed(stopRunnable, params.getScanPeriod());
        } else if (scanning) {
            if (params.getScanMode() == 32) {
                adapter.cancelDiscovery();
            } else if (adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(leCallback);
            }
            setScanning(false);
        }
        return true;
    }

    public void onDestroy() {
        scanDevice(false);
        if (receiverRegistered) {
            context.unregisterReceiver(discoveryReceiver);
            receiverRegistered = false;
        }
    }

    private void setScanning(boolean value) {
        boolean changed = scanning != value;
        scanning = value;
        if (changed && callback != null) {
            callback.onScanStateChanged(value ? STATE_SCANNING : STATE_IDLE);
        }
    }

    private void found(BluetoothDevice device, String name, int rssi, byte[] record) {
        if (device == null || !params.accepts(name)) {
            return;
        }
        if (callback != null) {
            callback.onNewDevice(new ExtendedBluetoothDevice(device, name, rssi, record));
        }
    }

    private final Runnable stopRunnable = () -> scanDevice(false);

    private final ScanCallback leCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : null;
            String name = result.getScanRecord() != null ? result.getScanRecord().getDeviceName() : null;
            if (name == null) {
                name = result.getDevice().getName();
            }
            found(result.getDevice(), name, result.getRssi(), record);
        }
    };

    private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                if (name == null && device != null) {
                    name = device.getName();
                }
                found(device, name, intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 0), null);
            } else if (params.getScanMode() == 32) {
                handler.removeCallbacks(stopRunnable);
                setScanning(false);
            }
        }
    };
}
