/*
 * Adapts the Jieli RCSP watch operation base class to the app's own Bluetooth layer. Outgoing data
 * is written through JLBluetoothHelper by device address. Connection changes and received data
 * come back through a listener registered in the constructor. That listener turns each address
 * into a BluetoothDevice and passes it to the parent's notify methods, and release unregisters it.
 * The isFirmwareOTA flag is only stored and returned here.
 */
package com.priraro.livefit.jieli;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.jieli.bluetooth.JLBluetoothHelper;
import com.priraro.livefit.jieli.bluetooth.OnDeviceStatusListener;
import com.priraro.livefit.util.BluetoothUtil;
import com.jieli.jl_rcsp.impl.WatchOpImpl;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.jl_rcsp.util.RcspUtil;

import java.util.Locale;

public class WatchManagerDemo extends WatchOpImpl {
    public static final String TAG =  "WatchManagerDemo";
    /**
     * Both callbacks turn the address back into a BluetoothDevice before handing it to the parent
     * class. This field is set before the constructor body runs, so it is non-null when the
     * constructor registers it.
     */
    private final OnDeviceStatusListener mOnDeviceStatusListener = new OnDeviceStatusListener() {

        @Override
        public void onConnectionChange(String address, int isConnect) {
            handleConnectionEvent(BluetoothUtil.getRemoteDevice(AppApplication.getInstance(), address), isConnect);
        }

        @Override
        public void onReceiveData(String address, byte[] data) {
            notifyReceiveDeviceData(BluetoothUtil.getRemoteDevice(AppApplication.getInstance(), address), data);
        }
    };

    private boolean isFirmwareOTA = false;

    public void setFirmwareOTA(boolean firmwareOTA) {
        isFirmwareOTA = firmwareOTA;
    }

    public boolean isFirmwareOTA() {
        return isFirmwareOTA;
    }

    public WatchManagerDemo() {
        super(1);
        // The helper singleton holds this listener, and so this instance, until release removes
        // it.
        JLBluetoothHelper.getInstance().addListener(mOnDeviceStatusListener);
        JL_Log.e(TAG, "init : " + this);
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // No device is tracked locally: each call looks up the helper's current MAC and resolves
        // it again.
        return BluetoothUtil.getRemoteDevice(AppApplication.getInstance(), JLBluetoothHelper.getInstance().getConnectedMac());
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice device, byte[] data) {
        System.out.println("发送表盘数据===="+data.length);
        // Both device and data are dereferenced here, so a null for either throws before anything
        // is written. The result is the helper's write result as is.
        return JLBluetoothHelper.getInstance().writeDataToJLDevice(device.getAddress(), data);
    }

    @Override
    public void release() {
        // The parent is released first and the listener removed afterwards.
        super.release();
        JLBluetoothHelper.getInstance().removeListener(mOnDeviceStatusListener);
    }

    private void handleConnectionEvent(BluetoothDevice device, int connectDeviceState) {
        JL_Log.i(TAG, String.format(Locale.getDefault(), "设备[%s]的连接状态: %d", device, connectDeviceState));
        // Only the connected and disconnected states reach setInitOTAOK. Any other state, such as
        // connecting, skips it but is still converted and reported below.
        if(connectDeviceState == BluetoothAdapter.STATE_CONNECTED){
            System.out.println("初始化ota成功=====");
            setInitOTAOK(true);
        }else if(connectDeviceState == BluetoothAdapter.STATE_DISCONNECTED) {
            setInitOTAOK(false);
        }
        // The Android adapter state is mapped to an RCSP connection status, because
        // notifyBtDeviceConnection takes the converted value.
        int changeConnectStatus = RcspUtil.changeConnectStatus(connectDeviceState);
        JL_Log.i(TAG, String.format(Locale.getDefault(), "原连接状态: %d ==> 转换后连接状态: %d", connectDeviceState, changeConnectStatus));
        notifyBtDeviceConnection(device, changeConnectStatus);
    }

    // Intentionally does nothing.
    private void setInitOTAOK(boolean isInit) {
    }
}
