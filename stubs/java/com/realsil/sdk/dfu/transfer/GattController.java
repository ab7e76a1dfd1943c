/* Stand-in for Realtek's USB GATT bridge controller (com.realsil.sdk.dfu.transfer), which can't be had here: opens a USB device by its name through Android's USB host API, writes to its OUT endpoint and hands what its IN endpoint reads to the listeners. */
package com.realsil.sdk.dfu.transfer;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.usb.UsbConnectionCallback;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands out a single shared instance from getInstance, which owns at most one open USB device at a
 * time. connect first closes any earlier link, then takes the first interface that holds both
 * given endpoint addresses and claims it. It then starts a reader thread that bulk-reads the IN
 * endpoint with a one-second timeout and passes a copy of each non-empty read to every callback,
 * on that thread. The reader stops once interrupted or once the connection field no longer holds
 * the connection it started with. writePacket reports success only when the whole length goes out
 * in one transfer, and close resets every field to disconnected without telling listeners.
 */
public class GattController {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 0x0300;
    private static final int TIMEOUT_MS = 1000;

    private static GattController instance;

    private final UsbManager usbManager;
    private final List<UsbConnectionCallback> callbacks = new CopyOnWriteArrayList<>();
    private volatile int state = STATE_DISCONNECTED;
    private String address;
    private volatile UsbDeviceConnection connection;
    private UsbInterface usbInterface;
    private UsbEndpoint inEndpoint;
    private UsbEndpoint outEndpoint;
    private Thread reader;

    private GattController(Context context) {
        usbManager = (UsbManager) context.getApplicationContext().getSystemService(Context.USB_SERVICE);
    }

    public static synchronized GattController getInstance(Context context) {
        if (instance == null) {
            instance = new GattController(context);
        }
        return instance;
    }

    public void registerCallback(UsbConnectionCallback callback) {
        if (callback != null && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Opens the USB device named address and the endpoints with these addresses. Returns 1 if that
     * device is already open, else 0; the outcome comes as state 0x0300 (up) or 0 (failed).
     */
    public synchronized int connect(String address, int inEndpointAddress, int outEndpointAddress) {
        if (state == STATE_CONNECTED && address != null && address.equals(this.address)) {
            return 1;
        }
        close();
        UsbDevice device = usbManager == null || address == null ? null : usbManager.getDeviceList().get(address);
        if (device == null || !usbManager.hasPermission(device)) {
            ZLogger.w("usb device not available: " + address);
            notifyState(STATE_DISCONNECTED);
            return 0;
        }
        for (int i = 0; i < device.getInterfaceCount() && (inEndpoint == null || outEndpoint == null); i++) {
            UsbInterface itf = device.getInterface(i);
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            for (int j = 0; j < itf.getEndpointCount(); j++) {
                UsbEndpoint ep = itf.getEndpoint(j);
                if (ep.getAddress() == inEndpointAddress) {
                    in = ep;
                } else if (ep.getAddress() == outEndpointAddress) {
                    out = ep;
                }
            }
            if (in != null && out != null) {
                usbInterface = itf;
                inEndpoint = in;
                outEndpoint = out;
            }
        }
        connection = usbInterface == null ? null : usbManager.openDevice(device);
        if (connection == null || !connection.claimInterface(usbInterface, true)) {
            ZLogger.w(String.format("can not open endpoints 0x%02X/0x%02X of %s", inEndpointAddress, outEndpointAddress, address));
            close();
            notifyState(STATE_DISCONNECTED);
            return 0;
        }
        this.address = address;
        final UsbDeviceConnection conn = connection;
        final UsbEndpoint in = inEndpoint;
        reader = new Thread(() -> {
            byte[] buffer = new byte[Math.max(64, in.getMaxPacketSize())];
            while (!Thread.currentThread().isInterrupted() && conn == connection) {
                int n = conn.bulkTransfer(in, buffer, buffer.length, TIMEOUT_MS);
                if (n > 0) {
                    byte[] data = Arrays.copyOf(buffer, n);
                    for (UsbConnectionCallback cb : callbacks) {
                        cb.onDataReceived(data);
                    }
                }
            }
        }, "GattController-reader");
        reader.start();
        notifyState(STATE_CONNECTED);
        return 0;
    }

    public boolean writePacket(byte[] data, int length) {
        UsbDeviceConnection conn = connection;
        UsbEndpoint out = outEndpoint;
        if (conn == null || out == null || data == null) {
            return false;
        }
        int size = Math.min(length, data.length);
        return conn.bulkTransfer(out, data, size, TIMEOUT_MS) == size;
    }

    /** A command is its type as a little-endian int followed by its data. */
    public boolean writeCommand(int type, byte[] data) {
        int len = data == null ? 0 : data.length;
        byte[] packet = new byte[4 + len];
        packet[0] = (byte) type;
        packet[1] = (byte) (type >> 8);
        packet[2] = (byte) (type >> 16);
        packet[3] = (byte) (type >> 24);
        if (len > 0) {
            System.arraycopy(data, 0, packet, 4, len);
        }
        return writePacket(packet, packet.length);
    }

    public synchronized void disconnect() {
        boolean wasConnected = state == STATE_CONNECTED;
        close();
        if (wasConnected) {
            notifyState(STATE_DISCONNECTED);
        }
    }

    private void close() {
        UsbDeviceConnection conn = connection;
        connection = null;
        if (reader != null) {
            reader.interrupt();
            reader = null;
        }
        if (conn != null) {
            if (usbInterface != null) {
                conn.releaseInterface(usbInterface);
            }
            conn.close();
        }
        usbInterface = null;
        inEndpoint = null;
        outEndpoint = null;
        address = null;
        state = STATE_DISCONNECTED;
    }

    private void notifyState(int newState) {
        state = newState;
        for (UsbConnectionCallback cb : callbacks) {
            cb.onStateChanged(newState);
        }
    }
}
