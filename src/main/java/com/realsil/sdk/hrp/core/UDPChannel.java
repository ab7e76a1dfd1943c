/*
 * Receives UDP datagrams on a local address on a background thread and passes each non-empty
 * payload to the callback, replying to whichever sender was heard last. connect stores the host
 * and port and starts RxThread. The thread binds the socket, reports CONNECTING then CONNECTED,
 * and loops on receive with a 15-second timeout. When the loop ends it closes the socket and
 * reports DISCONNECTED. The receiving thread writes remoteAddress and remotePort, and sendData
 * reads them, so sending fails until a first datagram has arrived. disconnect sets the cancel flag
 * and closes the socket, which unblocks a pending receive.
 */
package com.realsil.sdk.hrp.core;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
import java.util.Locale;

public class UDPChannel extends BaseDataChannel {

    public Context context;

    /**
     * The Wi-Fi manager and multicast lock stay null when there is no context or Wi-Fi service.
     * The receive loop then skips acquiring and releasing the lock.
     */
    public WifiManager wifiManager;
    public WifiManager.MulticastLock multicastLock;

    public UDPChannel(Context context, DataChannelCallback callback) {
        super(callback);
        this.context = context;
        if (context != null) {
            wifiManager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                multicastLock = wifiManager.createMulticastLock("UDP WIFI");
            }
        }
    }

    /**
     * Each state change is also forwarded to the callback's single-argument
     * onConnectionStateChanged with the new STATE value.
     */
    @Override
    public void changeState(int state) {
        super.changeState(state);
        if (mCallback != null) {
            mCallback.onConnectionStateChanged(STATE);
        }
    }

    /**
     * Always returns true because binding happens later on the thread. A bind failure shows up
     * only as a DISCONNECTED state through the callback.
     */
    public boolean connect(String host, int port) {
        ZLogger.d(String.format(Locale.US, "", host, port));
        localHost = host;
        localPort = port;
        rxThread = new RxThread();
        rxThread.start();
        return true;
    }

    public class RxThread extends Thread {
        public boolean cancelled = false;

        private RxThread() {
        }

        public void cancel() {
            cancelled = true;
        }

        /**
         * Runs both when binding fails and after the receive loop exits, so the callback always
         * ends with DISCONNECTED.
         */
        public void release() {
            if (socket != null) {
                socket.close();
            }
            changeState(STATE_DISCONNECTED);
        }

        @Override
        public void run() {
            changeState(STATE_CONNECTING);
            ZLogger.d("[UDP]<< " + localHost + " :" + localPort);

            InetSocketAddress localSocketAddress = new InetSocketAddress(localHost, localPort);
            try {
                socket = new DatagramSocket(localSocketAddress);
                // The timeout makes receive wake every 15 s so the loop can re-check the cancelled
                // flag and the interrupt status even when no data arrives.
                socket.setSoTimeout(15000);
            } catch (SocketException e) {
                ZLogger.e(e.toString());
                release();
                return;
            }
            ZLogger.v("isBound:" + socket.isBound());
            ZLogger.v("isClosed:" + socket.isClosed());
            ZLogger.v("isConnected:" + socket.isConnected());

            changeState(STATE_CONNECTED);

            packet = new DatagramPacket(buffer, buffer.length);
            while (!(Thread.currentThread().isInterrupted()) && !cancelled) {
                try {
                    if (multicastLock != null) {
                        multicastLock.acquire();
                    }

                    // Blocks until a datagram arrives or the timeout expires. If disconnect closes
                    // the socket meanwhile, receive throws a non-timeout IOException and the loop
                    // breaks.
                    socket.receive(packet);

                    if (packet == null) {
                        ZLogger.w("mDatagramPacket == null");
                    } else {
                        // The sender is recorded even for a zero-length datagram, so an empty
                        // packet still sets the target for sendData.
                        remoteAddress = packet.getAddress();
                        remotePort = packet.getPort();
                        if (packet.getLength() == 0) {
                            ZLogger.w("mDatagramPacket == null || mDatagramPacket.getLength() == 0");
                        } else {
                            if (!cancelled) {
                                // The packet wraps the whole buffer from offset 0, so the range
                                // 0..length gives exactly the received bytes; a 12-byte datagram
                                // yields bytes 0..11. A copy is needed because the next receive
                                // reuses buffer.
                                byte[] data = Arrays.copyOfRange(packet.getData(), packet.getOffset(), packet.getLength());
                                ZLogger.v(String.format("", packet.getAddress().getHostAddress(), DataConverter.bytes2Hex(data)));
                                if (mCallback != null) {
                                    mCallback.onReceiveData(data);
                                }
                            }
                        }
                        // receive shrinks the packet length to the last datagram's size. Without
                        // this reset, a 12-byte datagram would cap every later read at 12 bytes.
                        packet.setLength(4096);
                    }
                    if (multicastLock != null) {
                        multicastLock.release();
                    }
                } catch (IOException e) {
                    if (multicastLock != null) {
                        multicastLock.release();
                    }
                    // On a timeout the lock is already released, and continue returns to the loop
                    // test so a cancel is noticed.
                    if (e instanceof SocketTimeoutException) {
                        continue;
                    }
                    e.printStackTrace();
                    ZLogger.e("" + e.toString());
                    if (socket != null) {
                        ZLogger.v(String.format("isBound:%b, isClosed:%b, isConnected:%b",
                                socket.isBound(), socket.isClosed(), socket.isConnected()));
                    }
                    // Any other I/O error ends the loop, and release then closes the socket and
                    // reports DISCONNECTED.
                    break;
                }
            }
            release();
        }
    }

    @Override
    public void disconnect() {
        ZLogger.d("disconnect");
        // Cancelling alone would leave the thread blocked in receive for up to 15 s; closing the
        // socket makes receive throw at once.
        if (rxThread != null) {
            rxThread.cancel();
            rxThread = null;
        }
        if (socket != null) {
            socket.close();
        }
    }

    @Override
    public synchronized boolean sendData(byte[] data) {
        if (data == null) {
            return true;
        }
        if (remoteAddress == null) {
            ZLogger.w("mDestInetAddress == null");
            return false;
        }

        ZLogger.v(String.format(Locale.US, "", DataConverter.bytes2Hex(data)));

        DatagramPacket packet = new DatagramPacket(data, data.length, remoteAddress, remotePort);

        DatagramSocket datagramSocket;
        try {
            datagramSocket = new DatagramSocket();
        } catch (SocketException e) {
            ZLogger.e("create DatagramSocket failed: " + e.toString());
            e.printStackTrace();
            return false;
        }

        try {
            datagramSocket.send(packet);
            datagramSocket.close();
        } catch (IOException e) {
            ZLogger.e("send failed: " + e.toString());
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public String localHost = null;
    public int localPort = 0;
    public InetAddress remoteAddress;
    public int remotePort;
    public DatagramSocket socket = null;
    public DatagramPacket packet = null;
    /**
     * Shared 4096-byte receive buffer that backs packet; its length is the cap restored after each
     * datagram.
     */
    public byte[] buffer = new byte[4096];

    public RxThread rxThread = null;
}
