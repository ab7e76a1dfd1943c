/*
 * Bridges HrpTransportLayer to a LayerCallback, passing connection changes straight through.
 * Received packets are kept only when they belong to module 3 and the OTA command group. A
 * START_OTA request is decoded into address, time and mode for onStartOta, while outgoing data is
 * always sent on module 3.
 */
package com.realsil.sdk.dfu.quality.hrp.base;

import android.content.Context;

import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.hrp.core.protocol.HrpCommand;
import com.realsil.sdk.hrp.core.transportlayer.HrpPayload;
import com.realsil.sdk.hrp.core.transportlayer.HrpTransportLayer;
import com.realsil.sdk.hrp.core.transportlayer.HrpTransportPacket;

import java.util.Locale;

public class HrpApplicationLayer {
    public Context context;

    public HrpTransportLayer transportLayer;

    public LayerCallback callback;
    public HrpTransportLayer.LayerCallback layerCallback = new HrpTransportLayer.LayerCallback() {
        @Override
        public void onConnectionStateChanged(int connectionState) {
            if (callback != null) {
                callback.onConnectionStateChanged(connectionState);
            }
        }

        @Override
        public void onDataReceive(HrpTransportPacket packet) {
            handlePacket(packet);
        }
    };

    public HrpApplicationLayer(Context context, LayerCallback callback) {
        this.context = context;
        this.callback = callback;
        transportLayer = new HrpTransportLayer(context, layerCallback);
    }

    public void close() {
        if (transportLayer != null) {
            transportLayer.close();
            transportLayer = null;
        }
    }

    /**
     * Recreates the transport if close dropped it, so close followed by connect works. Between the
     * two, sendData returns false.
     */
    public boolean connect(String hostIp, String hostPort) {
        if (transportLayer == null) {
            transportLayer = new HrpTransportLayer(context, layerCallback);
        }
        return transportLayer.connect(hostIp, hostPort);
    }

    public void disconnect() {
        if (transportLayer != null) {
            transportLayer.disconnect();
        }
    }

    public boolean sendData(byte[] hrpData) {
        // module 3 carries the ota messages
        return transportLayer != null && transportLayer.sendData((byte) 3, hrpData);
    }

    /**
     * Packets from other modules are logged and dropped, while a null payload or a non-OTA group
     * is dropped silently.
     */
    public final void handlePacket(HrpTransportPacket packet) {
        int moduleId = packet.getModuleId();
        if (moduleId != 3) {
            ZLogger.w(true, "ignore module:" + moduleId);
            return;
        }
        HrpPayload payload = packet.getHrpPayload();
        if (payload != null) {
            if (payload.getCmdGroup() == HrpCommand.Group.OTA) {
                handlePayload(payload);
            }
        }
    }

    /**
     * Only START_OTA is acted on; every other OTA entry is just logged.
     */
    public final void handlePayload(HrpPayload payload) {
        switch (payload.getCmdEntry()) {
            case HrpCommand.Ota.START_OTA: {
                try {
                    //Ota control, start
                    byte[] bytes = payload.getParam();
                    // At least 10 bytes are required: 6 for the MAC and 4 for the time int. An
                    // 11th byte, when present, is the mode; otherwise mode stays 0. For an 11-byte
                    // parameter, bytes 0-5 are the address, 6-9 the time and 10 the mode.
                    if (bytes.length >= 10) {
                        byte[] macAddress = payload.getPayloadArray(0, 6);
                        int time = payload.getPayloadInt(6);
                        int mode = 0;
                        if (bytes.length >= 11) {
                            mode = payload.getPayloadByte(10);
                        }
                        ZLogger.d(String.format(Locale.US, "address:%s, time=%d, mode=%d",
                                BluetoothHelper.convertMac(macAddress), time, mode));
                        if (callback != null) {
                            callback.onStartOta(macAddress, time, mode);
                        } else {
                            ZLogger.w("no callback registed");
                        }
                    } else {
                        ZLogger.w("invalid packet");
                    }
                } catch (Exception e) {
                    ZLogger.e(e.toString());
                }
            }
            break;
            default: {
                ZLogger.d("ignore:" + payload.getCmdEntry());
            }
            break;
        }
    }

    public interface LayerCallback {
        void onConnectionStateChanged(int connectionState);

        void onStartOta(byte[] macAddress, int time, int mode);
    }

}
