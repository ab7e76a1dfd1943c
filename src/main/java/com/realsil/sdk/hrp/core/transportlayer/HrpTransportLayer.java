/*
 * Runs a stop-and-wait reliable link over a UDP channel: a datagram longer than two bytes is a
 * data packet whose first two bytes carry sequence numbers, and a two-byte datagram is an ack.
 * handleDataPacket checks sequencing, records the ack owed in currentAck and queues the packet for
 * RxThread, which passes it to the LayerCallback. sendData only appends to sendQueue; TxThread
 * sends the owed ack and then the queue head, resending the head about once a second until
 * handleAck or updateSequence removes it. connect must run first to start both threads.
 */
package com.realsil.sdk.hrp.core.transportlayer;

import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.core.base.BaseThread;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.hrp.core.DataChannelCallback;
import com.realsil.sdk.hrp.core.UDPChannel;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public class HrpTransportLayer {
    public static final int MAX_SEQUENCE_ID = 255;

    public interface LayerCallback {
        void onDataReceive(HrpTransportPacket aPacket);
        void onConnectionStateChanged(int state);
    }

    public Context context;
    public LayerCallback layerCallback;
    /**
     * Outgoing packets in FIFO order; only the head is ever sent, and it leaves only through an
     * ack, the retry limit or a clear.
     */
    public ArrayList<RemoteData> sendQueue;
    /**
     * Sequence number for the next new packet; stays -1 until a reset or the first received packet
     * sets it.
     */
    public int nextSN = -1;
    /**
     * Sequence number of the last data packet accepted from the peer, used to spot resends; -1
     * until one arrives.
     */
    public int lastRxSeq = -1;
    /**
     * Ack owed to the peer for the last accepted packet; while it is set, further non-reset data
     * packets are dropped.
     */
    public RemoteData currentAck = null;
    public TxThread txThread = null;
    public RxThread rxThread;
    public UDPChannel udpChannel = null;
    public Long lastTime = null;

    public HrpTransportLayer(Context context, LayerCallback callback) {
        this.context = context;
        this.layerCallback = callback;
        lastTime = System.nanoTime();
        udpChannel = new UDPChannel(context, channelCallback);
        sendQueue = new ArrayList<>(100);
    }

    /**
     * Instance field initializers run before the constructor body, so this callback already exists
     * when the constructor passes it to UDPChannel. Datagrams of 0 or 1 byte are dropped.
     */
    public DataChannelCallback channelCallback = new DataChannelCallback() {

        @Override
        public void onReceiveData(byte[] bytes) {
            if (bytes == null) {
                return;
            }
            if (bytes.length == 2) {
                handleAck(bytes);
            } else if (bytes.length > 2) {
                handleDataPacket(bytes);
            }
        }

        @Override
        public void onConnectionStateChanged(int state) {
            if(layerCallback != null) {
                layerCallback.onConnectionStateChanged(state);
            }
        }
    };


    /**
     * Packets queued by handleDataPacket are passed to layerCallback on this thread, one at a
     * time, not inside onReceiveData.
     */
    public class RxThread extends BaseThread<HrpTransportPacket> {

        private RxThread() {
        }

        @Override
        public void run() {
            ZLogger.d(true, "RxThread is running...");
            while (!Thread.currentThread().isInterrupted() && !isCanceled() ) {
                HrpTransportPacket packet = take();
                if(null != packet && layerCallback != null) {
                    layerCallback.onDataReceive(packet);
                }
            }
            ZLogger.d(true,"RxThread stop");
        }
    }

    /**
     * Builds the ack for an incoming data packet and decides whether to deliver it; a packet that
     * fails to parse is dropped with no ack.
     */
    public final void handleDataPacket(byte[] bytes) {
        HrpTransportPacket packet =  HrpTransportPacket.builder(bytes);
        if (packet == null) {
            ZLogger.w(true, String.format("[ERR]>> %s", DataConverter.bytes2Hex(bytes)));
            return;
        }
        ZLogger.d(">> " + packet.toString());
        RemoteData tmpData = new RemoteData(packet.getModuleId(), 255 & bytes[0], 255 & bytes[1]);
        // Both sequence bytes at 255 mark a reset: counters restart at nextSN 0 and lastRxSeq 255,
        // clearQueue runs and the reset packet itself is queued. A repeated reset is ignored while
        // the first one's ack is still unsent.
        if (tmpData.mTxSeq == 255 && tmpData.mRxSeq == 255) {
            if ((this.currentAck != null) && (this.currentAck.mTxSeq == 255) && (this.currentAck.mRxSeq == 255)) {
                ZLogger.d("reset command already received, and ack not send over, ignore");
                return;
            }
            ZLogger.v("RESET ...");
            synchronized (lock) {
                this.currentAck = tmpData;
            }
            nextSN = 0;
            lastRxSeq = 255;
            if (rxThread != null) {
                rxThread.clearQueue();
                rxThread.addQueue(packet);
            } else {
                ZLogger.w("RxThread not started");
            }
            return;
        }

        // A packet dropped here gets no ack of its own.
        if (this.currentAck != null) {
            ZLogger.w(true, String.format(Locale.US,"[IGNORE]>>currentACK no empty, txSeq=%d, rxSeq=%d", this.currentAck.mRxSeq, this.currentAck.mTxSeq));
            return;
        }

        // The ack is recorded before the duplicate test, so a resent packet is still acked: with
        // lastRxSeq 7, another packet with txSeq 7 is acked but not delivered.
        this.currentAck = tmpData;
        if (lastRxSeq == tmpData.mTxSeq) {
            ZLogger.w(true, String.format(Locale.US,"[IGNORE]>> %s\ntxSeq=%02x, rxSeq=%02x", DataConverter.bytes2Hex(bytes), nextSN, lastRxSeq));
            return;
        }

        // The peer's rxSeq can acknowledge our queue head, so a data packet also serves as an ack.
        updateSequence(tmpData.mTxSeq, tmpData.mRxSeq);
        if (rxThread != null) {
            rxThread.addQueue(packet);
        } else {
            ZLogger.w("RxThread not started");
        }
    }

    public class TxThread extends Thread {
        public Boolean stopped = false;
        public RemoteData current = null;
        public RemoteData previous = null;
        public int retryCount = 0;

        private TxThread() {
        }

        public void StopTx() {
            synchronized (stopped) {
                stopped = true;
            }
        }

        /**
         * Writes rxSeq then txSeq, so byte 1 echoes the sequence being acked, the byte handleAck
         * compares. currentAck is cleared only if no newer ack replaced it during the send.
         */
        public final void sendAck() {
            RemoteData pending = currentAck;
            if (pending == null) {
                return;
            }
            ZLogger.v(String.format(Locale.US,"<< [ACK] start (%s)", pending.toString()));
            lastTime = System.nanoTime();

            byte[] ack = new byte[2];
            ack[0] = (byte) (0xFF & pending.mRxSeq);
            ack[1] = (byte) (0xFF & pending.mTxSeq);
            sendBytes(ack);
            synchronized (lock) {
                if (currentAck == pending) {
                    currentAck = null;
                }
            }
            ZLogger.v(String.format(Locale.US,"<< [ACK] end (%s)", formatElapsed((System.nanoTime() - lastTime) / 1000L)));
            lastTime = System.nanoTime();
            //after send ack, sleep 100ms
            try {
                // The 100 ms pause follows only a sent ack; an interrupt is flagged again so the
                // run loop exits.
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
                Thread.currentThread().interrupt();
            }
        }

        public final boolean isStopped() {
            synchronized (stopped) {
                return stopped;
            }
        }

        @Override
        public void run() {
            ZLogger.d(true, "TxThread is run");
            // Each pass sends the owed ack, then at most one data packet, then waits 1 s; acks
            // owed during that wait go out on the next pass.
            while (!isInterrupted() && !isStopped()) {
                sendAck();
                current = null;
                synchronized (lock) {
                    if (sendQueue.size() > 0) {
                        current = sendQueue.get(0);
                    }
                }

                if (current != null) {
                    ZLogger.v(String.format(Locale.US,"<< [PAK %d] start %s", retryCount, DataConverter.bytes2Hex(current.payload)));
                    lastTime = System.nanoTime();

                    // The first send leaves retryCount at 0 and each resend adds one; a pass that
                    // finds it at 30 drops the packet unsent, so it goes out 31 times about a
                    // second apart, and nextSN moves past its sequence.
                    if (Objects.equals(previous, current)) {
                        int MAX_RETRAINS_TIMES = 30;
                        if (retryCount >= MAX_RETRAINS_TIMES) {
                            ZLogger.w("retrainsTimes:" + retryCount + " >= MAX_RETRAINS_TIMES: " + MAX_RETRAINS_TIMES);
                            nextSN = calcNextSN(current.mTxSeq);
                            synchronized (lock) {
                                sendQueue.remove(current);
                            }
                            previous = null;
                            retryCount = 0;
                            continue;
                        } else {
                            retryCount++;
                        }
                    } else {
                        retryCount = 0;
                    }
                    sendPacket(current);
                    previous = current;
                    ZLogger.v(String.format(Locale.US,"<< [PAK %d] end (%s)", retryCount, formatElapsed((System.nanoTime() - lastTime) / 1000L)));
                    lastTime = System.nanoTime();
                } else {
                    retryCount = 0;
                    // nothing pending, poll again after 100ms
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                    continue;
                }
                try {
                    //before sendQueue remove data and if continue run, sleep 1000ms
                    Thread.sleep(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
            ZLogger.d(true,"TxThread stop");
        }

        public final boolean sendPacket(RemoteData data) {
            // Sequence fields are filled only while negative, so every resend keeps the numbers of
            // its first transmission.
            if (data.mTxSeq < 0) {
                data.mTxSeq = nextSN;
            }
            if (data.mRxSeq < 0) {
                data.mRxSeq = lastRxSeq;
            }
            byte[] payload = HrpTransportPacket.encode((byte)(data.mTxSeq & 0xff), (byte)(data.mRxSeq & 0xff),
                    data.moduleId, (byte)0x00, false, false, data.payload);
            return sendBytes(payload);
        }

        /**
         * Returns false without sending once disconnect has set udpChannel to null.
         */
        public final boolean sendBytes(byte[] bytes) {
            UDPChannel channel = udpChannel;
            if (channel != null) {
                return channel.sendData(bytes);
            } else {
                ZLogger.w("mUDPClient != null");
                return false;
            }
        }
    }

    public static String formatElapsed(long usec) {
        return formatDuration(usec);
    }

    /**
     * Picks the unit by size: 1500000 gives "1.50 sec", 2500 gives "2.50 msec" and 999 gives "999
     * usec".
     */
    public static String formatDuration(long usec) {
        if (usec >= 1000*1000) {
            return String.format(Locale.US,"%.2f sec", (float)usec / 1000000.0F);
        }
        if (usec >= 1000) {
            return String.format(Locale.US,"%.2f msec", (float)usec / 1000.0F);
        }
        return String.format(Locale.US,"%d usec", usec);
    }

    /**
     * It is static, so every HrpTransportLayer instance shares this one monitor for sendQueue and
     * currentAck.
     */
    public final static Object lock = new Object();

    /**
     * Removes the head only if byte 1 equals its sequence; the mTxSeq >= 0 test stops a head with
     * no assigned sequence from matching.
     */
    public final void handleAck(byte[] bytes) {
        ZLogger.d(true, String.format("[ACK]>> %s", DataConverter.bytes2Hex(bytes)));
        synchronized (lock) {
            RemoteData tx = null;
            if (sendQueue.size() > 0) {
                tx = sendQueue.get(0);
            }
            if (tx != null) {
                if ((tx.mTxSeq >= 0) && (tx.mTxSeq == (255 & bytes[1]))) {
                    nextSN = calcNextSN(tx.mTxSeq);
                    sendQueue.remove(tx);
                } else {
                    ZLogger.w(String.format("ignore ack, TX(%02X %02X)", tx.mTxSeq, tx.mRxSeq));
                }
            } else {
                ZLogger.v("no find pendding tx data");
            }
        }
    }

    /**
     * If the peer's rxSeq equals the head's sequence, the head is removed and nextSN advances; if
     * nextSN is still -1, it comes from rxSeq, so rxSeq 4 gives 5. The peer's txSeq then becomes
     * lastRxSeq for duplicate checks.
     */
    public final void updateSequence(int txSeq, int rxSeq) {
        synchronized (lock) {
            RemoteData tx = null;
            if (sendQueue.size() > 0) {
                tx = sendQueue.get(0);
            }
            if ((tx != null) && (tx.mTxSeq == rxSeq)) {
                sendQueue.remove(tx);
                nextSN = calcNextSN(nextSN);
            }

            if (nextSN < 0) {
                nextSN = calcNextSN(rxSeq);
            }
        }
        lastRxSeq = txSeq;
    }

    /**
     * Maps a value into 0..254: 255 becomes 0, and 300 becomes 44 after the 8-bit mask.
     */
    public int simpleSN(int sn) {
        return (sn & 255) % 255;
    }

    /**
     * Addition binds tighter than the mask, so this is ((sn + 1) & 255) % 255 and sequences run
     * 0..254: 3 gives 4, while 254 and 255 both give 0.
     */
    public int calcNextSN(int sn) {
        return (1 + sn & 255) % 255;
    }


    public void close() {
        ZLogger.d(true, "close");
        disconnect();
    }


    /**
     * Both arguments must be non-empty, and port must parse as an integer or parseInt throws. Old
     * threads are stopped and new ones started even when the channel connect fails, and that
     * connect result is returned.
     */
    public boolean connect(String ip, String port) {
        boolean result;
        if (TextUtils.isEmpty(ip)) {
            ZLogger.w("Ip should not null");
            return false;
        }
        if (TextUtils.isEmpty(port)) {
            ZLogger.w("port should not null");
            return false;
        }
        if (udpChannel == null) {
            udpChannel = new UDPChannel(context, channelCallback);
        }
        result = udpChannel.connect(ip, Integer.parseInt(port));
        if (txThread != null) {
            txThread.StopTx();
        }
        if (rxThread != null) {
            rxThread.cancel(true);
            rxThread.interrupt();
        }
        txThread = new TxThread();
        txThread.start();
        rxThread = new RxThread();
        rxThread.start();
        return result;
    }

    /**
     * Drops every queued packet, including one that is waiting for an ack, without advancing
     * nextSN.
     */
    public void discardSendingPacket() {
        synchronized (lock) {
            sendQueue.clear();
        }
    }

    /**
     * Only queues the packet, so true means accepted, not sent; TxThread sends it once connect has
     * started that thread.
     */
    public boolean sendData(byte moduleId, byte[] data) {
        RemoteData packet = new RemoteData(moduleId, data);
        synchronized (lock) {
            sendQueue.add(packet);
        }
        return true;
    }

    /**
     * Closes and drops the channel, stops TxThread, empties the queue and cancels RxThread; nextSN
     * and lastRxSeq keep their values until a reset packet arrives, and connect creates a new
     * channel.
     */
    public void disconnect() {
        ZLogger.d("disconnect");
        if (udpChannel != null) {
            udpChannel.disconnect();
            udpChannel = null;
        }
        if (txThread != null) {
            txThread.StopTx();
            txThread = null;
        }
        synchronized (lock) {
            sendQueue.clear();
        }
        if (rxThread != null) {
            rxThread.cancel(true);
            rxThread.interrupt();
            rxThread = null;
        }
    }
}
