/*
 * A bound Android service that keeps a single BLE GATT link to a remote device through the shared
 * GlobalGatt manager, finds the service named by RobotProfile, and writes key codes or raw bytes
 * to its TX characteristic. Clients bind, take the RobotBinder and call connectDevice.
 * gattCallback then moves the link through service discovery and enabling RX notifications, and
 * each step goes through updateConnectState, which tells every registered listener. Incoming
 * notifications become onKeyUp events. Writes work only after a connection has set bluetoothGatt
 * and discovery has set txCharacteristic. On destroy, release disconnects, closes the link and
 * drops all listeners.
 */
package com.realsil.sdk.dfu.quality.keyassistant;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.realsil.sdk.core.base.BaseService;
import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.bluetooth.GlobalGatt;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.quality.R;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class RobotService extends BaseService {

    public static final boolean D = true;

    /**
     * States are grouped by their high byte: 0x01xx means idle or disconnected, 0x02xx connecting,
     * 0x03xx connected with a sub-step in the low byte, and 0x04xx disconnecting. isConnected
     * relies on this grouping.
     */
    public static final int STATE_INITIAL = 0x0100;
    public static final int STATE_CONNECTING = 0x0200;
    public static final int STATE_CONNECTED = 0x0300;
    public static final int STATE_DISCONNECTING = 0x0400;
    public static final int STATE_DISCONNECTED = 0x0101;

    /**
     * Every connected sub-state keeps 0x03 in the high byte, so isConnected stays true from
     * discovery through configuration. For example, 0x0305 & 0x0300 is 0x0300.
     */
    public static final int STATE_SET_PHY_PROCESSING = 0x0301;
    public static final int STATE_REQUEST_MTU_PROCESSING = 0x0302;
    public static final int STATE_DISCOVER_SERVICE_PROCESSING = 0x0303;
    public static final int STATE_ENABLE_CCCD_PROCESSING = 0x0304;
    public static final int STATE_CCCD_DISABLED = 0x0307;
    public static final int STATE_CONFIGURE_OK = 0x0305;
    public static final int STATE_CHARACTERISTIC_NOT_FOUND = 0x0306;

    /**
     * Written only through setConnectState. Listeners are told of changes only when
     * updateConnectState is used.
     */
    public int connectState = STATE_INITIAL;

    public Context context;

    public BluetoothManager bluetoothManager;
    public BluetoothDevice device;
    public String deviceAddress;

    public GlobalGatt globalGatt;
    public BluetoothGatt bluetoothGatt;

    public BluetoothGattCharacteristic txCharacteristic;
    public BluetoothGattCharacteristic rxCharacteristic;

    /**
     * Created lazily by addRobotListener and set back to null by removeAllRobotListeners. Code
     * that reads it must allow for null.
     */
    public List<OnRobotListener> listeners;

    public RobotBinder robotBinder;

    /**
     * Forwards each call to the owning service. When no service is held, each method returns a
     * neutral default: false, null or STATE_INITIAL.
     */
    public class RobotBinder extends Binder {
        public RobotService service;

        public RobotBinder(RobotService service) {
            this.service = service;
        }

        public final RobotService getService() {
            if (service != null) {
                return service;
            }
            return null;
        }

        /**
         * Connects to the GATT server hosted on the Bluetooth LE device.
         *
         * @param device The Ble remote device
         * @return true if the connection is initiated successfully. The connection result
         * is reported asynchronously through
         * {@link OnRobotListener#onConnectionStateChanged()}.
         */
        public boolean connectDevice(BluetoothDevice device) {
            RobotService service = getService();
            if (service != null) {
                return service.connectDevice(device);
            }

            return false;
        }

        /**
         * Disconnects an existing connection or cancel a pending connection.
         */
        public void disconnect() {
            RobotService service = getService();
            if (service != null) {
                service.disconnect();
            }
        }

        /**
         * After using a given BLE device, the app must call this method to ensure resources are released
         * properly.
         */
        public void closeGatt() {
            RobotService service = getService();
            if (service != null) {
                service.closeGatt();
            }
        }

        public boolean pressKey (long key) {
            RobotService service = getService();
            if (service != null) {
                return service.pressKey(key);
            }
            return false;
        }

        /**
         * The service's boolean write result is discarded here. Callers that need it should use
         * pressKey or the service's sendData.
         */
        public void sendData(byte[] commandRequest) {
            RobotService service = getService();
            if (service != null) {
                service.sendData(commandRequest);
            }
        }

        public void addRobotListener(OnRobotListener listener) {
            RobotService service = getService();
            if (service != null) {
                service.addRobotListener(listener);
            }
        }

        public void removeRobotListener(OnRobotListener listener) {
            RobotService service = getService();
            if (service != null) {
                service.removeRobotListener(listener);
            }
        }

        public int getConnectState() {
            RobotService service = getService();
            if (service != null) {
                return service.getConnectState();
            }
            return STATE_INITIAL;
        }

        public BluetoothDevice getDevice() {
            RobotService service = getService();
            if (service != null) {
                return service.getDevice();
            }
            return null;
        }

        public boolean reconnectDevice() {
            RobotService service = getService();
            if (service != null) {
                return service.reconnectDevice();
            }
            return false;
        }
    }

    /**
     * A null listener or one already registered is ignored. After removeAllRobotListeners, the
     * next call creates a fresh CopyOnWriteArrayList, so iteration elsewhere works on a snapshot
     * and does not fail if a listener is added during a callback.
     */
    public void addRobotListener(OnRobotListener listener) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }

        ZLogger.v("listener's size :" + listeners.size());
    }

    /**
     * Closes the link by address in the shared manager and forgets the local handle, so pressKey
     * and sendData return false afterwards. txCharacteristic and rxCharacteristic are left as they
     * are.
     */
    public void closeGatt() {
        if (globalGatt != null) {
            ZLogger.v("closeGatt");
            globalGatt.close(deviceAddress);
        }
        bluetoothGatt = null;
    }

    /**
     * The device and its address are stored before connecting, so reconnectDevice, disconnect and
     * the GATT callbacks can find the link by address. The return value only says whether the
     * connection attempt started; the outcome arrives later in gattCallback.
     */
    public boolean connectDevice(BluetoothDevice device) {
        if (device == null) {
            ZLogger.w("Device not found.  Unable to connect.");
            return false;
        }

        this.device = device;
        this.deviceAddress = device.getAddress();

        return globalGatt.connect(device.getAddress(), gattCallback);
    }

    /**
     * Uses the system's view of the GATT link rather than connectState to decide what to do. A
     * live link with a handle is closed and reported as DISCONNECTING. A live link without a
     * handle, or a link that is pending or already down, is reported as DISCONNECTED straight
     * away. A system state of disconnecting matches no branch and leaves the state unchanged.
     */
    public void disconnect() {
        if (device != null) {
            int profileConnectionState = bluetoothManager.getConnectionState(device, BluetoothProfile.GATT);
            ZLogger.d("cur_state = " + profileConnectionState + " : " + BluetoothHelper.parseProfileState(profileConnectionState));
            if (BluetoothProfile.STATE_CONNECTED == profileConnectionState) {
                if (bluetoothGatt != null) {
                    updateConnectState(STATE_DISCONNECTING);
                    ZLogger.v("Trying to disconnect the gatt server.");
                    bluetoothGatt.disconnect();
                } else {
                    ZLogger.w("bluetoothGatt is null ");
                    updateConnectState(STATE_DISCONNECTED);
                }
            } else if (profileConnectionState == BluetoothProfile.STATE_DISCONNECTED) {
                cancelPendingConnection();
                updateConnectState(STATE_DISCONNECTED);
            } else if (profileConnectionState == BluetoothProfile.STATE_CONNECTING) {
                cancelPendingConnection();
                updateConnectState(STATE_DISCONNECTED);
            }
        } else {
            ZLogger.w("no device to disconnect");
            updateConnectState(STATE_INITIAL);
        }
    }

    /**
     * Looks up the manager's handle for the stored address, so an attempt still in progress can be
     * stopped even before onConnectionStateChange has set bluetoothGatt.
     */
    private void cancelPendingConnection() {
        BluetoothGatt pendingGatt = globalGatt != null ? globalGatt.getBluetoothGatt(deviceAddress) : null;
        if (pendingGatt != null) {
            ZLogger.v("Cancel the pending connection.");
            pendingGatt.disconnect();
        }
    }

    public int getConnectState() {
        return this.connectState;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Masks out the low sub-state byte. For example, CONFIGURE_OK 0x0305 gives 0x0300 and counts
     * as connected, CONNECTING 0x0200 gives 0x0200, and DISCONNECTING 0x0400 gives 0, so neither
     * of those two does.
     */
    public boolean isConnected() {
        return (connectState & 0x0300) == STATE_CONNECTED;
    }

    @Override
    public IBinder onBind(Intent intent) {
        ZLogger.d("onBind");
        // The same binder instance, created in onCreate, is returned to every client.
        return robotBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;

        robotBinder = new RobotBinder(this);

        bluetoothManager = (BluetoothManager) context.getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // The shared GATT manager is initialised on first use only, so several components in the
        // process share one set of connections.
        globalGatt = GlobalGatt.getInstance();
        if (globalGatt == null) {
            GlobalGatt.initial(context);
            globalGatt = GlobalGatt.getInstance();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        release();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ZLogger.v("onStartCommand");
        // A failure to post the notification is logged and does not stop the start command.
        try {
            showNotification("Key Assistant", "Key Assistant running",
                    PendingIntent.getActivity(this, 0, new Intent(context,
                            BaseRobotActivity.class), 0),
                    R.mipmap.ic_launcher, R.mipmap.ic_launcher);
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }

        // Lets already-bound listeners refresh their view of the current state when the service is
        // started again.
        if (listeners != null) {
            for (OnRobotListener listener : listeners) {
                listener.onConnectionStateChanged();
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Sends the key as two little-endian bytes, and bits above 16 are dropped. For example, key
     * 0x1234 gives data {0x34, 0x12}.
     */
    public boolean pressKey(long key) {
        if (bluetoothGatt != null && txCharacteristic != null) {
            byte[] data = new byte[2];
            data[0] = (byte) (key & 0xFF);
            data[1] = (byte) (key >> 8);
            txCharacteristic.setValue(data);
            return globalGatt.writeCharacteristic(deviceAddress, txCharacteristic);
        }
        ZLogger.w(D, "connection is null maybe disconnected just now");
        return false;
    }

    public boolean reconnectDevice() {
        return connectDevice(device);
    }

    /**
     * The order matters here. disconnect runs while bluetoothGatt is still set, so it can close
     * the live link and report DISCONNECTING to listeners. Only then is the link closed, and the
     * listeners are dropped last so they still receive those updates.
     */
    public void release() {
        ZLogger.d("release");
        disconnect();
        closeGatt();

        txCharacteristic = null;
        rxCharacteristic = null;
        bluetoothGatt = null;

        removeAllRobotListeners();
    }

    public void removeAllRobotListeners() {
        if (listeners != null) {
            ZLogger.d("removeAllRobotListeners");
            listeners.clear();
            listeners = null;
        }
    }

    public void removeRobotListener(OnRobotListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public boolean sendData(byte[] data) {
        if (bluetoothGatt != null && txCharacteristic != null) {
            txCharacteristic.setValue(data);
            return globalGatt.writeCharacteristic(deviceAddress, txCharacteristic);
        }
        ZLogger.w(D, "connection is null maybe disconnected just now");
        return false;
    }

    /**
     * Only stores and logs the new state; updateConnectState also notifies listeners. When
     * connected, the logged mask is the low byte, for example 0x0305 gives 5.
     */
    public void setConnectState(int connectState) {
        ZLogger.v(String.format("[KEY] state 0x%04X > 0x%04X", this.connectState, connectState));
        this.connectState = connectState;
        if (isConnected()) {
            ZLogger.v("connectionMask=" + (this.connectState & 0xFF));
        }
    }

    // Implements callback methods for GATT events that the app cares about.  For example,
    // connection change and services discovered.
    public BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Every notification, from any characteristic, is reported as a key-up, and the value
            // it carries is not passed to listeners.
            if (listeners != null) {
                for (OnRobotListener listener : listeners) {
                    listener.onKeyUp();
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // A failed write is only logged. Callers of pressKey and sendData learn only whether
            // the write was queued.
            if (status != BluetoothGatt.GATT_SUCCESS) {
                ZLogger.w("Characteristic write error: ");
            }
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // The stored handle is taken from the shared manager by address rather than
                    // from the callback argument, so it matches the handle that closeGatt and
                    // cancelPendingConnection act on.
                    bluetoothGatt = globalGatt.getBluetoothGatt(deviceAddress);
                    if (gatt != null) {
                        updateConnectState(STATE_DISCOVER_SERVICE_PROCESSING);
                        ZLogger.v(true, "Start to Discovery service");
                        // Attempts to discover services after successful connection.
                        boolean result = gatt.discoverServices();
                        // If discovery cannot start, the failure is only logged and the state
                        // stays at DISCOVER_SERVICE_PROCESSING.
                        if (!result) {
                            ZLogger.w(true, "discover Services failed");
                        } else {
                            ZLogger.d("discover Services success");
                        }
                    } else {
                        updateConnectState(STATE_DISCONNECTED);
                    }

                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    updateConnectState(STATE_DISCONNECTED);
                }
            } else {
                // Any non-success status is treated as a lost link, whatever newState says.
                updateConnectState(STATE_DISCONNECTED);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BluetoothGattService service = gatt.getService(RobotProfile.ROBOT_SERVICE);
                ZLogger.d("ROBOT >  " + ((service != null) ? "supported" : "not supported"));

                // A missing TX characteristic is only logged, so the link may reach CONFIGURE_OK
                // while pressKey and sendData still return false. RX notifications are enabled
                // only when RX exists.
                if (service != null) {
                    txCharacteristic = service.getCharacteristic(RobotProfile.ROBOT_TX_CTRL);

                    if (txCharacteristic == null) {
                        ZLogger.w(true, "ROBOT_TX_CTRL not found");
                    } else {
                        // Key writes are sent without waiting for a response, so
                        // onCharacteristicWrite is not relied on for ordering.
                        txCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                        ZLogger.d(true, "find ROBOT_TX_CTRL = " + RobotProfile.ROBOT_TX_CTRL);
                    }

                    rxCharacteristic = service.getCharacteristic(RobotProfile.ROBOT_RX_CTRL);
                    if (rxCharacteristic == null) {
                        ZLogger.w(true, "ROBOT_RX_CTRL not found");
                    } else {
                        ZLogger.d(true, "find ROBOT_RX_CTRL = " + RobotProfile.ROBOT_RX_CTRL);
                        enableRxNotification();
                    }
                } else {
                    updateConnectState(STATE_CHARACTERISTIC_NOT_FOUND);
                }
            } else {
                ZLogger.w(true, "service discovery failed !!!");
                updateConnectState(STATE_CHARACTERISTIC_NOT_FOUND);
            }
        }

        // Called only after rxCharacteristic has been found, so reading its UUID first does not
        // throw. CONFIGURE_OK means the descriptor write was accepted or was not needed, not that
        // the remote device has confirmed it.
        public final void enableRxNotification() {
            updateConnectState(STATE_ENABLE_CCCD_PROCESSING);
            // enable notification
            UUID uuidTmp = rxCharacteristic.getUuid();
            ZLogger.d("attempt to enable " + uuidTmp);

            if (bluetoothGatt == null) {
                ZLogger.w("mBluetoothGatt == null ");
            }
            if (rxCharacteristic == null) {
                ZLogger.w("mRobotCharRx == null");
            }

            boolean result = setCccd(bluetoothGatt, rxCharacteristic, true);
            ZLogger.d("writeDescriptor: " + uuidTmp + ", result=" + result);
            if (result) {
                updateConnectState(STATE_CONFIGURE_OK);
            } else {
                updateConnectState(STATE_CCCD_DISABLED);
            }
        }

        // Returns false when either argument is null, when the characteristic cannot notify, or
        // when it has no CCCD descriptor. It returns true without writing when the cached
        // descriptor value already matches the request.
        public final boolean setCccd(BluetoothGatt gatt,
                                BluetoothGattCharacteristic characteristic, boolean enable) {
            boolean result = false;
            if (gatt == null || characteristic == null) {
                ZLogger.w("gatt == null || characteristic == null");
                return result;
            }

            int properties = characteristic.getProperties();
            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) {
                ZLogger.d("check properties failed: " + properties);
                return result;
            }

            // Local notification routing is switched before the descriptor is written; the remote
            // side only starts sending once the CCCD holds the enable value.
            gatt.setCharacteristicNotification(characteristic, enable);
            BluetoothGattDescriptor clientConfig = characteristic
                    .getDescriptor(RobotProfile.CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            if (clientConfig != null) {
                // A two-byte value with a non-zero first byte and a zero second byte counts as
                // enabled. For example, {0x01, 0x00} for notifications and {0x02, 0x00} for
                // indications both count, while a null or never-read value counts as disabled.
                boolean cccdEnabled = clientConfig.getValue() != null &&
                        clientConfig.getValue().length == 2 &&
                        clientConfig.getValue()[0] > 0 &&
                        clientConfig.getValue()[1] == 0;

                ZLogger.d("current cccd state: " + cccdEnabled);

                if (enable && cccdEnabled) {
                    ZLogger.w("cccd already enabled");
                    return true;
                } else if (!enable && !cccdEnabled) {
                    ZLogger.w("cccd already disable");
                    return true;
                }

                if (enable) {
                    clientConfig.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    clientConfig.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                }
                result = writeDescriptor(gatt, clientConfig);
            } else {
                ZLogger.w("can not find descriptor: " + RobotProfile.CLIENT_CHARACTERISTIC_CONFIG_DESCRIPTOR_UUID);
            }
            return result;
        }

        // The parent characteristic's write type is set to the default for the descriptor write
        // and then restored, so a no-response type set elsewhere is not applied to the CCCD write
        // and the characteristic's own later writes keep their type.
        public final boolean writeDescriptor(BluetoothGatt gatt, BluetoothGattDescriptor descriptor) {
            if (gatt == null || descriptor == null) {
                ZLogger.d("gatt == null || descriptor == null");
                return false;
            }

            BluetoothGattCharacteristic characteristic = descriptor.getCharacteristic();
            int originWriteType = characteristic.getWriteType();
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
            boolean result = gatt.writeDescriptor(descriptor);
            characteristic.setWriteType(originWriteType);

            return result;
        }
    };

    /**
     * The listener list is read into a local once, so removeAllRobotListeners setting the field to
     * null during the loop cannot cause a null dereference. The CopyOnWriteArrayList iterator also
     * keeps working if listeners are added or removed from inside a callback.
     */
    public void updateConnectState(int connectState) {
        setConnectState(connectState);
        List<OnRobotListener> currentListeners = listeners;
        if (currentListeners != null && currentListeners.size() > 0) {
            for (OnRobotListener listener : currentListeners) {
                listener.onConnectionStateChanged();
            }
        }
    }

    /**
     * Neither callback carries data. A listener that needs the new state must call
     * getConnectState.
     */
    public interface OnRobotListener {
        void onKeyUp();
        void onConnectionStateChanged();
    }

}
