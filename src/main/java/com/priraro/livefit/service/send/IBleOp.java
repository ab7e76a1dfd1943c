package com.priraro.livefit.service.send;

import android.bluetooth.BluetoothGatt;

import java.util.UUID;

/**
 * The BLE write that SendBleDataThread drives; BleService implements it.
 */
public interface IBleOp {

    boolean writeDataByBle(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, byte[] block);

    int getBleMtu();
}
