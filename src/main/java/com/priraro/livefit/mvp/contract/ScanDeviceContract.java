/*
 * Lets the presenter start or stop scanning through the view, report connection state, and add
 * each found BluetoothDevice together with its signal strength and scan record bytes.
 */
package com.priraro.livefit.mvp.contract;

import android.bluetooth.BluetoothDevice;

import androidx.appcompat.app.AppCompatActivity;

import com.priraro.themvp.mvp.IModel;
import com.priraro.themvp.mvp.IView;

/**
 * 説明: 契约类
 */
public interface ScanDeviceContract {

    interface View extends IView {
        AppCompatActivity getActivity();
        void scanLeDevice(boolean enable);
        void connectStateChange(boolean isConnect);
        void addDevice(BluetoothDevice bluetoothDevice, int rssi, byte[] scanRecord);

    }

    interface Model extends IModel {

    }
}
