/* Stand-in for Realtek's core SDK BluetoothInputDeviceManager (com.realsil.sdk.core.bluetooth.profile), which can't be had here: tells whether a device is a HID device. */
package com.realsil.sdk.core.bluetooth.profile;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;

public final class BluetoothInputDeviceManager {
    private BluetoothInputDeviceManager() {
    }

    @SuppressLint("MissingPermission")
    public static boolean isHidDevice(BluetoothDevice device) {
        if (device == null) {
            return false;
        }
        BluetoothClass cls = device.getBluetoothClass();
        return cls != null && cls.getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL;
    }
}
