/*
 * Immutable pair of a Bluetooth device and an int connection status, set once in the constructor;
 * any int is stored as given, with no check against the known codes.
 */
package com.priraro.livefit.jieli.bean;

import android.bluetooth.BluetoothDevice;

/**
 * 设备连接状态: the device and its state (0 disconnected, 1 connected, 3 connecting).
 */
public class DeviceConnectionData {
    private final BluetoothDevice device;
    private final int status;

    public DeviceConnectionData(BluetoothDevice device, int status) {
        this.device = device;
        this.status = status;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "DeviceConnectionData{device=" + device + ", status=" + status + '}';
    }
}
