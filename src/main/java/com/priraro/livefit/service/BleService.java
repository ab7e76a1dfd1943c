/*
 * Keeps one BLE GATT link to a saved device address and reconnects it through a Handler when the
 * link drops by itself. Each connect runs connection, service discovery, one descriptor write per
 * notifying characteristic and, for one device type, an MTU request, before ACTION_GATT_CONNECTED
 * starts the send thread. Outgoing bytes arrive as local ACTION_SEND_DATA_TO_BLE broadcasts, are
 * mapped to a service and characteristic by data type, and are paced by wake-ups from
 * onCharacteristicWrite. Notifications are re-broadcast locally, but UUID_NOTIFICATION2 frames
 * from devices not yet authenticated go to RcspAuth. connect and disconnect share lock, and the
 * service also records, converts and plays microphone audio.
 */
package com.priraro.livefit.service;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.companion.AssociationRequest;
import android.companion.BluetoothDeviceFilter;
import android.companion.CompanionDeviceManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.Constant;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.jieli.ui.upgrade.UpgradeViewModel2;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.service.send.IBleOp;
import com.priraro.livefit.service.send.OnThreadStateListener;
import com.priraro.livefit.service.send.SendBleDataThread;
import com.priraro.livefit.util.BluetoothUtil;
import com.priraro.livefit.util.CloseUtils;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.CrashHandler1;
import com.priraro.livefit.util.PcmToWavUtil;
import com.priraro.livefit.util.SPUtils;
import com.jieli.jl_rcsp.impl.RcspAuth;
import com.jieli.jl_rcsp.util.CHexConver;
import com.jieli.jl_rcsp.util.JL_Log;
import com.jieli.jl_rcsp.util.RcspUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

public class BleService extends Service {
    private final String TAG = BleService.class.getSimpleName();

    /**
     * Action strings sent through LocalBroadcastManager. ACTION_GATT_CONNECTED and
     * ACTION_GATT_DISCONNECTED also change the connection state and the send thread inside
     * broadcastUpdate before the intent goes out.
     */
    public final static String ACTION_GATT_CONNECTED =
            "ACTION_GATT_CONNECTED";
    public final static String ACTION_GATT_DISCONNECTED =
            "ACTION_GATT_DISCONNECTED";
    public final static String ACTION_GATT_SERVICES_DISCOVERED =
            "ACTION_GATT_SERVICES_DISCOVERED";
    public final static String ACTION_DATA_AVAILABLE =
            "ACTION_DATA_AVAILABLE";
    /**
     * The only action this service's own local receiver listens for. It carries the bytes in
     * EXTRA_VALUE and a data type in EXTRA_TYPE.
     */
    public static final String ACTION_SEND_DATA_TO_BLE =
            "ACTION_SEND_DATA_TO_BLE";
    public static final String ACTION_JL_DATA_AVAILABLE =
            "ACTION_JL_DATA_AVAILABLE";
    public static final String ACTION_JL_BLE_CONNECTED =
            "ACTION_JL_BLE_CONNECTED";

    /**
     * EXTRA_RECV_DATA carries notified bytes and EXTRA_DEVICE_MAC the device address on outgoing
     * broadcasts. EXTRA_VALUE and EXTRA_TYPE are read from incoming send requests.
     */
    public static final String EXTRA_RECV_DATA = "receive_data";
    public static final String EXTRA_VALUE = "send_data";
    public static final String EXTRA_TYPE = "dataType";
    public static final String EXTRA_DEVICE_MAC ="device_mac";

    /**
     * Values for EXTRA_TYPE, resolved in putSendTask. DIAL_DATA goes to the dial service, JL_DATA
     * to UUID_SERVICE2/UUID_WRITE2, and COMM_DATA or any unknown value to SERVICE_UUID/WRITE_UUID.
     */
    public static final int COMM_DATA  = 1;
    public static final int DIAL_DATA = 2;
    public static final int JL_DATA = 3;

    private BluetoothManager mBluetoothManager;
    public BluetoothAdapter mBluetoothAdapter;
    /**
     * The current GATT client. connect sets it and close releases it and sets it to null. Most
     * methods treat null as "not connected" and return early.
     */
    public BluetoothGatt mBluetoothGatt;

    /**
     * Values for mConnState. CONNECTING is set only by connect, while the GATT connection is being
     * opened.
     */
    public static final int CONN_STATE_DISCONNECTED = 0x00;
    public static final int CONN_STATE_CONNECTING = 0x01;
    public static final int CONN_STATE_CONNECTED = 0x02;
    /**
     * Set to CONNECTED on STATE_CONNECTED and again by the ACTION_GATT_CONNECTED broadcast.
     * putSendTask and writeRXCharacteristic refuse to write unless it is CONNECTED. disconnect
     * uses it to choose between a graceful gatt.disconnect and an immediate close.
     */
    private int mConnState;
    /**
     * Recording and playback use the same settings, 11025 Hz, 16-bit PCM and mono, so a file
     * written by RecordAudio is read back in the same sample format.
     */
    private int frequency = 11025;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    int audiosource = MediaRecorder.AudioSource.MIC;
    int channelConfig = AudioFormat.CHANNEL_CONFIGURATION_MONO;

    private SendDataToBleReceiver sendDataToBleReceiver;

    /**
     * Message codes for mHandler. ENABLE_DIAL_NOTIFY is declared further down and is handled by
     * the same switch.
     */
    private static final int STOP_SCAN = 0x02;
    private static final int CONNECT_DEVICE = 0x01;
    private static final int SELECT_DEVICE_REQUEST_CODE = 42;
    private String mDeviceName;
    private String mDeviceAddress;
    /**
     * The address searchDevice is looking for. mScanCallback compares every scan result to it, so
     * a null or empty value never matches.
     */
    private String mScanAddress;
    private boolean mScanning;
    /**
     * Holds the RcspAuth result for each address. Entries are removed when a disconnect is
     * broadcast and cleared in onDestroy. A missing entry counts as not authenticated.
     */
    private final Map<String, Boolean> mAuthDeviceMap = new HashMap<>();
    /**
     * Holds the last result of createBond's reflective call.
     */
    public static boolean isConnected = false;

    /**
     * Monitor shared by connect and disconnect so that their updates of isRetryConnect, the
     * addresses and mBluetoothGatt do not interleave.
     */
    private final Object lock = new Object();

    private SendBleDataThread sendBleDataThread;
    private RcspAuth mRcspAuth;
    /**
     * When true, STATE_DISCONNECTED schedules CONNECT_DEVICE after 500 ms. connect sets it from
     * its needReconnect argument and STATE_CONNECTED sets it true. disconnect sets it false, so a
     * disconnect asked for by code is not followed by a reconnect.
     */
    private boolean isRetryConnect = true;
    /**
     * The last newState passed to onConnectionStateChange, kept static so that it can be read
     * without a service reference.
     */
    public static int newState2 = 0;
    /**
     * Set in onCreate and returned by getBle. It stays null until the service has been created
     * once.
     */
    public static BleService bleService;

    private CompanionDeviceManager deviceManager;
    private BluetoothDeviceFilter deviceFilter;
    private AssociationRequest pairingRequest;

