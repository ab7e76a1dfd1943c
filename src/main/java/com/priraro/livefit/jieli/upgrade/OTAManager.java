/*
 * Adapts the JieLi BluetoothOTAManager library class to the app's own Bluetooth layer. Library
 * requests to connect, disconnect, send bytes or look up the device and GATT are routed to the
 * JLBluetoothHelper singleton and BleService. A listener registered in the constructor feeds
 * connection changes and received bytes back into the library. The constructor then applies a
 * fixed OTA configuration that includes the firmware path, and replays a "connected" event if a
 * device is already up. startOTA wraps the caller's callback so reconnect details are kept in
 * static fields for connectBluetoothDevice, and the firmware file is deleted when an upgrade
 * stops; release unregisters the listener.
 */
package com.priraro.livefit.jieli.upgrade;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.jieli.bluetooth.JLBluetoothHelper;
import com.priraro.livefit.jieli.bluetooth.OnDeviceStatusListener;
import com.priraro.livefit.jieli.test.util.AppUtil;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.BluetoothUtil;
import com.jieli.component.utils.FileUtil;
import com.jieli.jl_bt_ota.impl.BluetoothOTAManager;
import com.jieli.jl_bt_ota.interfaces.IUpgradeCallback;
import com.jieli.jl_bt_ota.model.BluetoothOTAConfigure;
import com.jieli.jl_bt_ota.model.base.BaseError;

import java.io.File;

/**
 * 处理OTA的管理类
 */
public class OTAManager extends BluetoothOTAManager {
    private static final String TAG = "OTAManager";
    public final static String OTA_ZIP_SUFFIX = ".zip";
    public final static String OTA_FILE_SUFFIX = ".ufw";
    public final static String OTA_FILE_NAME = "update" + OTA_FILE_SUFFIX;
    private boolean isBool = false;

    /**
     * Turns each helper event keyed by MAC address into the BluetoothDevice form the library
     * methods expect.
     */
    private final OnDeviceStatusListener mOnDeviceStatusListener = new OnDeviceStatusListener() {

        @Override
        public void onConnectionChange(String address, int status) {
            BluetoothDevice device = BluetoothUtil.getRemoteDevice(AppApplication.getInstance(), address);
            // For example, BluetoothAdapter.STATE_CONNECTED reaches the library as status 1.
            onBtDeviceConnection(device, convertConnectionStatus(status));
        }

        @Override
        public void onReceiveData(String address, byte[] data) {
            final BluetoothDevice device = BluetoothUtil.getRemoteDevice(AppApplication.getInstance(), address);
            onReceiveDeviceData(device, data);
        }
    };

    /**
     * The listener is added before configureOTA, so any connection the helper reports from this
     * point on reaches the library.
     */
    public OTAManager(Context context) {
        super(context);
        JLBluetoothHelper.getInstance().addListener(mOnDeviceStatusListener);
        configureOTA();
    }

    @Override
    public BluetoothDevice getConnectedDevice() {
        // The MAC is read from the helper on each call, so the result follows whatever device the
        // helper currently has connected.
        return BluetoothUtil.getRemoteDevice(AppApplication.getInstance(), JLBluetoothHelper.getInstance().getConnectedMac());
    }

    @Override
    public BluetoothGatt getConnectedBluetoothGatt() {
        return BleService.getBle().mBluetoothGatt;
    }

