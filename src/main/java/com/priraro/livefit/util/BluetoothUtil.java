/*
 * Helpers that look up a Bluetooth device by address, bond and unbond it, connect the headset
 * profile and check whether a GATT link is up. The address lookup and the GATT check go through
 * the system BluetoothManager. The hidden framework calls are found by reflection. A failure there
 * is logged and turned into false, or, when bonding over a transport, into a plain bond. The class
 * keeps no state, so the calls need no set order.
 */
package com.priraro.livefit.util;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import java.lang.reflect.Method;

import timber.log.Timber;

/**
 * Bonding and profile helpers; the hidden framework calls go through reflection.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtil {

    /**
     * Null when the system has no Bluetooth service, so callers must check before using the
     * adapter.
     */
    private static BluetoothAdapter getAdapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static BluetoothDevice getRemoteDevice(Context context, String address) {
        BluetoothAdapter adapter = getAdapter(context);
        // Checking the address first avoids the IllegalArgumentException that getRemoteDevice
        // throws for a malformed address; the check accepts only upper-case colon form such as
        // 00:11:22:AA:BB:CC.
        if (adapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    public static boolean createBond(Context context, BluetoothDevice device) {
        return device != null && device.createBond();
    }

    /**
     * Bonds over the given transport (BluetoothDevice.TRANSPORT_*), or the default one where the
     * framework has no such call.
     */
    public static boolean createBond(Context context, BluetoothDevice device, int transport) {
        if (device == null) return false;
        try {
            // getMethod throws NoSuchMethodException where the framework lacks this overload. The
            // catch then bonds without a transport, so the requested transport is dropped with
            // only a warning.
            Method method = BluetoothDevice.class.getMethod("createBond", int.class);
            // invoke boxes the int argument, and the Boolean cast unboxes the framework's result.
            return (Boolean) method.invoke(device, transport);
        } catch (Exception e) {
            Timber.w("createBond(transport) unavailable: %s", e.toString());
            return device.createBond();
        }
    }

    public static boolean removeBond(Context context, BluetoothDevice device) {
        if (device == null) return false;
        try {
            // Unlike createBond there is no fallback here: any reflective failure gives false.
            Method method = BluetoothDevice.class.getMethod("removeBond");
            return (Boolean) method.invoke(device);
        } catch (Exception e) {
            Timber.w("removeBond failed: %s", e.toString());
            return false;
        }
    }

    /**
     * Connects the headset (call audio) profile to the device.
     */
    public static boolean connectDeviceHfp(Context context, BluetoothHeadset headset, BluetoothDevice device) {
        if (headset == null || device == null) return false;
        try {
            Method method = BluetoothHeadset.class.getMethod("connect", BluetoothDevice.class);
            return (Boolean) method.invoke(headset, device);
        } catch (Exception e) {
            Timber.w("connectDeviceHfp failed: %s", e.toString());
            return false;
        }
    }

    public static boolean isBleConnected(Context context, BluetoothDevice device) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // Only the GATT profile's state is asked for, so a device linked by classic profiles alone
        // reads as not connected.
        return manager != null && device != null
                && manager.getConnectionState(device, BluetoothProfile.GATT) == BluetoothProfile.STATE_CONNECTED;
    }
}
