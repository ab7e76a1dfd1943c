/* Stand-in for the Jieli RCSP SDK's RcspUtil (com.jieli.jl_rcsp.util), which can't be had here: connection-state mapping and device helpers. */
package com.jieli.jl_rcsp.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

public class RcspUtil {
    public static final int CONNECTION_DISCONNECT = 0;
    public static final int CONNECTION_OK = 1;
    public static final int CONNECTION_CONNECTING = 3;

    /** BluetoothAdapter/BluetoothProfile states to the SDK's states. */
    public static int changeConnectStatus(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_CONNECTED:
                return CONNECTION_OK;
            case BluetoothAdapter.STATE_CONNECTING:
                return CONNECTION_CONNECTING;
            default:
                return CONNECTION_DISCONNECT;
        }
    }

    public static BluetoothDevice getRemoteDevice(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        return adapter.getRemoteDevice(address);
    }

    @SuppressWarnings("MissingPermission")
    public static String printBtDeviceInfo(BluetoothDevice device) {
        if (device == null) return "null";
        String name;
        try {
            name = device.getName();
        } catch (SecurityException e) {
            name = null;
        }
        return "[" + name + ", " + device.getAddress() + "]";
    }
}
