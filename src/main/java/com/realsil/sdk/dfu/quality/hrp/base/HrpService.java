/*
 * A bound Android service that owns one HrpApplicationLayer, created in onCreate, and exposes it
 * to clients through HrpBinder. It caches the last connection state the layer reports. Each state
 * change and each start-OTA request is fanned out to every registered OnHrpListener. Clients bind,
 * add a listener through the binder, then call connect, sendData and disconnect, each of which
 * returns false when the layer is missing. onDestroy disconnects the layer and drops all
 * listeners.
 */
package com.realsil.sdk.dfu.quality.hrp.base;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.realsil.sdk.core.base.BaseService;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.hrp.gatt.GattHrpActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HrpService extends BaseService {

    public static final boolean D = true;
    public Context context;
    public BluetoothDevice device;

    /**
     * The service calls these synchronously, in registration order, from its layer callback or
     * from onStartCommand.
     */
    public interface OnHrpListener {

        void onConnectionStateChanged(int state);

        void onStartOta(byte[] macAddress, int time, int mode);
    }

    /**
     * service manage
     */

    public HrpBinder binder;

    /**
     * A CopyOnWriteArrayList, so listeners may add or remove themselves while a notification loop
     * iterates. It is null before the first add and after removeAllHrpListeners.
     */
    public List<OnHrpListener> listeners;

    /**
     * Null and duplicate listeners are ignored; the list is created lazily and recreated here
     * after removeAllHrpListeners set it to null.
     */
    public void addHrpListener(OnHrpListener l) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<OnHrpListener>();
        }
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
        ZLogger.v("listener's size :" + listeners.size());
    }

    public void removeAllHrpListeners() {
        if (listeners != null) {
            ZLogger.d("removeAllHrpListeners");
            listeners.clear();
            listeners = null;
        }
    }

    public void removeHrpListener(OnHrpListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    /**
     * Each call forwards to the service given at construction. When that reference is null it logs
     * and returns false, null or STATE_DISCONNECTED instead of failing.
     */
    public class HrpBinder extends Binder {

        public HrpService service;

        public HrpBinder(HrpService service) {
            this.service = service;

        }

        public final HrpService getService() {
            if (service != null) {
                return service;
            } else {
                return null;
            }
        }

        public void addHrpListener(OnHrpListener l) {
            HrpService service = getService();
            if (service != null) {
                service.addHrpListener(l);
            } else {
                ZLogger.w("no hrp service connected");
            }
        }

        public void removeHrpListener(OnHrpListener l) {
            HrpService service = getService();
            if (service != null) {
                service.removeHrpListener(l);
            } else {
                ZLogger.w("no hrp service connected");
            }
        }

        //获取当前已连接的蓝牙设备
        public BluetoothDevice getDevice() {
            HrpService service = getService();
            if (service != null) {
                return service.getDevice();
            } else {
                ZLogger.w("no hrp service connected");
                return null;
            }
        }

        public void disconnect() {
            HrpService service = getService();
            if (service != null) {
                service.disconnect();
            } else {
                ZLogger.w("no hrp service connected");
            }
        }

        public int getConnectState() {
            HrpService service = getService();
            if (service != null) {
                return service.getConnectState();
            } else {
                ZLogger.w("no hrp service connected");
                return BluetoothAdapter.STATE_DISCONNECTED;
            }
        }

        /**
         * connect to hrp server
         */
        public boolean connect(String hostIp, String hostPort) {
            HrpService service = getService();
            if (service != null) {
                return service.connect(hostIp, hostPort);
            } else {
                ZLogger.w("no hrp service connected");
                return false;
            }
        }

        public boolean sendData(byte[] data) {
            HrpService service = getService();
            if (service != null) {
                return service.sendData(data);
            } else {
                ZLogger.w("no hrp service connected");
                return false;
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {

        ZLogger.d("onBind");

        // Returns the binder created in onCreate, which Android runs before onBind, so every
        // client receives the same HrpBinder.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ZLogger.v("HrpService is running ...");
        context = this;

        this.binder = new HrpBinder(this);

        //获取手机本地的蓝牙设备
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter.getDefaultAdapter();

        // The layer reports through layerCallback below; nothing connects until a client calls
        // connect.
        applicationLayer = new HrpApplicationLayer(this, layerCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    /**
     * Failures while building the notification are logged and do not stop the command. Afterwards
     * the cached state is resent to listeners, so a client that is already registered learns the
     * current link state.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZLogger.v("onStartCommand");
        try {
            Intent notificationIntent = new Intent(context, GattHrpActivity.class);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);
            showNotification("HRP",
                    "HRP is running ...", pendingIntent, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
        notifyConnectionStateChanged(connectState);
        return super.onStartCommand(intent, flags, startId);

    }

    /**
     * Closes the transport, then drops every listener, so no callbacks reach clients after
     * destruction.
     */
    public void release() {
        ZLogger.d("release");
        disconnect();
        removeAllHrpListeners();
    }

    /**
     * Changed only by notifyConnectionStateChanged. It starts as disconnected, so getConnectState
     * reports disconnected until the layer says otherwise.
     */
    public int connectState = BluetoothAdapter.STATE_DISCONNECTED;

    /**
     * 如果返回null，那么使用getConnectState来获取连接状态
     */
    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * 获取连接状态
     */
    public int getConnectState() {
        return connectState;
    }

    /**
     * 如果已经连接上服务，返回{@code true}，service才可以继续各种行为
     */
    public boolean isConnected() {
        return connectState == BluetoothAdapter.STATE_CONNECTED;
    }

    /**
     * disconnect from hrp server
     */
    public boolean disconnect() {
        if (applicationLayer != null) {
            applicationLayer.disconnect();
            applicationLayer.close();
            return true;
        } else {
            return false;
        }
    }

    /**
     * connect to hrp server
     */
    public boolean connect(String hostIp, String hostPort) {
        if (applicationLayer != null) {
            return applicationLayer.connect(hostIp, hostPort);
        } else {
            return false;
        }
    }

    /**
     * Null until onCreate; every method here that uses it checks for null first.
     */
    public HrpApplicationLayer applicationLayer = null;

    public boolean sendData(byte[] otaData) {
        return applicationLayer != null && applicationLayer.sendData(otaData);
    }

    /**
     * Start-OTA requests go to all listeners in registration order and are dropped when none are
     * registered.
     */
    public HrpApplicationLayer.LayerCallback layerCallback = new HrpApplicationLayer.LayerCallback() {
        @Override
        public void onConnectionStateChanged(int connectionState) {
            notifyConnectionStateChanged(connectionState);
        }

        @Override
        public void onStartOta(byte[] macAddress, int time, int mode) {
            if (listeners != null && listeners.size() > 0) {
                ZLogger.v("notify to start ota");
                for (OnHrpListener l : listeners) {
                    l.onStartOta(macAddress, time, mode);
                }
            } else {
                ZLogger.d("no callback registed");
            }
        }
    };

    /**
     * Stores the new state before notifying, so a listener that calls getConnectState from inside
     * the callback reads the new value.
     */
    public void notifyConnectionStateChanged(int connectionState) {
        ZLogger.v(String.format("mConnectState=0x%04X > 0x%04X", connectState, connectionState));
        this.connectState = connectionState;
        isConnected();
        if (listeners != null && listeners.size() > 0) {
            for (OnHrpListener l : listeners) {
                l.onConnectionStateChanged(connectState);
            }
        } else {
            ZLogger.w("no callback registed");
        }
    }


}
