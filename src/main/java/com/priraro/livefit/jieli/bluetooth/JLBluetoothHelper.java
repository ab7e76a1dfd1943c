/*
 * Singleton that tracks which BLE device is connected and relays device events to listeners. The
 * constructor registers a local broadcast receiver. The receiver records the MAC on connect,
 * clears it on disconnect, and forwards connection changes and received bytes to DeviceStatusCb,
 * which delivers them on the main thread. Connecting and disconnecting go through the
 * application's BLE service. Writes go to the command manager only for the currently connected
 * MAC. destroy undoes the registration and clears the listeners, so the next getInstance builds a
 * fresh instance.
 */
package com.priraro.livefit.jieli.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.manager.CommandManager;
import com.jieli.bluetooth_connect.bean.ErrorInfo;
import com.jieli.bluetooth_connect.bean.ble.BleScanMessage;
import com.jieli.bluetooth_connect.interfaces.callback.BluetoothEventCallback;
import com.jieli.jl_rcsp.util.CHexConver;
import com.jieli.jl_rcsp.util.JL_Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class JLBluetoothHelper {
    /**
     * Null while nothing is connected; only the broadcast receiver writes it.
     */
    private String mConnectedMac;
    private ConnectionBroadcast mConnectionBroadcast;

    /**
     * Library event handler that only acts in onBleDataBlockChanged, where it logs; every other
     * method is empty.
     */
    private final BluetoothEventCallback mBtEventCallback = new BluetoothEventCallback() {
        @Override
        public void onAdapterStatus(boolean bEnabled, boolean bHasBle) {

        }

        @Override
        public void onDiscoveryStatus(boolean bBle, boolean bStart) {

        }

        @Override
        public void onDiscovery(BluetoothDevice device, BleScanMessage bleScanMessage) {

        }

        @Override
        public void onConnection(BluetoothDevice device, int status) {

        }

        @Override
        public void onBleDataBlockChanged(BluetoothDevice device, int block, int status) {
            Log.d(TAG, "onBleDataBlockChanged: ");
        }

        @Override
        public void onBleDataNotification(BluetoothDevice device, UUID serviceUuid, UUID characteristicsUuid, byte[] data) {

        }

        @Override
        public void onSppDataNotification(BluetoothDevice device, UUID sppUUID, byte[] data) {

        }

        @Override
        public void onSwitchConnectedDevice(BluetoothDevice device) {

        }

        @Override
        public void onShowDialog(BluetoothDevice device, BleScanMessage bleScanMessage) {

        }

        @Override
        public void onError(ErrorInfo error) {

        }
    };
    private final DeviceStatusCb mDeviceStatusCb = new DeviceStatusCb();

    private static final String TAG = "JLBluetoothHelper";
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile JLBluetoothHelper instance;

    private JLBluetoothHelper() {
        // 注册广播监听
        registerConnectionBroadcast();
    }

    public static JLBluetoothHelper getInstance() {
        if (null == instance) {
            synchronized (JLBluetoothHelper.class) {
                // This second check inside the lock stops two racing threads from each building an
                // instance. That would register two receivers and split the listeners between
                // them.
                if (null == instance) {
                    instance = new JLBluetoothHelper();
                }
            }
        }
        return instance;
    }

    public void addListener(OnDeviceStatusListener listener) {
        mDeviceStatusCb.addListener(listener);
    }

    public void removeListener(OnDeviceStatusListener listener) {
        mDeviceStatusCb.removeListener(listener);
    }

    /**
     * The receiver is removed first, so no broadcast reaches the released callback; a caller still
     * holding the old instance keeps a helper that no longer hears events.
     */
    public void destroy() {
        unregisterConnectionBroadcast();
        mDeviceStatusCb.release();
        instance = null;
    }

    public boolean isConnected() {
        // checkBluetoothAddress rejects null and requires uppercase colon-separated hex, so
        // "00:11:22:AA:BB:CC" counts as connected while "00:11:22:aa:bb:cc" does not.
        return BluetoothAdapter.checkBluetoothAddress(mConnectedMac);
    }

    /**
     * 获取连接的BLE设备mac
     *
     * @return mac
     */
    public String getConnectedMac() {
        return mConnectedMac;
    }

    /**
     * 连接BLE设备
     *
     * @param device 设备mac
     */
    public void connectDevice(String device) {
        //获取服务
        AppApplication.getInstance().getBleService().connect(device,false);
    }

    /**
     * 断开连接BLE设备
     */
    public void disconnectDevice() {
        //获取服务
        AppApplication.getInstance().getBleService().disconnect(true);
    }

    /**
     * Returns true only when mac matches the connected MAC and jli is non-empty. True means the
     * bytes were handed to the command manager, not that the device received them.
     * TextUtils.equals treats two nulls as equal, so a null mac while nothing is connected also
     * passes the MAC check.
     */
    public boolean writeDataToJLDevice(String mac, byte[] jli) {
        boolean isOK = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd 'at' HH:mm:ss");
        Date date = new Date(System.currentTimeMillis());
        if (TextUtils.equals(mac, getConnectedMac())) {
            if (jli != null && jli.length > 0) {
                CommandManager.getInstance(AppApplication.getInstance()).sendJLData(jli);
                isOK = true;
            }
        }
        return isOK;
    }

    private void setConnectedMac(String mac) {
        mConnectedMac = mac;
    }

    /************************************ 连接广播 **********************************************/
    private class ConnectionBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String mac = intent.getStringExtra("device_mac");
            JL_Log.d(TAG, "action======" + action + ", mac = " + mac);
            // The MAC is stored before listeners are told, so a listener that calls
            // getConnectedMac or isConnected during the callback sees the new device.
            if ("ACTION_JL_BLE_CONNECTED".equals(action)) {
                setConnectedMac(mac);
                mDeviceStatusCb.onConnectionChange(mac,
                        BluetoothAdapter.STATE_CONNECTED);
            } else if ("ACTION_GATT_DISCONNECTED".equals(action)) {
                // A disconnect for a different MAC leaves the stored one alone, yet listeners are
                // still notified with that other MAC.
                if (TextUtils.equals(mac, getConnectedMac())) {
                    setConnectedMac(null);
                }
                mDeviceStatusCb.onConnectionChange(mac,
                        BluetoothAdapter.STATE_DISCONNECTED);
            } else if ("ACTION_JL_DATA_AVAILABLE".equals(action)) {
                // Passed on as read, so listeners may receive null if the extra is absent.
                byte[] datas = intent.getByteArrayExtra("receive_data");
                JL_Log.e(TAG, String.format(Locale.getDefault(),
                        "onReceiveData 接收到设备[%s]的数据[%s]", mac,
                        CHexConver.byte2HexStr(datas)));
                mDeviceStatusCb.onReceiveData(mac, datas);
            }
        }
    }

    private void registerConnectionBroadcast() {
        // The null check keeps a second call from registering the receiver twice.
        if (null == mConnectionBroadcast) {
            mConnectionBroadcast = new ConnectionBroadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("ACTION_JL_BLE_CONNECTED");
            intentFilter.addAction("ACTION_GATT_DISCONNECTED");
            intentFilter.addAction("ACTION_JL_DATA_AVAILABLE");

            LocalBroadcastManager.getInstance(AppApplication.getInstance())
                    .registerReceiver(mConnectionBroadcast, intentFilter);
        }
    }

    private void unregisterConnectionBroadcast() {
        if (null != mConnectionBroadcast) {
            LocalBroadcastManager.getInstance(AppApplication.getInstance())
                    .unregisterReceiver(mConnectionBroadcast);
            // Cleared so a later register call can create and register a new receiver.
            mConnectionBroadcast = null;
        }
    }


}
