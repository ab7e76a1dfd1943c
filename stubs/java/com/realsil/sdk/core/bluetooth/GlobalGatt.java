/* Stand-in for Realtek's core SDK GlobalGatt (com.realsil.sdk.core.bluetooth), which can't be had here: one shared BluetoothGatt per device address. */
package com.realsil.sdk.core.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("MissingPermission")
public final class GlobalGatt {
    /** Whether a failed link is closed (true) or only disconnected. */
    public static boolean CLOSE_GATT_ENABLED = true;

    private static GlobalGatt instance;
    private final Context context;
    private final Map<String, BluetoothGatt> gatts = new HashMap<>();

    private GlobalGatt(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized void initial(Context context) {
        if (instance == null) {
            instance = new GlobalGatt(context);
        }
    }

    public static GlobalGatt getInstance() {
        return instance;
    }

    public synchronized boolean connect(String address, BluetoothGattCallback callback) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || address == null) {
            return false;
        }
        close(address);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        BluetoothGatt gatt = device.connectGatt(context, false, callback, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            return false;
        }
        gatts.put(address, gatt);
        return true;
    }

    public synchronized BluetoothGatt getBluetoothGatt(String address) {
        return gatts.get(address);
    }

    public synchronized boolean writeCharacteristic(String address, BluetoothGattCharacteristic characteristic) {
        BluetoothGatt gatt = gatts.get(address);
        return gatt != null && characteristic != null && gatt.writeCharacteristic(characteristic);
    }

    public synchronized void close(String address) {
        BluetoothGatt gatt = gatts.remove(address);
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }
}
