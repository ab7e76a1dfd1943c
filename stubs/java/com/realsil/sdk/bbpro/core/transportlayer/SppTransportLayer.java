/* Stand-in for Realtek's BBPro SDK SppTransportLayer (com.realsil.sdk.bbpro.core.transportlayer), which can't be had here: an RFCOMM (SPP) link that sends command frames and hands received frames to its callbacks. */
package com.realsil.sdk.bbpro.core.transportlayer;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.realsil.sdk.bbpro.core.protocol.CommandContract;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SppTransportLayer {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTING = 256;
    public static final int STATE_CONNECTED = 512;
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private static SppTransportLayer instance;

    private final List<TransportLayerCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile int connectionState = STATE_DISCONNECTED;
    private BluetoothDevice device;
    private BluetoothSocket socket;
    private OutputStream out;

    public static synchronized SppTransportLayer getInstance() {
        if (instance == null) {
            instance = new SppTransportLayer();
        }
        return instance;
    }

    public void register(TransportLayerCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void unregister(TransportLayerCallback callback) {
        callbacks.remove(callback);
    }

    public int getConnectionState() {
        return connectionState;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** Opens the link in the background; false if no device is given or a link is already up. */
    public synchronized boolean connect(BluetoothDevice device, UUID uuid) {
        if (device == null || connectionState != STATE_DISCONNECTED) {
            return false;
        }
        this.device = device;
        final UUID serviceUuid = uuid != null ? uuid : SPP_UUID;
        setState(STATE_CONNECTING);
        new Thread(() -> run(device, serviceUuid), "SppTransportLayer").start();
        return true;
    }

    public synchronized void disconnect() {
        closeSocket();
        if (connectionState != STATE_DISCONNECTED) {
            setState(STATE_DISCONNECTED);
        }
    }

    public boolean sendCmd(byte[] cmd) {
        OutputStream stream = out;
        if (cmd == null || stream == null || connectionState != STATE_CONNECTED) {
            return false;
        }
        try {
            stream.write(cmd);
            stream.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void run(BluetoothDevice device, UUID uuid) {
        InputStream in;
        try {
            // An LE-only device has no BR/EDR, so no RFCOMM link opens (Robolectric's socket would connect to anything).
            if (device.getType() == BluetoothDevice.DEVICE_TYPE_LE) {
                throw new IOException("no BR/EDR: " + device.getAddress());
            }
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(uuid);
            s.connect();
            synchronized (this) {
                socket = s;
                out = s.getOutputStream();
            }
            in = s.getInputStream();
        } catch (IOException | RuntimeException e) {
            closeSocket();
            setState(STATE_DISCONNECTED);
            for (TransportLayerCallback cb : callbacks) {
                cb.onError(1);
            }
            return;
        }
        setState(STATE_CONNECTED);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[512];
        try {
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
                buffer = dispatch(buffer.toByteArray());
            }
        } catch (IOException ignored) {
        }
        closeSocket();
        if (connectionState != STATE_DISCONNECTED) {
            setState(STATE_DISCONNECTED);
        }
    }

    /** Hands every whole frame in data to the callbacks; returns what is left over. */
    private ByteArrayOutputStream dispatch(byte[] data) {
        int pos = 0;
        while (pos < data.length) {
            if (data[pos] != CommandContract.SYNC) {
                pos++;
                continue;
            }
            if (data.length - pos < 3) {
                break;
            }
            int len = (data[pos + 1] & 0xFF) | ((data[pos + 2] & 0xFF) << 8);
            if (data.length - pos < 3 + len) {
                break;
            }
            byte[] frame = new byte[3 + len];
            System.arraycopy(data, pos, frame, 0, frame.length);
            pos += frame.length;
            TransportLayerPacket packet = TransportLayerPacket.parse(frame);
            if (packet == null) {
                continue;
            }
            if (packet.getOpcode() == AckPacket.OPCODE_ACK) {
                AckPacket ack = AckPacket.parse(packet.getParameters());
                if (ack != null) {
                    for (TransportLayerCallback cb : callbacks) {
                        cb.onAckReceive(ack);
                    }
                }
            } else {
                for (TransportLayerCallback cb : callbacks) {
                    cb.onDataReceive(packet);
                }
            }
        }
        ByteArrayOutputStream rest = new ByteArrayOutputStream();
        rest.write(data, pos, data.length - pos);
        return rest;
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        out = null;
    }

    private void setState(int state) {
        connectionState = state;
        for (TransportLayerCallback cb : callbacks) {
            cb.onConnectionStateChanged(device, true, state);
        }
    }
}
