/* Stand-in for the Jieli bluetooth_connect SDK's BluetoothEventCallback (com.jieli.bluetooth_connect.interfaces.callback), which can't be had here: Bluetooth events, all optional. */
package com.jieli.bluetooth_connect.interfaces.callback;

import android.bluetooth.BluetoothDevice;

import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;

import java.util.UUID;

/**
 * Gives every Bluetooth event an empty default, so a subclass overrides only the events it
 * handles.
 */
public abstract class BluetoothEventCallback {
    public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {
    }

    public void onDiscoveryStatus(boolean bBle, boolean bStart) {
    }

    public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onConnection(BluetoothDevice device, int status) {
    }

    public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
    }

    public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {
    }

    public void onSppDataNotification(BluetoothDevice device, UUID sppUUID, byte[] data) {
    }

    public void onSwitchConnectedDevice(BluetoothDevice device) {
    }

    public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {
    }

    public void onError(ErrorInfo error) {
    }
}