    @Override
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        Log.d(TAG, "connectBluetoothDevice: ");
        // reconnectAddr stays null until onNeedReconnect runs, and checkBluetoothAddress(null) is
        // false, so before that any call goes straight to a normal connect.
        if (BluetoothAdapter.checkBluetoothAddress(reconnectAddr) &&
                TextUtils.equals(bluetoothDevice.getAddress(), reconnectAddr) &&
                isUseNewWay) {
            // 新方式回连时直接回调连接状态，不再发起连接
            onBtDeviceConnection(bluetoothDevice, 1);
            return;
        }
        // Otherwise the connection is made through the helper by address; the result comes back
        // later through mOnDeviceStatusListener.
        JLBluetoothHelper.getInstance().connectDevice(bluetoothDevice.getAddress());
    }

    @Override
    public void disconnectBluetoothDevice(BluetoothDevice bluetoothDevice) {
        // The argument is ignored; the helper drops whatever device it currently holds.
        JLBluetoothHelper.getInstance().disconnectDevice();
    }

    @Override
    public boolean sendDataToDevice(BluetoothDevice bluetoothDevice, byte[] data) {
        System.out.println("发送OTA数据====" + data.length);
        // The helper's write result is returned as the library's send result.
        return JLBluetoothHelper.getInstance().writeDataToJLDevice(bluetoothDevice.getAddress(), data);
    }

    @Override
    public void release() {
        // After this, helper events are no longer forwarded into the library.
        super.release();
        JLBluetoothHelper.getInstance().removeListener(mOnDeviceStatusListener);
    }

    @Override
    public void startOTA(IUpgradeCallback callback) {
        super.startOTA(new CustomUpgradeCallback(callback));
    }

    // 将连接状态转换为OTA库使用的状态码
    private int convertConnectionStatus(int status) {
        // Connecting becomes 3, connected becomes 1, and every other value becomes 0.
        switch (status) {
            case BluetoothAdapter.STATE_CONNECTING:
                return 3;
            case BluetoothAdapter.STATE_CONNECTED:
                return 1;
            default:
                return 0;
        }
    }

    private void configureOTA() {
        BluetoothOTAConfigure configure = BluetoothOTAConfigure.createDefault();
        // Priority 0, MTU change off, MTU taken from the application, device authentication off
        // and library reconnect off.
        configure.setPriority(0)
                .setNeedChangeMtu(false)
                .setMtu(AppApplication.getInstance().getRealMtu())
                .setUseAuthDevice(false) // 关闭设备验证功能
                .setUseReconnect(false);
        String tempPath = AppUtil.createFilePath(AppApplication.getInstance(), "upgrade");
        File tempFile = new File(tempPath);
        boolean exists = tempFile.exists();
        // The directory counts as usable if it already exists or mkdir succeeds; if mkdir fails,
        // no firmware path is set here.
        if (!exists ? tempFile.mkdir() : exists) {
            // Looks up a path in the upgrade directory using the .ufw suffix; on null, the fixed
            // name is used instead, giving "<tempPath>/update.ufw".
            String upgradeFile = AppUtil.obtainUpdateFilePath(tempPath, OTA_FILE_SUFFIX);
            if (null != upgradeFile) {
                configure.setFirmwareFilePath(upgradeFile);
            } else {
                configure.setFirmwareFilePath(tempPath + "/" + OTA_FILE_NAME);
            }
        }
        // The configuration must be applied before the connection replay below, so the library
        // starts from these settings.
        configure(configure);
        // Check the connected Bluetooth devices and take the initiative to trigger the
        // device connection callback
        if (JLBluetoothHelper.getInstance().isConnected()) {
            BluetoothDevice device = getConnectedDevice();
            onBtDeviceConnection(device, 1);
        }
    }

    // 将最后一个不为FF的字节加一，生成下一个地址
    private String buildNextAddress(String[] macs) {
        try {
            int index = 0;
            // Scans from the last part backwards to the first one not equal to "FF"
            // (case-sensitive). If every part is "FF", index becomes -1, macs[-1] throws, and the
            // catch returns "".
            for (int i = macs.length; i > -1; i--) {
                index = i - 1;
                System.out.println("hu:" + macs[index]);
                if (!macs[index].equals("FF")) {
                    break;
                }
            }
            System.out.println("index:" + index);
            String address = "";
            // Example: AA:BB:CC:DD:EE:FF stops at index 4, so the result is AA:BB:CC:DD:EF:FF.
            for (int i = 0; i < macs.length; i++) {
                if (i != 0) {
                    address += ":";
                }
                if (i == index) {
                    address += incrementHexByte(macs[i]);
                } else {
                    address += macs[i];
                }
            }
            return address;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private String incrementHexByte(String hexStr) {
        // 将16进制字符串转换为十进制整数
        int number = Integer.parseInt(hexStr, 16);

        // 将整数加一
        number++;
        // Input "FE" becomes 255 and gives an empty string.
        if (number == 255) {
            return "";
        }
        // 将整数转换为16进制字符串，并确保是两位数
        String incrementedHex = number > 0x0F ? Integer.toHexString(number) : "0" + Integer.toHexString(number);

        // 返回大写形式
        return incrementedHex.toUpperCase();
    }

    /**
     * These static fields are shared by every instance; onNeedReconnect writes them and
     * connectBluetoothDevice reads them.
     */
    public static String reconnectAddr;
    public static boolean isUseNewWay;

    /**
     * Passes every upgrade event on to the caller's callback, if one was given, and adds two side
     * effects: it records reconnect details and deletes the firmware file on stop.
     */
    private final class CustomUpgradeCallback implements IUpgradeCallback {
        private final IUpgradeCallback mIUpgradeCallback;

        public CustomUpgradeCallback(IUpgradeCallback callback) {
            this.mIUpgradeCallback = callback;
        }

        @Override
        public void onStartOTA() {
            if (null != mIUpgradeCallback) {
                mIUpgradeCallback.onStartOTA();
            }
        }

        @Override
        public void onNeedReconnect(String newBleAddr, boolean isUseNewReconnectWay) {
            // The values are stored before forwarding, so a connect started from the caller's
            // callback already sees the new address and mode.
            reconnectAddr = newBleAddr;
            isUseNewWay = isUseNewReconnectWay;
            if (null != mIUpgradeCallback) {
                mIUpgradeCallback.onNeedReconnect(newBleAddr, isUseNewReconnectWay);
            }
        }

        @Override
        public void onProgress(int type, float progress) {
            if (null != mIUpgradeCallback) {
                mIUpgradeCallback.onProgress(type, progress);
            }
        }

        @Override
        public void onStopOTA() {
            if (null != mIUpgradeCallback) {
                mIUpgradeCallback.onStopOTA();
            }
            // The file is deleted only on stop, not on cancel or error, so a new firmware file
            // must be placed before the next upgrade.
            String filePath = getBluetoothOption().getFirmwareFilePath();
            if (null != filePath) {
                FileUtil.deleteFile(new File(filePath));
            }
        }

        @Override
        public void onCancelOTA() {
            if (null != mIUpgradeCallback) {
                mIUpgradeCallback.onCancelOTA();
            }
        }

        @Override
        public void onError(BaseError baseError) {
            if (null != mIUpgradeCallback) {
                mIUpgradeCallback.onError(baseError);
            }
        }
    }
}