    /**
     * Returns the LocalBinder, so bound clients in the same process call this service's public
     * methods directly.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public static BleService getBle(){
        return bleService;
    }

    /**
     * Bluetooth objects and receivers are set up before the CONNECT_DEVICE message fires one
     * second later, and that message reconnects to the saved MAC_ADDRESS. The send_data
     * HandlerThread backs backgroundHandler, which onCharacteristicWrite uses to delay its
     * send-thread wake-ups off the GATT callback.
     */
    @Override
    public void onCreate() {
        bleService = this;
        CrashHandler1.getInstance().init(this);
        super.onCreate();

        initialize();
        registerReceiver();
        //检查该设备是否连接
        mDeviceName = SPUtils.getString(this, "DEVICE_NAME_");
        // The first reconnect attempt to the address stored under MAC_ADDRESS. It does nothing if
        // that preference is empty.
        mHandler.sendEmptyMessageDelayed(CONNECT_DEVICE,1000);
        HandlerThread sendDataThread = new HandlerThread("send_data");
        sendDataThread.start();
        backgroundHandler = new Handler(sendDataThread.getLooper());
    }

    /**
     * Returns early, leaving the adapter and mRcspAuth unset, when the manager or the adapter is
     * missing; connect checks for a null adapter. The HEADSET proxy arrives asynchronously, so
     * mBluetoothHeadset stays null until onServiceConnected runs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void initialize() {
        if (mBluetoothManager == null) {
            mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (mBluetoothManager == null) return;
        }
        mBluetoothAdapter = mBluetoothManager.getAdapter();
        if (mBluetoothAdapter == null) return;
        mBluetoothAdapter.getProfileProxy(this, new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if(profile == BluetoothProfile.HEADSET) {
                    mBluetoothHeadset = (BluetoothHeadset) proxy;
                }
            }
            @Override
            public void onServiceDisconnected(int profile) {
                if(profile == BluetoothProfile.HEADSET) {
                    mBluetoothHeadset = null;
                }
            }
        }, BluetoothProfile.HEADSET);
        // Authentication timeout in milliseconds: 20000 ms, which is 20 seconds.
        RcspAuth.setAuthTimeout(20000);
        // The sender RcspAuth uses for its frames. It writes them through
        // CommandManager.sendJLData and returns false, without sending, while the app reports no
        // connection.
        mRcspAuth = new RcspAuth((device, data) -> {
            if(!AppApplication.getInstance().isConnected) return false;
            CommandManager.getInstance(getApplicationContext()).sendJLData(data);
            return true;
        }, new RcspAuth.OnRcspAuthListener() {
            @Override
            public void onInitResult(boolean b) {
                JL_Log.d(TAG, "[onInitResult] >>> " + b);
            }

            // Records success for the address, then broadcasts ACTION_JL_BLE_CONNECTED. That
            // action takes broadcastUpdate's default branch, so the connection state does not
            // change.
            @Override
            public void onAuthSuccess(BluetoothDevice bluetoothDevice) {
                JL_Log.i(TAG, "[onAuthSuccess] >>> " + RcspUtil.printBtDeviceInfo(bluetoothDevice));
                updateDeviceAuthState(bluetoothDevice.getAddress(), true);
                broadcastUpdate(ACTION_JL_BLE_CONNECTED, bluetoothDevice.getAddress());
            }

            // A failure changes state only when productId contains "F". In that case the address
            // is marked as failed and the link is dropped through disconnect(false), which also
            // stops automatic reconnects. For other products the failure is only logged.
            @Override
            public void onAuthFailed(BluetoothDevice bluetoothDevice, int i, String s) {
                JL_Log.e(TAG, "[onAuthFailed] >>> " + RcspUtil.printBtDeviceInfo(bluetoothDevice) + ", code = " + i + ", " + s);
                Timber.e("[onAuthFailed] >>> " + RcspUtil.printBtDeviceInfo(bluetoothDevice) + ", code = " + i + ", " + s);
                if(AppApplication.getInstance().productId.contains("F")){
                    updateDeviceAuthState(bluetoothDevice.getAddress(), false);
                    disconnect(false);
                }

            }
        });
    }

    /**
     * System Bluetooth events go to mBtReceiver through the Context. Send requests are registered
     * with LocalBroadcastManager, so only senders in the same process reach SendDataToBleReceiver.
     * A2DP changes are registered, but mBtReceiver's switch has no case for them.
     */
    private void registerReceiver(){
        //增加状态监听
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);//适配器状态: 打开/关闭
        intentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);//配对状态
        intentFilter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);//A2DP标准
        registerReceiver(mBtReceiver, intentFilter);

        sendDataToBleReceiver = new SendDataToBleReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(sendDataToBleReceiver, makeGattUpdateIntentFilter());
    }

    /**
     * Undoes both registrations made in registerReceiver.
     */
    private void unregisterReceiver(){
        if(sendDataToBleReceiver != null){
            LocalBroadcastManager.getInstance(this)
                    .unregisterReceiver(sendDataToBleReceiver);
        }

        unregisterReceiver(mBtReceiver);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * Receivers are removed first, so no new send requests or adapter events arrive. Next,
     * disconnect(false) clears isRetryConnect, then the send thread stops, RcspAuth is destroyed
     * and the headset proxy is closed. Last, the send_data looper quits and pending messages such
     * as a queued CONNECT_DEVICE are dropped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        disconnect(false);
        stopSendThread();
        releaseRcspAuth();
        if (mBluetoothHeadset != null) {
            mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
        }
        backgroundHandler.getLooper().quit();
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created in a field initializer, so it uses the looper of the thread that constructs the
     * service. CONNECT_DEVICE reads MAC_ADDRESS again each time it runs, so after disconnect(true)
     * has blanked the address, connect returns at once.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            System.out.println("connection====="+msg.what);
            switch (msg.what) {
                case CONNECT_DEVICE:
                    connect(SPUtils.getString(BleService.this, "MAC_ADDRESS"), true);
                    break;
                case STOP_SCAN:
                    // Stops the scan only if searchDevice started one. mScanning is reset so that
                    // a later search can start a new scan.
                    if (mBluetoothAdapter != null && mScanning) {
                        mBluetoothAdapter.stopLeScan(mScanCallback);
                        mScanning = false;
                    }
                    break;
                case ENABLE_DIAL_NOTIFY:
                    enableDialNotification();
                    break;
            }
        }
    };

    /**
     * When the address searchDevice is looking for shows up, this callback asks for the scan to
     * stop and schedules a connect one second later. Results can keep arriving until STOP_SCAN is
     * handled, and each match queues another CONNECT_DEVICE.
     */
    private final BluetoothAdapter.LeScanCallback mScanCallback = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (device != null && device.getAddress().equals(mScanAddress)) {
                mHandler.sendEmptyMessage(STOP_SCAN);
                mHandler.sendEmptyMessageDelayed(CONNECT_DEVICE, 1000);
            }
        }
    };

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // Characteristics still waiting to have notifications enabled. Only one descriptor write
        // can be outstanding at a time, so onServicesDiscovered starts the first write and each
        // onDescriptorWrite takes the next one from this queue.
        private final Queue<BluetoothGattCharacteristic> characteristicsQueue = new LinkedList<>();
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Timber.i("BluetoothGattCallback===="+newState);
            newState2 = newState;
            BluetoothDevice device = gatt.getDevice();
            // The name and address are saved here so that later CONNECT_DEVICE messages reconnect
            // to this device. isRetryConnect is set true, so a link that drops by itself is
            // retried.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                Timber.d("STATE_CONNECTED");
                setConnState(CONN_STATE_CONNECTED);
                isRetryConnect = true;
                SPUtils.putString(BleService.this, "DEVICE_NAME_", device.getName());
                SPUtils.putString(BleService.this, "MAC_ADDRESS", device.getAddress());
                Timber.e("num:" + SPUtils.getInt(BleService.this, "num"));
                // Attempts to discover services after successful connection.
                if(!mBluetoothGatt.discoverServices()){
                    // A false return means discovery did not start. disconnect(false) also clears
                    // isRetryConnect, so no automatic reconnect follows.
                    Timber.w("discoverServices failed.");
                    disconnect(false);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                Timber.d("STATE_DISCONNECTED isRetryConnect:"+isRetryConnect);
                Timber.d("STATE_DISCONNECTED removePairDevice:"+removePairDevice);
                // Set only by disconnect(true). It sends sendDsBluetoothCommand's frame once, on
                // the disconnect that follows, then clears itself. DeviceFragment sends the unbind
                // (removeBond) before it calls disconnect(true), while the link is up.
                if(removePairDevice){
                    CommandManager.getInstance(getBaseContext()).sendDsBluetoothCommand();
                    removePairDevice = false;
                }
                // The GATT is closed before the broadcast, so ACTION_GATT_DISCONNECTED receivers
                // see mBluetoothGatt as null. The broadcast also resets the state, stops the send
                // thread and drops this address's auth entry.
                close();
                broadcastUpdate(ACTION_GATT_DISCONNECTED, device.getAddress());
                // True after a link that dropped by itself, because STATE_CONNECTED set it. It is
                // false after disconnect(), so only the first case is retried, 500 ms later.
                if(isRetryConnect){
                    mHandler.sendEmptyMessageDelayed(CONNECT_DEVICE, 500);
                }
            }
        }

        // On success, this collects the READ_UUID, DIAL_NOTIFY_UUID and UUID_NOTIFICATION2
        // characteristics in service order and starts the descriptor-write chain. A failure
        // status, or a first descriptor write that cannot be queued, drops the link without a
        // retry.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Timber.d("onServicesDiscovered:" + status);
            BluetoothDevice device = gatt.getDevice();
            if(status == BluetoothGatt.GATT_SUCCESS){
                broadcastUpdate(ACTION_GATT_SERVICES_DISCOVERED, device.getAddress());
                // Clears leftovers from an earlier connection, so the chain only walks this
                // device's characteristics.
                characteristicsQueue.clear();
                for(BluetoothGattService bluetoothGattService : mBluetoothGatt.getServices()){
                    List<BluetoothGattCharacteristic> gattCharacteristics = bluetoothGattService.getCharacteristics();
                    if(gattCharacteristics == null || gattCharacteristics.isEmpty())continue;
                    for (BluetoothGattCharacteristic gattChar : gattCharacteristics) {
                        UUID characteristicUUID = gattChar.getUuid();
                        if (Constant.UUID.equalsValue(characteristicUUID, Constant.UUID.READ_UUID)
                                || Constant.UUID.equalsValue(characteristicUUID, Constant.UUID.DIAL_NOTIFY_UUID)
                                || Constant.UUID.equalsValue(characteristicUUID, Constant.UUID.UUID_NOTIFICATION2)) {
                            characteristicsQueue.offer(gattChar);
                        }
                    }
                }
                int characteristicSize = characteristicsQueue.size();
                Timber.e("characteristicsQueue.len:" + characteristicSize);
                BluetoothGattCharacteristic bluetoothGattCharacteristic = characteristicsQueue.peek();
                // Must be computed before the poll() below removes the head. Example: a device
                // that exposes only UUID_NOTIFICATION2 gives size 1 with that UUID at the head, so
                // the flag is true and the RFCOMM and HFP steps are skipped.
                boolean isOnlyJLService = characteristicSize == 1 && bluetoothGattCharacteristic != null && Constant.UUID.equalsValue(bluetoothGattCharacteristic.getUuid(), Constant.UUID.UUID_NOTIFICATION2);
                // With an empty queue no descriptor write starts. The onDescriptorWrite step that
                // would broadcast ACTION_GATT_CONNECTED is then never reached.
                if(characteristicsQueue.size()>0){
                    if(!enableNotification(true, characteristicsQueue.poll())){
                        disconnect(false);
                    }
                }
                Timber.e("[onServicesDiscovered] >>> isOnlyJLService = " + isOnlyJLService);
                if(!isOnlyJLService){
                    try {
                        device.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                    // After 100 ms on mHandler, stores the GATT device in the static myDevice and
                    // asks BluetoothUtil.connectDeviceHfp to attach the headset profile. If the
                    // proxy has not arrived yet, mBluetoothHeadset is passed as null.
                    mHandler.postDelayed(() -> {
                        myDevice = gatt.getDevice();
                        BluetoothDevice myDevice1 = myDevice;
                        if (myDevice1 == null) {
                            Timber.w("-pair- device is null");
                            return ;
                        }
                        boolean isConnect = false;
                        isConnect = BluetoothUtil.connectDeviceHfp(getBaseContext(), mBluetoothHeadset, myDevice1);
                        Timber.e("isConnectDeviceHfp:" + isConnect);
                    }, 100);
                }
                // Only device types 1494 and 2559 ask for a classic bond here. They use myDevice,
                // which connect set to the device being connected.
                int deviceType = SPUtils.getInt(BleService.this, "num");
                Timber.e("是否发起配对，制造厂商 num="+deviceType);
                if(deviceType==1494 || deviceType==2559){
                    if(myDevice!=null){
                        pairDevice(myDevice.getAddress());
                    }
                }

            }else{
                // A discovery status other than GATT_SUCCESS drops the link, and isRetryConnect is
                // cleared so it is not retried.
                disconnect(false);
            }
        }

        // Reached only after requestMtu(512) in onDescriptorWrite. ACTION_GATT_CONNECTED is
        // broadcast here even when the MTU request fails, in which case the earlier mtu value is
        // kept.
        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Timber.e("onMtuChanged mtu:" + mtu + ", status:" + status);
            BluetoothDevice device = gatt.getDevice();
            if(status == BluetoothGatt.GATT_SUCCESS){
                // Subtracts the 3-byte ATT header to get the usable payload size. Example: a
                // negotiated 512 stores 509.
                AppApplication.getInstance().mtu = mtu-3;
            }
            broadcastUpdate(ACTION_GATT_CONNECTED, device.getAddress());
        }

        // Forwards successful reads through the same UUID filter that notifications pass through.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic,
                                         int status) {
            Timber.i("onCharacteristicRead");
            if (status == BluetoothGatt.GATT_SUCCESS) {
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
            }
        }

        // Sends each write result back to SendBleDataThread so it can release the next block. For
        // every type except num 1494, the wake-up runs on the send_data thread after a wait of up
        // to 100 ms on name's monitor, and writes to the dial service also report progress. For
        // 1494 the thread is woken right away on the callback thread.
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);
            BluetoothGattService bluetoothGattService = characteristic.getService();
            UUID serviceUuid = bluetoothGattService.getUuid();
            UUID characteristicUuid = characteristic.getUuid();
            byte[] data = characteristic.getValue();
            JL_Log.d(TAG, String.format(Locale.ENGLISH,"onCharacteristicWrite: device[%s], service uuid = %s, characteristic uuid = %s, status = %d,\n data = [%s]",
                    RcspUtil.printBtDeviceInfo(gatt.getDevice()), serviceUuid.toString(), characteristicUuid.toString(), status, ConvertUtils.bytes2HexString(data)));

            if(1494!=SPUtils.getInt(BleService.this, "num")){
                backgroundHandler.post(()->{
                    try {
                        synchronized (name) {
                            name.wait(100);
                        }
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    wakeupSendThread(gatt, serviceUuid, characteristicUuid, status, data);
                });
                if(Constant.UUID.equalsValue(serviceUuid, Constant.UUID.DIAL_SERVICE_UUID)){
                    // A dial frame that starts with AA followed by one of the listed command bytes
                    // is a control frame, which putSendTask routed to DIAL_NOTIFY_UUID, and it
                    // reports no progress. Other dial frames hold a little-endian total packet
                    // count in bytes 0-1 and a zero-based packet index in bytes 2-3.
                    if (((data[0] & 0xFF) == 0xAA) && (data[1] == 0x44 || data[1] == 0x40 || data[1] == 0x43 || data[1] == 0x45 || data[1] == 0x46 || data[1] == 0x48)) {

                    }else{
                        int totalPacket = CHexConver.bytesLittleToInt(data, 0, 2);
                        // Example: with a total of 200, index 49 gives packetNum 50 and progress
                        // 50*100/200 = 25. Index 199 gives packetNum 200, which equals the total,
                        // so success is posted instead. A total of zero leaves progress at 0, and
                        // the cap below keeps it at most 100.
                        int packetNum = CHexConver.bytesLittleToInt(data, 2, 2) + 1;
                        Timber.i("totalPacket=" + totalPacket + ", packetNum=" + packetNum);
                        if (totalPacket != packetNum) {//小于总包数
                            int progress = 0;
                            if (totalPacket > 0) {
                                progress = packetNum * 100 / totalPacket;
                            }
                            progress = progress > 100 ? 100 : progress;
                            Timber.i("progress======" + progress);
                            BaseEvent baseEvent = new BaseEvent(BaseEvent.EventType.UPDATE_DIAL_PROGRESS);
                            baseEvent.setObject(progress);
                            EventBus.getDefault().post(baseEvent);
                        }else{
                            // Clears the flag that marks a dial upload in progress, once the last
                            // packet has been written.
                            CommandManager.isDrawableSending = false;
                            EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.UPDATE_DIAL_SUCCESSED));
                        }
                    }
                }
            }else{
                wakeupSendThread(gatt, serviceUuid, characteristicUuid, status, data);
            }
        }

        // UUID_NOTIFICATION2 data goes to RcspAuth until the address passes isAuthDevice, and
        // after that it is broadcast as ACTION_JL_DATA_AVAILABLE. All other characteristics go out
        // as ACTION_DATA_AVAILABLE, subject to the UUID filter in broadcastUpdate.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            Timber.i("onCharacteristicChanged:"+characteristic.getUuid());
            Timber.w("接收数据:"+ ConvertUtils.bytes2HexString(characteristic.getValue()));
            if(Constant.UUID.equalsValue(characteristic.getUuid(), Constant.UUID.UUID_NOTIFICATION2)){
                Timber.i("广播杰里uuid数据");
                // Always passes when the USE_JL_DEVICE_AUTH preference is off, so in that case no
                // frames go to RcspAuth.
                if (!isAuthDevice(gatt.getDevice().getAddress())) {
                    Timber.i("处理认证数据");
                    mRcspAuth.handleAuthData(gatt.getDevice(), characteristic.getValue());
                    return;
                }
                broadcastUpdate(ACTION_JL_DATA_AVAILABLE, characteristic);
            }else{
                broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic);
            }
        }

        // Each finished descriptor write enables the next queued characteristic, whatever its
        // status, which is only logged. When the queue is empty, type 1494 requests an MTU of 512
        // and onMtuChanged then broadcasts the connection. Other types broadcast it at once on API
        // 21 and above, but below API 21 only when productId contains "E".
        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor, int status) {
            Timber.i("descriptor,uuid:"+descriptor.getCharacteristic().getUuid()+", status:"+status);
            Timber.i("characteristicsQueue.size():"+characteristicsQueue.size());
            BluetoothDevice device = gatt.getDevice();
            if (!characteristicsQueue.isEmpty()) {
                if(!enableNotification(true, characteristicsQueue.poll())){
                    disconnect(false);
                }
            } else {
                int deviceType = SPUtils.getInt(BleService.this, "num");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Timber.d("onDescriptorWrite,requestMtu >>>");
                    if(deviceType==1494){
                        gatt.requestMtu(512);
                    }else{
                        broadcastUpdate(ACTION_GATT_CONNECTED, device.getAddress());
                    }
                } else {
                    if(deviceType==1494){
                        gatt.requestMtu(512);
                    }else{
                        if(AppApplication.getInstance().productId.contains("E")){
                            broadcastUpdate(ACTION_GATT_CONNECTED, device.getAddress());
                        }
                    }
                }
            }
        }
    };
    // 配对广播接收器
    private final BroadcastReceiver mBtReceiver = new BroadcastReceiver() {
        // A bond change sets the static sppConnected flag, and BOND_BONDED also posts a
        // MessageEvent on EventBus. Adapter STATE_OFF stops any scan, reports a disconnect if the
        // link was connected and closes the GATT. STATE_ON schedules a reconnect after one second.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
                    // The bond state is read from the device object rather than from the intent's
                    // bond-state extra.
                    final BluetoothDevice btDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    if (btDevice == null) return;
                    int bondState = btDevice.getBondState();
                    Timber.e("ACTION_BOND_STATE_CHANGED:"+bondState);
                    if (bondState == BluetoothDevice.BOND_NONE) {
                        sppConnected = false;
                        Timber.e("断开经典蓝牙");
                        BluetoothUtil.isBleConnected(getBaseContext(), btDevice);

                    } else if (bondState == BluetoothDevice.BOND_BONDED) {
                        Timber.e("已经配对经典蓝牙");
                        sppConnected = true;
                        EventBus.getDefault().post(new MessageEvent("大家好", 1, 2));

                    }
                    break;
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.STATE_OFF) == BluetoothAdapter.STATE_OFF) {
                        Timber.i("STATE_OFF");
                        if (mScanning) {
                            mBluetoothAdapter.stopLeScan(mScanCallback);
                            mScanning = false;
                        }
                        // The disconnect broadcast is sent only if the link was fully connected.
                        // close() still runs in every case, so the next connect starts without a
                        // GATT client.
                        if (mConnState == CONN_STATE_CONNECTED) {
                            broadcastUpdate(ACTION_GATT_DISCONNECTED, mDeviceAddress);
                        }
                        close();
                    } else if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF)
                            == BluetoothAdapter.STATE_ON) {
                        Timber.i("STATE_ON");
                        mHandler.sendEmptyMessageDelayed(CONNECT_DEVICE, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * Calls BluetoothDevice.createBond through reflection and stores the result in the static
     * isConnected. Any exception during the reflective call returns false and leaves isConnected
     * as it was.
     */
    public boolean createBond(String remoteAddress) {
        BluetoothDevice btDevice = mBluetoothAdapter.getRemoteDevice(remoteAddress);
        Boolean returnValue = false;
        try {
            Method createBondMethod = BluetoothDevice.class.getMethod("createBond");
            returnValue = (Boolean)createBondMethod.invoke(btDevice);
            isConnected = returnValue;
            return returnValue.booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 发起蓝牙配对
     * @param address
     */
    public void pairDevice(String address){
        Timber.i("开始蓝牙配对："+address);
        // Does nothing for an empty address, a missing adapter, or a device that is already
        // bonding or bonded. Type 1494 bonds the static myDevice through BluetoothUtil, using the
        // BR/EDR transport for dual-mode devices on API 23 and above. All other types call the
        // hidden createBond by reflection, and a failure is only logged.
        if (!TextUtils.isEmpty(address) && mBluetoothAdapter != null) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            if (device == null) {
                return;
            }
            int bluetoothStatus = device.getBondState();
            Log.d(TAG, "pairDevice: " + bluetoothStatus);
            if (bluetoothStatus == BluetoothDevice.BOND_NONE) {
                if(SPUtils.getInt(BleService.this, "num")==1494){
                    if (myDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        boolean ret = BluetoothUtil.createBond(BleService.this.getBaseContext(), myDevice, BluetoothDevice.TRANSPORT_BREDR);
                        Timber.w("-pair- createBond TRANSPORT_BREDR ret = " + ret);
                    } else {
                        boolean ret = BluetoothUtil.createBond(BleService.this.getBaseContext(), myDevice);
                        Timber.w("-pair- createBond ret = " + ret);
                    }
                }else{
                    try {
                        device.getClass().getMethod("createBond").invoke(device);
                    } catch (Exception e) {
                        Timber.e("配对失败："+e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * 反射来刷新BLE GATT的缓存
     *
     * @return true, 刷新缓存成功
     */
    public boolean refreshDeviceCache() {
        // Returns false when there is no GATT or the hidden refresh method cannot be called.
        // Otherwise it returns the boolean that refresh() gives.
        if (mBluetoothGatt != null) {
            try {
                BluetoothGatt gatt = mBluetoothGatt;
                Method refresh = gatt.getClass().getMethod("refresh", new Class[0]);
                if (refresh != null) {
                    return ((Boolean) refresh.invoke(gatt, new Object[0])).booleanValue();
                }
            } catch (Exception e) {
                Timber.e("An exception occured while refreshing device");
            }
        }
        return false;
    }

    /**
     * 断开连接
     *
     * @param removePair 是否要删除配对记录
     */
    public void disconnect(boolean removePair) {
        // Runs under lock, so it cannot interleave with connect. With removePair it also blanks
        // the remembered name and addresses and their preferences, so later CONNECT_DEVICE
        // messages find no address. It also sets removePairDevice, which the disconnect callback
        // checks.
        Timber.i("disconnect:"+removePair);
        synchronized (lock) {
            isRetryConnect = false;
            // Taken before removePair blanks mDeviceAddress, so the broadcast still names the old
            // device when there is no GATT.
            String address = mDeviceAddress;
            if (removePair) {
                removePairDevice = true;
                AppApplication.getInstance().macAddress = "";
                mDeviceName = "";
                mDeviceAddress = "";
                mScanAddress = "";
                SPUtils.putString(BleService.this, "DEVICE_NAME_", "");
                SPUtils.putString(BleService.this, "MAC_ADDRESS", "");
                AppApplication.getInstance().deleteDir();
            }
            if (mBluetoothGatt != null) {
                if (mBluetoothGatt.getDevice() != null) {
                    address = mBluetoothGatt.getDevice().getAddress();
                }
                // A connected link is closed gracefully, and onConnectionStateChange closes the
                // GATT and broadcasts again later. Any other state closes at once. In every branch
                // ACTION_GATT_DISCONNECTED goes out right away, so state and the send thread reset
                // without waiting for the callback.
                if (mConnState == CONN_STATE_CONNECTED) {
                    mBluetoothGatt.disconnect();
                    broadcastUpdate(ACTION_GATT_DISCONNECTED, address);
                } else {
                    close();
                    broadcastUpdate(ACTION_GATT_DISCONNECTED, address);
                }
            } else {
                broadcastUpdate(ACTION_GATT_DISCONNECTED, address);
            }
        }
    }

    /**
     * 关闭gatt
     */
    private void close() {
        // Releases the GATT client and sets the field to null. When there is no GATT, a call does
        // nothing.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
    }

    private void setConnState(int state) {
        mConnState = state;
    }

    /**
     * Clears the dial-upload flag whenever a disconnect is broadcast, so a cut-off upload does not
     * leave it set.
     */
    private void resetParam() {
        CommandManager.isDrawableSending = false;
    }
    /**
     * Ignores intents that have no EXTRA_VALUE. A missing EXTRA_TYPE falls back to COMM_DATA. If
     * the task cannot be queued, because the link is down or the send thread is not running, the
     * failure is only logged and the sender is not told.
     */
    class SendDataToBleReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {
            String action = intent.getAction();
            final byte[] data = intent.getByteArrayExtra(EXTRA_VALUE);
            if (data == null) return;
            if (ACTION_SEND_DATA_TO_BLE.equals(action)) {
                int dataType = intent.getIntExtra(EXTRA_TYPE, COMM_DATA);
                if(!putSendTask(data, dataType)){
                    Timber.e("putSendTask >>> failed.");
                }
            }
        }
    }

    /**
     * Applies the side effects of connection events before sending the local broadcast, so
     * receivers already see isConnected and the send thread updated. Connected sets CONNECTED,
     * starts the send thread, begins auth for type 1494 and requests device info. Disconnected
     * clears the dial flag, sets DISCONNECTED, stops the thread and forgets the auth entry. Other
     * actions are only forwarded.
     */
    private void broadcastUpdate(final String action, final String bleAddress) {
        switch (action) {
            case ACTION_GATT_CONNECTED:
                setConnState(CONN_STATE_CONNECTED);
                AppApplication.getInstance().isConnected = true;
                startSendThread();
                handleBleConnectedEvent(bleAddress);
                CommandManager.getInstance(getApplicationContext()).getDeviceInfoCommand();
                break;
            case ACTION_GATT_DISCONNECTED:
                resetParam();
                setConnState(CONN_STATE_DISCONNECTED);
                AppApplication.getInstance().isConnected = false;
                stopSendThread();
                removeDeviceAuth(bleAddress);
                break;
            default:
                break;
        }

        Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DEVICE_MAC, bleAddress);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Forwards only READ_UUID, DIAL_NOTIFY_UUID and UUID_NOTIFICATION2 values. The first two are
     * compared with UUID.equals and the third with Constant.UUID.equalsValue. A null value is
     * dropped, and the MAC extra is added only while a GATT client exists.
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic) {
        if (Constant.UUID.READ_UUID.equals(characteristic.getUuid())
                || Constant.UUID.DIAL_NOTIFY_UUID.equals(characteristic.getUuid())
                || Constant.UUID.equalsValue(characteristic.getUuid(), Constant.UUID.UUID_NOTIFICATION2)) {
            byte[] data = characteristic.getValue();
            Timber.i("接收数据："+ConvertUtils.bytes2HexString(data));
            if (data != null) {
                final Intent intent = new Intent(action);
                intent.putExtra(EXTRA_RECV_DATA, data);
                if(mBluetoothGatt!=null && mBluetoothGatt.getDevice()!=null){
                    intent.putExtra(EXTRA_DEVICE_MAC, mBluetoothGatt.getDevice().getAddress());
                }
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }
    }

    /**
     * Only type 1494 uses the auth step. A device that has already passed gets
     * ACTION_JL_BLE_CONNECTED at once. Otherwise RcspAuth.startAuth begins and its listener sends
     * the same action on success. If auth cannot start, the link is dropped without a retry.
     */
    private void handleBleConnectedEvent(String mac) {
        int deviceType = SPUtils.getInt(this, "num");
        Timber.i("num=====" + deviceType);
        if (deviceType == 1494) {
            boolean authDevice = isAuthDevice(mac);
            JL_Log.w(TAG, "[handleBleConnectedEvent] >>> mac = " + mac + ", isAuthDevice = " + authDevice);
            if (authDevice) {
                broadcastUpdate(ACTION_JL_BLE_CONNECTED, mac);
                return;
            }
            JL_Log.d(TAG, "[handleBleConnectedEvent] >>> The device did not pass the authentication process. startAuth ");
            if (!mRcspAuth.startAuth(RcspUtil.getRemoteDevice(mac))) {
                JL_Log.w(TAG, "[handleBleConnectedEvent] >>> startAuth failed.");
                disconnect(false);
            }
        }
    }

    /**
     * Returns this service instance, so bound callers in the same process can use its methods
     * directly.
     */
    public class LocalBinder extends Binder {
        public BleService getService() {
            return BleService.this;
        }
    }

    private final IBinder mBinder = new LocalBinder();

    /**
     * Switches notifications locally and writes the CCCD to match. It returns false when there is
     * no GATT, the characteristic is null, the local switch fails, the CCCD is missing or the
     * write cannot be queued. On true, the result arrives later in onDescriptorWrite, which moves
     * the chain forward.
     */
    private boolean enableNotification(boolean enable, BluetoothGattCharacteristic characteristic) {
        if (mBluetoothGatt == null || characteristic == null)
            return false;

        if (!mBluetoothGatt.setCharacteristicNotification(characteristic, enable))
            return false;

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(Constant.UUID.CCCD);

        if (descriptor == null)
            return false;
        if (enable) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        } else {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
        }
        boolean isOK = mBluetoothGatt.writeDescriptor(descriptor);
        Timber.i("UUID:"+characteristic.getUuid()+",isOK:"+isOK);
        return isOK;
    }

    /**
     * Enables notifications on SERVICE_UUID/READ_UUID and only logs the result. A descriptor write
     * started here while the discovery chain is still running competes with that chain for the
     * single outstanding GATT operation.
     */
    public void enableTxNotification() {
        BluetoothGattService RxService = mBluetoothGatt.getService(Constant.UUID.SERVICE_UUID);
        if (RxService == null) {
            return;
        }
        BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(Constant.UUID.READ_UUID);
        if (TxChar == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(TxChar, true);

        BluetoothGattDescriptor descriptor = TxChar.getDescriptor(Constant.UUID.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean isOk = mBluetoothGatt.writeDescriptor(descriptor);
        Timber.i("enableTxNotification isOk:" + isOk);
    }

    /**
     * Message code that mHandler turns into a call to enableDialNotification on its looper.
     */
    private static final int ENABLE_DIAL_NOTIFY = 0x04;

    /**
     * Enables DIAL_NOTIFY_UUID notifications. It returns silently when the GATT client, the dial
     * service or the characteristic is missing.
     */
    public void enableDialNotification() {
        if (mBluetoothGatt == null)return;
        BluetoothGattService gattService = mBluetoothGatt.getService(Constant.UUID.DIAL_SERVICE_UUID);
        if (gattService == null) {
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(Constant.UUID.DIAL_NOTIFY_UUID);
        if (gattCharacteristic == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);

        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(Constant.UUID.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean isOk = mBluetoothGatt.writeDescriptor(descriptor);
        Timber.i("enableDialJieliNotification isOk:" + isOk);
    }


    /**
     * Same steps as enableDialNotification, but for UUID_SERVICE2/UUID_NOTIFICATION2.
     */
    public void enableDialJieliNotification() {
        if (mBluetoothGatt == null)return;
        BluetoothGattService gattService = mBluetoothGatt.getService(Constant.UUID.UUID_SERVICE2);
        if (gattService == null) {
            return;
        }
        BluetoothGattCharacteristic gattCharacteristic = gattService.getCharacteristic(Constant.UUID.UUID_NOTIFICATION2);
        if (gattCharacteristic == null) {
            return;
        }
        mBluetoothGatt.setCharacteristicNotification(gattCharacteristic, true);

        BluetoothGattDescriptor descriptor = gattCharacteristic.getDescriptor(Constant.UUID.CCCD);
        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        boolean isOk = mBluetoothGatt.writeDescriptor(descriptor);
        Timber.i("enableDialJieliNotification isOk:" + isOk);
    }

    /**
     * Set by mBtReceiver: false on BOND_NONE and true on BOND_BONDED.
     */
    public static boolean sppConnected ;

    /**
     * Reset to false at the start of every connect call.
     */
    public boolean sppConnect ;

    /**
     * Posts work to the send_data HandlerThread created in onCreate. onDestroy quits its looper.
     */
    private Handler backgroundHandler;

    private boolean isPlaying;

    /**
     * Headset profile proxy from initialize. It is null until the profile service connects and
     * again after it disconnects.
     */
    public BluetoothHeadset mBluetoothHeadset;
    /**
     * Its String object is the monitor that onCharacteristicWrite waits on for up to 100 ms before
     * it wakes the send thread.
     */
    public static String  name = "zs";
    public static String  name1 = "zs2";
    public static String authKey = "123";
    /**
     * The device being worked on. connect sets it, the HFP step sets it again, and pairDevice and
     * onServicesDiscovered read it.
     */
    public static BluetoothDevice myDevice ;
    private boolean removePairDevice;// 是否要删除配对记录
    /**记录*/
    File recordingFile=null;
    File recordingFile1=null;
    File playFile =null;
    /**
     * The running recording task. stopRecord waits on it with get() before it converts the file.
     */
    RecordAudio recordAudio=null;
    PlayAudio playAudio=null;
    /**
     * Loop condition for RecordAudio. stopRecord clears it to end the recording.
     */
    private boolean isRecording;

    /**
     * Creates a new SendBleDataThread only when there is none or the current one has stopped, so
     * repeated connected broadcasts reuse a thread that is already running. The thread writes each
     * block through writeRXCharacteristic and reads the MTU from AppApplication.getRealMtu.
     */
    public void startSendThread() {
        if (sendBleDataThread == null || !sendBleDataThread.isRunning()) {
            sendBleDataThread = new SendBleDataThread(new IBleOp() {
                @Override
                public boolean writeDataByBle(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, byte[] block) {
                    return writeRXCharacteristic(serviceUUID, characteristicUUID, 0, block);
                }

                @Override
                public int getBleMtu() {
                    return AppApplication.getInstance().getRealMtu();
                }
            }, new OnThreadStateListener() {
                @Override
                public void onStart(long tid, String threadName) {

                }

                // Clears the field only if the thread that ended is still the current one. A
                // thread that ends late therefore cannot set to null a newer thread started after
                // a reconnect.
                @Override
                public void onEnd(long tid, String threadName) {
                    if (sendBleDataThread != null && sendBleDataThread.getId() == tid) {
                        Timber.i("开始推出发数线程");
                        sendBleDataThread = null;
                    }
                }
            });
            sendBleDataThread.start();
        }
    }
    /**
     * Only asks the thread to stop. The field becomes null later, when the thread's onEnd runs.
     */
    private void stopSendThread(){
        if(sendBleDataThread != null){
            sendBleDataThread.stopThread();
        }
    }

    /**
     * Wraps a write result, with its status and bytes, into a BleSendTask for the send thread. If
     * no thread exists, the result is dropped.
     */
    private void wakeupSendThread(BluetoothGatt gatt, UUID serviceUUID, UUID characteristicUUID, int status, byte[] data){
        if(sendBleDataThread != null){
            SendBleDataThread.BleSendTask task = new SendBleDataThread.BleSendTask(gatt, serviceUUID, characteristicUUID, data, null);
            task.setStatus(status);
            sendBleDataThread.wakeupSendThread(task);
        }
    }


    /**
     * Chooses the target characteristic from dataType, then queues the bytes on the send thread.
     * It returns false when the link is not connected or no thread is running. The completion
     * callback acts only on failed dial-service sends, clearing isDrawableSending and posting
     * UPDATE_DIAL_FAILED.
     */
    private boolean putSendTask(byte[] data, int dataType){
        if(mBluetoothGatt == null || mConnState != CONN_STATE_CONNECTED){
            Timber.w("putSendTask : device is disconnect.");
            return false;
        }
        UUID serviceUUID;
        UUID characteristicUUID;
        switch (dataType){
            case DIAL_DATA:
                serviceUUID = Constant.UUID.DIAL_SERVICE_UUID;
                // Example: DIAL_DATA bytes that start AA 44 go to DIAL_NOTIFY_UUID. Bytes that
                // start AA 41, or with any first byte other than AA, go to DIAL_WRITE_UUID.
                if (((data[0] & 0xFF) == 0xAA)
                        && (data[1] == 0x44 || data[1] == 0x40 || data[1] == 0x43 || data[1] == 0x45 || data[1] == 0x46 || data[1] == 0x48)) {
                    characteristicUUID = Constant.UUID.DIAL_NOTIFY_UUID;
                } else {
                    characteristicUUID = Constant.UUID.DIAL_WRITE_UUID;
                }
                break;
            case JL_DATA:
                serviceUUID = Constant.UUID.UUID_SERVICE2;
                characteristicUUID = Constant.UUID.UUID_WRITE2;
                break;
            case COMM_DATA:
            default:
                serviceUUID = Constant.UUID.SERVICE_UUID;
                characteristicUUID = Constant.UUID.WRITE_UUID;
                break;
        }
        if(sendBleDataThread == null || !sendBleDataThread.isRunning()){
            Timber.w("Send data Thread is die.");
            return false;
        }
        boolean ret = sendBleDataThread.addSendTask(mBluetoothGatt, serviceUUID, characteristicUUID, data, (gatt, sUUID, cUUID, status, value) -> {
            if (Constant.UUID.equalsValue(sUUID, Constant.UUID.DIAL_SERVICE_UUID)) {
                if(!status){
                    CommandManager.isDrawableSending = false;
                    EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.UPDATE_DIAL_FAILED));
                }
            }
        });
        Timber.w("addSendTask >>> ret = %s", ret);
        return ret;
    }

    /**
     * Returns false when the link is not connected or the service or characteristic is missing.
     * Otherwise it returns whether the stack accepted the write, and the outcome arrives later in
     * onCharacteristicWrite.
     */
    public boolean writeRXCharacteristic(UUID serviceUUID, UUID writeUUID, int writeType, byte[] value) {
        BluetoothGattCharacteristic RxChar;
        if (mBluetoothGatt == null || mConnState != CONN_STATE_CONNECTED) {
            Timber.e("发送指令失败：设备未连接");
            return false;
        }
        boolean ret = false;
        BluetoothGattService RxService = mBluetoothGatt.getService(serviceUUID);
        if (RxService != null) {
            RxChar = RxService.getCharacteristic(writeUUID);
            if (RxChar != null) {
                RxChar.setValue(value);
                ret = mBluetoothGatt.writeCharacteristic(RxChar);
            } else {
                Timber.w("writeCharacteristic is null. %s", writeUUID);
            }
        } else {
            Timber.w("bluetoothGattService is null. %s", serviceUUID);
        }
        return ret;
    }

    // 找出BLE之后但未必连接
    private void searchDevice(String address) {
        // The target is stored before mScanning is checked, so a scan that is already running
        // picks up the new address. A second call does not start a second scan.
        mScanAddress = address;
        if (!mScanning) {
            mScanning = true;
            mBluetoothAdapter.startLeScan(mScanCallback);
        }
    }
    /**
     * Parses a hex octet, adds one and prints it as two upper-case hex digits, wrapping past FF:
     * "1F" gives "20", "0A" gives "0B" and "FF" gives "00".
     */
    public String str(String hex) {
        // Input that is not hex makes parseInt throw NumberFormatException.
        int value = Integer.parseInt(hex, 16);
        value++;
        return String.format(Locale.ENGLISH, "%02X", value & 0xFF);
    }
    // 根据具体地址连接设备,这里使用了重试策略,第一次连接若未找到设备,搜索到设备后再次发起连接
    public void connect(String address, boolean needReconnect) {
        // Returns without doing anything when already connected, when the adapter is missing or
        // off, or when the address is empty. needReconnect has been stored in isRetryConnect even
        // on these early returns. Otherwise the method closes any earlier GATT, records the name
        // and address, marks CONNECTING and opens a direct connection, with autoConnect set to
        // false.
        sppConnect = false;
        Timber.i("address:"+address+", isRetryConnect:"+needReconnect);
        synchronized (lock) {
            isRetryConnect = needReconnect;
            if (mConnState == CONN_STATE_CONNECTED
                    || mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()
                    || TextUtils.isEmpty(address)) {
                return;
            }
            //获取版本升级通知设备连接的mac地址
            if(UpgradeViewModel2.otaReconnect){
                Timber.i("otaReconnect==="+address);
                //我们手机获取到的Mac地址
                String savedAddress = SPUtils.getString(BleService.this, "address");
                Timber.i("addr===="+savedAddress);
                String st = str((savedAddress.split( ":" ))[5]);

                String[] numbers = address.split( ":" );
                String hexString = numbers[5];
                String st1 = str(hexString);
                Timber.i("st===="+st);
                Timber.i("st1==="+st1);
                //如果连接户广播的mac地址和需要升级的mac地址相同,连接需要升级设备的地址
                if(st1.equals(st)){
                    Timber.i("str==="+st1);
                    address = numbers[0]+":"+numbers[1]+":"+numbers[2]+":"+numbers[3]+":"+numbers[4]+":"+st1;
                    Timber.i("otaReconnect==="+address);
                }
            }
            // myDevice is set before the null check, so pairDevice and the HFP step work with this
            // device.
            BluetoothDevice mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
            myDevice = mBluetoothDevice;
            if (mBluetoothDevice == null) {
                searchDevice(address);
                return;
            }
            Timber.i("开始关闭蓝牙通道");
            // Closing first means the service holds at most one GATT client at a time.
            close();
            Timber.i("结束关闭蓝牙通道");
            if (!TextUtils.isEmpty(mBluetoothDevice.getName())) {
                mDeviceName = mBluetoothDevice.getName();
            }
            mDeviceAddress = mBluetoothDevice.getAddress();
            setConnState(CONN_STATE_CONNECTING);
            Timber.i("device.connectGatt:" + mDeviceAddress);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above, TRANSPORT_LE makes the GATT connection use LE even for
                // dual-mode devices.
                mBluetoothGatt = mBluetoothDevice.connectGatt(this, false, mGattCallback, BluetoothDevice.TRANSPORT_LE);//传输类型
            } else {
                mBluetoothGatt = mBluetoothDevice.connectGatt(this, false, mGattCallback);
            }
            if (mBluetoothGatt == null) {
                setConnState(CONN_STATE_DISCONNECTED);
            }
        }
    }

    public static boolean USE_JL_DEVICE_AUTH;
    /**判断设备是否配对验证通过，可以发送无法指令，解析数据*/
    private boolean isAuthDevice(String mac) {
        // Every address passes when the USE_JL_DEVICE_AUTH preference is false or absent.
        // Otherwise an address passes only after onAuthSuccess has stored TRUE for it; a stored
        // false and a missing entry both fail.
        return !SPUtils.getBoolean(this, "USE_JL_DEVICE_AUTH", false) || Boolean.TRUE.equals(mAuthDeviceMap.get(mac));
    }

    private void updateDeviceAuthState(String address, boolean isAuth) {
        mAuthDeviceMap.put(address, isAuth);
    }

    private void removeDeviceAuth(String address) {
        mAuthDeviceMap.remove(address);
    }

    /**
     * Destroys the auth helper and forgets every stored auth result. onDestroy calls it.
     */
    private void releaseRcspAuth() {
        mRcspAuth.destroy();
        mAuthDeviceMap.clear();
    }

    /**
     * Only send requests are listed, so SendDataToBleReceiver ignores every other local broadcast.
     */
    private IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SEND_DATA_TO_BLE);
        return intentFilter;
    }
    // 开始录制
    public void recorder_Audio() throws IOException {
        // Deletes any earlier recording.pcm and recording.wav in the app's files directory and
        // creates an empty PCM file. Then it starts RecordAudio, which streams into
        // AppApplication.mFilePath. IOExceptions while creating the file are only printed, so
        // recording starts anyway.
        try {
            AppApplication.mFilePath = new File(getFilesDir()+"/recording.pcm");//生成录制文件
            AppApplication.playmFilePath = new File(getFilesDir()+"/recording.wav");//生成录制文件
            AppApplication.mFilePath.delete() ;
            AppApplication.playmFilePath.delete() ;
            if (!AppApplication.mFilePath.exists()) {
                boolean aa = AppApplication.mFilePath.createNewFile();
                Timber.i("是否成功=="+aa);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        recordAudio = new RecordAudio();
        recordAudio.execute();//开始录制
    }
    /**
     * Reads 16-bit mono samples at 11025 Hz and writes each one with DataOutputStream.writeShort,
     * which is big-endian. It loops until isRecording becomes false. The recorder is released and
     * the stream closed in finally, even after an exception.
     */
    @SuppressLint("StaticFieldLeak")
    private class RecordAudio extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            isRecording = true;
            DataOutputStream dos = null;
            AudioRecord audioRecord = null;
            try {
                dos = new DataOutputStream(
                        new BufferedOutputStream(new FileOutputStream(AppApplication.mFilePath)));
                int bufferSize = AudioRecord.getMinBufferSize(frequency, channelConfig, audioFormat);
                Timber.i("开始录制");
                audioRecord = new AudioRecord(audiosource, frequency, channelConfig,
                        audioFormat, bufferSize);
                short[] buffer = new short[bufferSize];
                audioRecord.startRecording();
                int r = 0;
                while (isRecording) {
                    int bufferReadResult = audioRecord.read(buffer, 0, bufferSize);
                    for (int i = 0; i < bufferReadResult; i++) {
                        try {
                            dos.writeShort(buffer[i]);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Publishes the loop count after each read. onProgressUpdate only calls super,
                    // so nothing shows the count.
                    publishProgress(new Integer(r));
                    r++;
                }
                audioRecord.stop();
                dos.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (audioRecord != null) {
                    audioRecord.release();
                }
                CloseUtils.closeIO(dos);
            }
            Timber.i("结束录制");
            return null;
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    // 停止录制
    public void stopRecord() {
        // Clearing isRecording ends the loop. get() blocks the caller until doInBackground has
        // closed the PCM file, so tran always converts a complete recording into the WAV path.
        isRecording = false;
        if (recordAudio != null) {
            try {
                recordAudio.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tran( AppApplication.mFilePath.getPath() , AppApplication.playmFilePath.getPath());


    }

    /**
     * Starts a new PlayAudio each time it is called. playRecorder does the same.
     */
    public void playRecorder2() {
        playAudio = new PlayAudio();
        playAudio.execute();//开始播放
    }

    /**
     * Reads the WAV file as a stream of shorts and writes them to a streaming AudioTrack, using
     * the same format settings as recording. It stops when the file runs out or isPlaying becomes
     * false. A missing file ends the task before any AudioTrack is created.
     */
    @SuppressLint("StaticFieldLeak")
    private class PlayAudio extends AsyncTask<Void, Integer, Void> {

        @Override
        protected Void doInBackground(Void... arg0) {
            isPlaying = true;
            int bufferSize = AudioTrack.getMinBufferSize(frequency,
                    channelConfig, audioFormat);
            // The buffer holds a quarter of the minimum buffer size, counted in shorts. Example: a
            // 1024-byte minimum gives 256 shorts per write.
            short[] buffer = new short[bufferSize / 4];
            DataInputStream dis = null;
            try {
                Timber.i("recordingFile==="+ AppApplication.playmFilePath.getPath());
                dis = new DataInputStream(
                        new BufferedInputStream(new FileInputStream(AppApplication.playmFilePath)));
            } catch (FileNotFoundException e) {
                Timber.e("%s",e.getMessage());
                return null;
            }
            AudioTrack audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    frequency, channelConfig, audioFormat, bufferSize,
                    AudioTrack.MODE_STREAM);
            audioTrack.play();
            try {
                while (isPlaying && dis.available() > 0) {
                    int i = 0;
                    // Fills the buffer until it is full or no bytes remain. Only the i shorts
                    // actually read are written, so the last, partial chunk is played at its real
                    // length.
                    while (dis.available() > 0 && i < buffer.length) {
                        buffer[i] = dis.readShort();
                        i++;
                    }
                    audioTrack.write(buffer, 0, i);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                audioTrack.stop();
                audioTrack.release();
                CloseUtils.closeIO(dis);
            }

            return null;
        }

    }

    public void playRecorder() {
        playAudio = new PlayAudio();
        playAudio.execute();//开始播放
    }

    /**
     * Converts the raw PCM file at inputFile into a WAV file at outFile through PcmToWavUtil.
     */
    public void tran(String inputFile, String outFile) {
        PcmToWavUtil.getInstance().pcmToWav(inputFile,outFile);
    }

    /**
     * START_STICKY asks the system to recreate the service after it has been killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
