/* Stand-in for Realtek's BBPro SDK BeeProManager (com.realsil.sdk.bbpro), which can't be had here: the earbud manager, over the SPP transport stand-in; it asks the earbud for its LE address and reports what comes back. */
package com.realsil.sdk.bbpro;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.realsil.sdk.bbpro.core.BeeError;
import com.realsil.sdk.bbpro.core.protocol.CommandContract;
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket;
import com.realsil.sdk.bbpro.core.transportlayer.SppTransportLayer;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerCallback;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket;
import com.realsil.sdk.bbpro.model.DeviceInfo;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BeeProManager {
    public static final short OPCODE_GET_LE_ADDR = 0x0008;
    public static final short OPCODE_TRIGGER_LE_ADV = 0x0009;
    public static final short OPCODE_LOAD_DATA = 0x000A;
    /** DeviceInfo indicator: the LE address is known. */
    public static final int INDICATOR_LE_ADDR = 4;

    private static BeeProManager instance;

    private final Context context;
    private final List<BumblebeeCallback> callbacks = new CopyOnWriteArrayList<>();
    private final DeviceInfo deviceInfo = new DeviceInfo();
    private BeeProParams params = new BeeProParams.Builder().build();
    private SppTransportLayer transport;

    private final TransportLayerCallback transportCallback = new TransportLayerCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, boolean isSppOverBr, int newState) {
            if (newState == SppTransportLayer.STATE_DISCONNECTED) {
                deviceInfo.leAddr = null;
            }
            for (BumblebeeCallback cb : callbacks) {
                cb.onConnectionStateChanged(device, 1, newState);
            }
        }

        @Override
        public void onDataReceive(TransportLayerPacket packet) {
            // LE address report: 6 address bytes, most significant first.
            if (packet.getOpcode() == OPCODE_GET_LE_ADDR && packet.getParameters().length >= 6) {
                byte[] p = packet.getParameters();
                deviceInfo.leAddr = String.format(Locale.US, "%02X:%02X:%02X:%02X:%02X:%02X",
                        p[0], p[1], p[2], p[3], p[4], p[5]);
                for (BumblebeeCallback cb : callbacks) {
                    cb.onDeviceInfoChanged(deviceInfo, INDICATOR_LE_ADDR);
                }
            }
        }

        @Override
        public void onAckReceive(AckPacket ackPacket) {
            for (BumblebeeCallback cb : callbacks) {
                cb.onAckReceived(ackPacket.getToAckId(), ackPacket.getStatus());
            }
        }
    };

    private BeeProManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized BeeProManager getInstance(Context context) {
        if (instance == null) {
            instance = new BeeProManager(context);
        }
        return instance;
    }

    public void initialize(BeeProParams params) {
        if (params != null) {
            this.params = params;
        }
        getTransport();
    }

    private SppTransportLayer getTransport() {
        if (transport == null) {
            transport = SppTransportLayer.getInstance();
            transport.register(transportCallback);
        }
        return transport;
    }

    public void addManagerCallback(BumblebeeCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeManagerCallback(BumblebeeCallback callback) {
        callbacks.remove(callback);
    }

    void notifyServiceConnection(boolean connected) {
        for (BumblebeeCallback cb : callbacks) {
            cb.onServiceConnectionStateChanged(connected);
        }
    }

    public BeeError connect(int connectType, BluetoothDevice device) {
        if (BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            return new BeeError(1, "Bluetooth is not enabled");
        }
        if (device == null) {
            return new BeeError(2, "no device");
        }
        if (getTransport().getConnectionState() == SppTransportLayer.STATE_CONNECTED) {
            return new BeeError(BeeError.SUCCESS);
        }
        return getTransport().connect(device, null)
                ? new BeeError(BeeError.SUCCESS) : new BeeError(3, "connect failed");
    }

    public void disconnect(int connectType) {
        getTransport().disconnect();
    }

    public boolean isConnected(int connectType) {
        return getConnState() == SppTransportLayer.STATE_CONNECTED;
    }

    public int getConnState() {
        return getTransport().getConnectionState();
    }

    public String getDeviceLeAddr() {
        return deviceInfo.leAddr;
    }

    /** Asks the earbud for its LE address; the answer arrives as onDeviceInfoChanged(info, 4). */
    public boolean getLeAddr() {
        return getTransport().sendCmd(CommandContract.buildPacket(OPCODE_GET_LE_ADDR));
    }

    public boolean triggerBleAdvertising() {
        return getTransport().sendCmd(CommandContract.buildPacket(OPCODE_TRIGGER_LE_ADV));
    }

    public boolean loadData(int type) {
        return getTransport().sendCmd(CommandContract.buildPacket(OPCODE_LOAD_DATA, (byte) type));
    }

    public void destroy() {
        if (transport != null) {
            transport.unregister(transportCallback);
            transport = null;
        }
        callbacks.clear();
    }
}
