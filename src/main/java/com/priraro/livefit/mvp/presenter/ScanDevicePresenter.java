/*
 * Drives BLE device discovery for a scan screen. onCreate checks BLE support and fetches the
 * adapter. initBlePermission then runs a chain of permission request and Bluetooth-enable prompt:
 * permissions come first on Android 12 and up, and the enable check comes first below it, where a
 * grant ends in scanLeDevice(true). The scan callback decodes each advertisement with parseData
 * and passes it to the view only if it passes one of two filters. A scan ends after SCAN_PERIOD,
 * on pause, or on request, and connection-state events from the event bus go to the view.
 */
package com.priraro.livefit.mvp.presenter;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.contract.ScanDeviceContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.util.ParsedAd;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.themvp.mvp.BasePresenter;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * 扫描蓝牙设备
 */
public class ScanDevicePresenter extends BasePresenter<ScanDeviceContract.Model, ScanDeviceContract.View> {
    private BluetoothAdapter mBluetoothAdapter;//蓝牙适配器
    /**
     * Milliseconds before stopScaneRunnable stops a started scan, so 10000 gives a ten-second
     * scan.
     */
    private static final long SCAN_PERIOD = 10000;//扫描超时
    /**
     * Built with no Looper argument, so it posts to the looper of the thread that constructs the
     * presenter; it carries only the scan timeout.
     */
    private Handler mHandler = new Handler();
    public boolean mScanning;
    /**
     * Serves as the request code for both the Bluetooth-enable activity and the permission
     * request.
     */
    private static final int REQUEST_CODE = 1;
    private static final UUID SERVICE_UUID = UUID.fromString("000056ff-0000-1000-8000-00805f9b34fb");//蓝牙服务的UUID
    private UUID[] uuids = new UUID[]{SERVICE_UUID};//要连接的设备的服务集合

    /**
     * Points at the last presenter whose onCreate ran, until its onDestroy. It is assigned after initBle.
     */
    public static ScanDevicePresenter scanDevicePresenter;
    /**
     * Filled by initBle and passed to the request in requestPermissions; it stays null until
     * initBle has run.
     */
    private String[] permissions;

    @Inject
    public ScanDevicePresenter(ScanDeviceContract.View rootView) {
        super(rootView);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate() {
        initBle();
        scanDevicePresenter = this;
    }

    /**
     * The guard skips stopLeScan and the view update when no scan is running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause() {
        if (mScanning) {
            scanLeDevice(false);
        }
    }


    /**
     * 初始化蓝牙
     */
    private void initBle() {
        permissions = initPermissions2();
        // 检查本机是否支持BLE功能
        if (!mRootView.getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            mRootView.showMessage("此设备不支持蓝牙");
            mRootView.getActivity().finish();
        }
        // 初始化蓝牙适配器
        mBluetoothAdapter = ((BluetoothManager) mRootView.getActivity().getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        if (mBluetoothAdapter == null) {
            mRootView.showMessage("此设备不支持蓝牙");
            mRootView.getActivity().finish();
        }
    }

    /**
     * Lists the runtime permissions for the running SDK. On Android 12 and up that is Bluetooth
     * scan and connect plus coarse and fine location, four in all; below it, only the two location
     * permissions.
     */
    public String[] initPermissions2() {
        List<String> permissionList = new ArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionList.add(Manifest.permission.BLUETOOTH_SCAN);
            permissionList.add(Manifest.permission.BLUETOOTH_CONNECT);
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            permissionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            permissionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        return permissionList.toArray(new String[permissionList.size()]);
    }

    /**
     * 申请权限
     */
    public void initBlePermission() {
        // A null adapter means initBle found none or has not run yet, so initBle is tried again
        // before the chain starts.
        if (mBluetoothAdapter == null) {
            initBle();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {  // 仅 Android 12+ 申请权限
            requestPermissions();
        } else if (mBluetoothAdapter != null) {
            checkBleEnable();
        }
    }

    /**
     * 检测蓝牙是否开启
     */
    public void checkBleEnable() {
        // On Android 12 and up this is reached from the permission grant and only launches the
        // system enable prompt; the result returns to the activity under REQUEST_CODE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // A null from resolveActivity means no activity handles the intent, and then nothing
            // is launched.
            boolean isResolve = mRootView.getActivity().getPackageManager().resolveActivity(enableBtIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
            if (isResolve) {
                try {
                    mRootView.getActivity().startActivityForResult(enableBtIntent, REQUEST_CODE);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Below Android 12, an enabled adapter goes straight to the permission request, whose
            // grant starts the scan; a disabled one gets the enable prompt, and this call goes no
            // further.
            if (mBluetoothAdapter.isEnabled()) {
                requestPermissions();
            } else {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                boolean isResolve = mRootView.getActivity().getPackageManager().resolveActivity(enableBtIntent, PackageManager.MATCH_DEFAULT_ONLY) != null;
                if (isResolve) {
                    try {
                        mRootView.getActivity().startActivityForResult(enableBtIntent, REQUEST_CODE);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 检测权限
     */
    public void requestPermissions() {
        // 权限检查
        PermissionUtils.requestPermissions(mRootView.getActivity(), REQUEST_CODE, permissions,
                new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        // On Android 12 and up the grant leads on to the enable prompt. Below it
                        // the adapter was already found enabled, so the scan starts.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            checkBleEnable();
                        } else {
                            scanLeDevice(true);
                        }
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        for (String s : deniedPermissions) {
                            Timber.i("s===" + s);
                        }
                        mRootView.showMessage(mRootView.getActivity().getString(R.string.scan_ble_location_permission));
                    }
                });
    }

    /**
     * 扫描或停止扫描蓝牙设备
     */
    public void scanLeDevice(final boolean enable) {
        Log.d("", "scanLeDevice: ");
        mRootView.scanLeDevice(enable);

        if (enable) {
            mScanning = true;
            // 开始扫描
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            // 设置蓝牙扫描超时
            mHandler.removeCallbacks(stopScaneRunnable);
            // Removing any pending stop first makes a repeated start reset the timeout: starts at
            // 0 ms and 4000 ms stop the scan at 14000 ms, not at 10000 ms.
            mHandler.postDelayed(stopScaneRunnable, SCAN_PERIOD);
        } else {
            // stopLeScan is given the same callback object that startLeScan received.
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
            mScanning = false;
        }

    }

    /**
     * Posted by scanLeDevice(true) as the timeout, so it stops the scan by the same path as a
     * manual stop.
     */
    private Runnable stopScaneRunnable = () -> scanLeDevice(false);
    private BluetoothAdapter.LeScanCallback mLeScanCallback =
            new BluetoothAdapter.LeScanCallback() {

                @Override
                public void onLeScan(final BluetoothDevice device, int rssi,
                                     byte[] scanRecord) {
                    //扫描到设备，显示到界面的设备列表
                    ParsedAd parsedAd = parseData(scanRecord);
                    // A payload whose two parsed characters are "MD" is shown whatever the device
                    // name; calling equals on the literal also copes with a null com.
                    if ("MD".equals(parsedAd.com)) {
                        mRootView.addDevice(device, rssi, scanRecord);
                    } else if (!TextUtils.isEmpty(device.getName())) {

                        // Otherwise, only devices with a non-empty name that begins with "GJ" are
                        // shown.
                        if (device.getName().startsWith("GJ")) {
                            mRootView.addDevice(device, rssi, scanRecord);
                        }
                    }
                }
            };

    /**
     * Walks the advertisement as length-type-data records, where length counts the type byte plus
     * the data. A zero length, or fewer than three bytes left, ends the walk, and a later
     * manufacturer-specific record overwrites fields set by an earlier one.
     */
    public static ParsedAd parseData(byte[] adv_data) {
        ParsedAd parsedAd = new ParsedAd();

        // Little-endian order makes getShort read the first data byte as the low byte, so bytes
        // 0x34 0x12 give 0x1234.
        ByteBuffer buffer = ByteBuffer.wrap(adv_data).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            if (length == 0) break;
            byte type = buffer.get();
            // The label is cast because type is a signed byte, in which 0xFF reads as -1.
            switch (type) {
                case (byte) 0xFF:
                    try {
                        // A failed read, such as an underflow with one byte left, is only logged,
                        // and parsing goes on to the next block.
                        parsedAd.manufacturer = buffer.getShort();
                    } catch (Exception e) {
                        Timber.e("制造厂商获取异常：" + e.getMessage());
                    }
                    try {
                        // The flag is the 15th data byte, counted from the first manufacturer-id
                        // byte, and the two character bytes follow it. These reads ignore the
                        // record length, so the walk resumes after the last byte read.
                        for (int i = 0; i < 12; i++) {
                            buffer.get();
                        }
                        byte flag = buffer.get();
                        // A flag of 0x80 gives type 1, and 0x7F gives 0.
                        parsedAd.type = getBit(flag, 7);
                        char c1 = (char) buffer.get();
                        char c2 = (char) buffer.get();
                        parsedAd.com = String.valueOf(c1) + String.valueOf(c2);
                    } catch (Exception e) {
                        // Running out of bytes anywhere in this block sets type to 1 and com to
                        // "1", which the "MD" filter never matches.
                        parsedAd.type = 1;
                        parsedAd.com = "1";
                    }
                    break;
                default:
                    // Skips the other record's data, which is the length minus the type byte
                    // already read, and caps the jump at the limit. The & 0xFF reads length 0x81
                    // as 129, not -127.
                    buffer.position(Math.min(buffer.limit(), buffer.position() + (length & 0xFF) - 1));
                    break;
            }
        }
        return parsedAd;
    }

    /**
     * The byte is sign-extended before the shift and & 1 masks the extra bits off, so
     * getBit((byte) 0x80, 7) is 1.
     */
    public static int getBit(byte b, int index) {
        return (b >> index) & 1;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Only DEVICE_CONNECT_STATE_CHANGE with a Boolean payload is acted on. With no thread mode
     * set, EventBus delivers on the posting thread.
     */
    @Subscribe
    public void onEventMainThread(BaseEvent baseEvent) {
        switch (baseEvent.getEventType()) {
            case DEVICE_CONNECT_STATE_CHANGE:
                if (baseEvent.getObject() instanceof Boolean) {
                    mRootView.connectStateChange((Boolean) baseEvent.getObject());
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending post, including the scan timeout, so the timeout
        // cannot fire after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // The static reference is cleared only if it still points here, so it is left alone when
        // another presenter's onCreate has already replaced it.
        if (scanDevicePresenter == this) {
            scanDevicePresenter = null;
        }
        stopScaneRunnable = null;
        mLeScanCallback = null;
    }
}
