/*
 * Reads flash partitions from a Bluetooth device over an SPP transport layer and tracks the work
 * in one integer state machine. After connectDevice, the transport callback sees the link come up
 * and starts a ConnectThread that asks the device for its names, address, firmware version,
 * supported dump mask and package id, one at a time. start then runs a DumpThread that requests
 * each partition selected in a bitmask and pulls it block by block. Both worker threads send a
 * command and then wait on the shared mLock monitor for up to 8 seconds. handlePacket and
 * handleAckPacket, called from the transport callback, store each answer, change mState and call
 * notifyAll to wake the waiting thread.
 */
package com.realsil.sdk.dfu.quality.dump;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.realsil.sdk.bbpro.core.protocol.CommandContract;
import com.realsil.sdk.bbpro.core.protocol.EventContract;
import com.realsil.sdk.bbpro.core.transportlayer.AckPacket;
import com.realsil.sdk.bbpro.core.transportlayer.SppTransportLayer;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerCallback;
import com.realsil.sdk.bbpro.core.transportlayer.TransportLayerPacket;
import com.realsil.sdk.core.base.BaseThread;
import com.realsil.sdk.core.bluetooth.BluetoothHelper;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.quality.dump.core.DumpDeviceInfo;
import com.realsil.sdk.dfu.utils.ConnectParams;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;
import java.util.Locale;

public class DumpManager {

    /**
     * Every constant in this first group has bit 0x0100 set, and isBusy and isDumping test that
     * bit, so new non-busy states must keep it. For example, 0x0109 & 0x0100 is 0x0100, which
     * counts as not busy.
     */
    public static final int STATE_IDLE = 0x0100;
    public static final int STATE_COMPLETED = 0x0101;

    public static final int STATE_CONNECTED = 0x0102;
    public static final int STATE_PREPARED = 0x0103;
    public static final int STATE_DUMP_COMPLETED = 0x0104;

    public static final int STATE_DUMP_CANCELED = 0x0105;
    public static final int STATE_DISCONNECTING = 0x0106;
    public static final int STATE_DISCONNECTED = 0x0107;
    public static final int STATE_DUMP_START_ERROR = 0x0108;
    public static final int STATE_DUMP_ERROR = 0x0109;

    //is busy
    public static final int STATE_BUSY = 0x0200;
    public static final int STATE_CONNECTING = STATE_BUSY + 1;
    public static final int STATE_GET_LE_NAME = STATE_BUSY + 2;
    public static final int STATE_GET_LEGACY_NAME = STATE_BUSY + 3;
    public static final int STATE_GET_BD_ADDR = STATE_BUSY + 4;
    public static final int STATE_GET_FW_VERSION = STATE_BUSY + 5;
    public static final int STATE_GET_SUPPORT_DUMP_MASK = STATE_BUSY + 6;
    public static final int STATE_GET_PACKAGE_ID = STATE_BUSY + 7;

    public static final int STATE_DUMP_INITIALIZE = STATE_BUSY + 8;
    public static final int STATE_DUMP_PENDING_START = STATE_BUSY + 9;
    public static final int STATE_DUMP_STARTED = STATE_BUSY + 10;
    public static final int STATE_DUMP_PROCESSING = STATE_BUSY + 11;
    public static final int STATE_DUMP_PROCESS_END = STATE_BUSY + 12;
    public static final int STATE_DUMP_PENDING_CANCEL = STATE_BUSY + 13;

    /**
     * Volatile so that the double-checked locking in getInstance sees a fully built instance.
     * destroy sets it back to null so the next getInstance builds a new one.
     */
    public static volatile DumpManager sInstance = null;
    /**
     * One monitor shared by both worker threads and the transport callback. Workers wait on it
     * after each command, and any handled response calls notifyAll on it, so any answer wakes
     * whichever thread is waiting.
     */
    public Object mLock = new Object();

    public BluetoothAdapter mBluetoothAdapter;
    public SppTransportLayer mTransport;

    public DumpManagerCallback mCallback;
    public ConnectThread mConnectThread;
    public DumpThread mDumpThread;

    public DumpProgressInfo mProgressInfo;
    public DumpDeviceInfo mDeviceInfo;

    /**
     * Set by cancelDump and cleared only by start; DumpThread.shouldContinue and the dumpPartition
     * loop read it.
     */
    public boolean mCancelled;
    /**
     * Written by setState from the worker threads and from the transport callback alike. The
     * response handlers act only when it holds the state they expect.
     */
    public int mState = STATE_IDLE;

    public TransportLayerCallback mTransportCallback = new TransportLayerCallback() {
        @Override
        public void onConnectionStateChanged(BluetoothDevice device, boolean isSppOverBr, int newState) {
            super.onConnectionStateChanged(device, isSppOverBr, newState);
            // 512: transport connected, 0: transport disconnected
            if (newState == 512) {
                // Only a connection started by connectDevice, which first sets STATE_CONNECTING,
                // triggers the device-info queries. Other connects on the shared transport are
                // ignored here.
                if (mState == STATE_CONNECTING) {
                    // update state to connected
                    setState(STATE_CONNECTED);
                    startConnectThread();
                }
            } else if (newState == 0) {
                // A dropped link discards the cached device info and stops any running dump. The
                // dump thread then sees the state is no longer one of its own and ends its loops.
                setState(STATE_DISCONNECTED);
                mDeviceInfo = null;
                cancelDump();
            }
        }

        @Override
        public void onDataReceive(TransportLayerPacket packet) {
            super.onDataReceive(packet);
            // Parsing errors, such as a short payload, are logged here so they do not reach the
            // transport layer's receive path.
            try {
                handlePacket(packet);
            } catch (Exception e) {
                ZLogger.e(e.toString());
            }
        }

        @Override
        public void onError(int type) {
            super.onError(type);
        }

        @Override
        public void onAckReceive(AckPacket ackPacket) {
            super.onAckReceive(ackPacket);
            handleAckPacket(ackPacket);
        }
    };

    public DumpManager(Context context) {
        init();
    }

    public DumpManager(Context context, DumpManagerCallback callback) {
        this.mCallback = callback;
        init();
    }

    /**
     * Double-checked locking builds at most one instance, from the application context.
     */
    public static DumpManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DumpManager.class) {
                if (sInstance == null) {
                    sInstance = new DumpManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    /**
     * The callback is stored only when this call creates the instance. If an instance already
     * exists, it is returned unchanged and the callback argument is dropped.
     */
    public static DumpManager getInstance(Context context, DumpManagerCallback callback) {
        if (sInstance == null) {
            synchronized (DumpManager.class) {
                if (sInstance == null) {
                    sInstance = new DumpManager(context.getApplicationContext(), callback);
                }
            }
        }
        return sInstance;
    }

    /**
     * connect device
     */
    public boolean connectDevice(ConnectParams mConnectParams) {
        if (mConnectParams == null) {
            ZLogger.w("ConnectParams can not be null");
            return false;
        }
        // The state must be STATE_CONNECTING before connect is called, so that the transport's
        // connected report is acted on. A failed connect returns to STATE_IDLE.
        setState(STATE_CONNECTING);

        // Clearing both caches means the getters build fresh, empty records for this device.
        mDeviceInfo = null;
        mProgressInfo = null;

        String bdAddr = mConnectParams.getAddress();
        BluetoothDevice device = getRemoteDevice(bdAddr);
        boolean isSuccess = getTransportLayer().connect(device, null);
        if (!isSuccess) {
            setState(STATE_IDLE);
        }
        return isSuccess;
    }

    /**
     * Order matters: cancel the dump thread, then drop the link while still registered, then
     * unregister, then clear the singleton.
     */
    public void destroy() {
        cancelDump();
        disconnect();
        if (mTransport != null) {
            mTransport.unregister(mTransportCallback);
        }
        sInstance = null;
    }

    public void disconnect() {
        // Only acts when the transport reports the connected state (512), so calling it while
        // already disconnected does not change mState.
        if (isConnected()) {
            setState(STATE_DISCONNECTING);
            getTransportLayer().disconnect();
        }
    }

    /**
     * Created lazily, so callers get a non-null record even after connect or disconnect has reset
     * the field.
     */
    public DumpDeviceInfo getDumpDeviceInfo() {
        if (mDeviceInfo == null) {
            mDeviceInfo = new DumpDeviceInfo();
        }
        return mDeviceInfo;
    }

    public DumpProgressInfo getDumpProgressInfo() {
        if (mProgressInfo == null) {
            mProgressInfo = new DumpProgressInfo();
        }
        return mProgressInfo;
    }

    public boolean isBusy() {
        // Busy means bit 0x0100 is clear. For example STATE_DUMP_STARTED is 0x020A, and 0x020A &
        // 0x0100 is 0, so it is busy, while STATE_PREPARED at 0x0103 is not.
        return (mState & STATE_IDLE) != STATE_IDLE;
    }

    public boolean isConnected() {
        return getTransportLayer().getConnectionState() == 512;
    }

    public boolean isDumping() {
        // Non-busy states are ruled out first; after that, only the six dump-phase states count.
        // The connecting and query states do not.
        if ((mState & STATE_IDLE) == STATE_IDLE) {
            return false;
        } else {
            return mState == STATE_DUMP_INITIALIZE
                    || mState == STATE_DUMP_PENDING_START
                    || mState == STATE_DUMP_STARTED
                    || mState == STATE_DUMP_PROCESSING
                    || mState == STATE_DUMP_PROCESS_END
                    || mState == STATE_DUMP_PENDING_CANCEL;
        }
    }

    public boolean sendCommand(byte[] cmd) {
        return getTransportLayer().sendCmd(cmd);
    }

    public boolean start(int dumpMask, int transmitTime, String bdAddr) {
        // A dump cannot start while connecting, querying or already dumping. mCancelled is reset
        // so that the new thread's shouldContinue checks pass.
        if (isBusy()) {
            ZLogger.d(String.format("is busy: 0x%04X", mState));
            return false;
        }
        ZLogger.d(String.format(Locale.US, "start:dumpMask=0x%02X, interval=%ds, bdAddr=%s", dumpMask,
                transmitTime, bdAddr));
        this.mCancelled = false;
        mDumpThread = new DumpThread(dumpMask, transmitTime, bdAddr);
        mDumpThread.start();
        return true;
    }

    public void stop() {
        // STATE_DUMP_PENDING_CANCEL lets a final block from the device turn into
        // STATE_DUMP_CANCELED. It also makes continueTransport stop treating the dump as running.
        setState(STATE_DUMP_PENDING_CANCEL);
        cancelDump();
    }

    public final SppTransportLayer getTransportLayer() {
        // The callback is registered only once, on first access, since mTransport stays set
        // afterwards.
        if (mTransport == null) {
            mTransport = SppTransportLayer.getInstance();
            mTransport.register(mTransportCallback);
        }
        return mTransport;
    }

    public void init() {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        getTransportLayer();
    }

    public final void startConnectThread() {
        mConnectThread = new ConnectThread();
        mConnectThread.start();
    }

    public final void cancelDump() {
        // The flag is set before the interrupt so that, once a waiting dump thread wakes from
        // mLock.wait, its checks already see the cancel. The reference is dropped so no further
        // blocks are queued to it.
        mCancelled = true;
        if (mDumpThread != null) {
            mDumpThread.interrupt();
            mDumpThread = null;
        }
    }

    public final BluetoothDevice getRemoteDevice(String bdAddr) {
        // Returns null for an empty address, a missing adapter, or an address the adapter rejects
        // with an exception.
        if (TextUtils.isEmpty(bdAddr)) {
            return null;
        }
        BluetoothAdapter bluetoothAdapter = mBluetoothAdapter;
        if (bluetoothAdapter == null) {
            ZLogger.w("mBluetoothAdapter == null");
            return null;
        }
        BluetoothDevice device = null;
        try {
            device = bluetoothAdapter.getRemoteDevice(bdAddr);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
        return device;
    }

    public final void setState(int state) {
        // The callback runs on whichever thread changes the state: a worker thread or the
        // transport callback.
        ZLogger.d(String.format("<> 0x%04X --> 0x%04X", mState, state));
        mState = state;
        if (mCallback != null) {
            mCallback.onStateChanged(state);
        }
    }

    public final void onDumpBlock(byte type, int address, byte[] data) {
        if (data == null) {
            return;
        }
        handleDumpData(new DumpDataInfo(type, address, data));
    }

    /**
     * Each block updates the progress record through trasfer, is queued to the running dump thread
     * if there is one, and then the updated progress is reported to the callback.
     */
    public final void handleDumpData(DumpDataInfo dumpData) {
        if (dumpData == null) {
            return;
        }

        DumpProgressInfo progressInfo = getDumpProgressInfo();
        progressInfo.trasfer(dumpData.getType(), dumpData.getData());

        if (mDumpThread != null) {
            mDumpThread.addQueue(dumpData.getData());
        }

        if (mCallback != null) {
            mCallback.onDumpProgressUpdate(getDumpProgressInfo());
        }
    }

    /**
     * Failures are reported by acks. Successful answers arrive as separate events in handlePacket,
     * so this method only acts on error statuses.
     */
    public final void handleAckPacket(AckPacket ackPacket) {
        int opcode = ackPacket.getToAckId();
        byte status = ackPacket.getStatus();

        switch (opcode) {
            case 23: // get name
            case 28: // get bd addr
            case 776: // get fw version
            case 783: // get package id
                // Status 1 or 2 on an info query wakes the ConnectThread at once instead of
                // letting it wait the full 8 seconds. The query's field in the device info is left
                // unset.
                if (status == 2 || status == 1) {
                    ZLogger.d(String.format("get device info failed, commandId=0x%04X, status=0x%02X",
                            opcode, status));
                    synchronized (mLock) {
                        mLock.notifyAll();
                    }
                }
                break;

            case 781: // dump command
                // Any non-zero status on the dump command wakes the waiter. The state becomes
                // STATE_DUMP_START_ERROR only while a start is pending, so a failed supported-mask
                // query, which uses the same opcode, just wakes the ConnectThread.
                if (status != 0) {
                    ZLogger.d(String.format("start transport failed, commandId=0x%04X, status=0x%02X",
                            opcode, status));
                    synchronized (mLock) {
                        if (mState == STATE_DUMP_PENDING_START) {
                            setState(STATE_DUMP_START_ERROR);
                        }
                        mLock.notifyAll();
                    }
                }
                break;
        }
    }

    public final void handlePacket(TransportLayerPacket packet) {
        int cmdId = packet.getOpcode();
        byte[] payload = packet.getPayload();
        byte[] parameters = packet.getParameters();

        switch (cmdId) {
            case 24: // device name report
                EventContract.ReportName reportName = EventContract.ReportName.builder(payload);
                if (reportName != null) {
                    int type = reportName.type;
                    String name = null;
                    if (reportName.name != null) {
                        // Name bytes are decoded as UTF-8 and trimmed. A report with a null name
                        // stores null.
                        name = new String(reportName.name, 0, reportName.name.length, StandardCharsets.UTF_8).trim();
                    }

                    // Type 0 matches the payload byte sent by queryLeName and type 1 matches
                    // queryLegacyName. Any other type is not stored but still wakes the waiter.
                    if (type == 0) {
                        getDumpDeviceInfo().setLeName(name);
                    } else if (type == 1) {
                        getDumpDeviceInfo().setLegacyName(name);
                    }
                    synchronized (mLock) {
                        mLock.notifyAll();
                    }
                }
                break;

            case 26: // bd addr
                String bdAddr = BluetoothHelper.convertMac(parameters);
                getDumpDeviceInfo().setBdAddr(bdAddr);
                synchronized (mLock) {
                    mLock.notifyAll();
                }
                break;

            case 2313: // fw version
                getDumpDeviceInfo().setFwVersion(parameters);
                synchronized (mLock) {
                    mLock.notifyAll();
                }
                break;

            case 2318: // dump events
                if (parameters != null) {
                    // The first parameter byte selects the sub-event; the layout of the rest
                    // depends on it.
                    byte cmdType = parameters[0];
                    switch (cmdType) {
                        case 0x00://the ack event of start transport
                            byte result = parameters[1];
                            // The four bytes after the result form a little-endian length. For
                            // example, bytes 0x10 0x27 0x00 0x00 give 0x2710, which is 10000.
                            int totalLength = 0 + (0xFF & parameters[2])
                                    + ((parameters[3] << 8) & 0xFF00)
                                    + ((parameters[4] << 16) & 0xFF0000)
                                    + ((parameters[5] << 24) & 0xFF000000);

                            ZLogger.d(String.format(Locale.US,
                                    "type=0x%02X, flag=0x%02X," + "totalLength=0x%08X(%d)",
                                    cmdType, result, totalLength, totalLength));

                            synchronized (mLock) {
                                // Only a start that is still pending is accepted. A late reply
                                // after the 8-second wait has expired, or after a start error, is
                                // ignored.
                                if (mState == STATE_DUMP_PENDING_START) {
                                    getDumpProgressInfo().transferStart(result, totalLength);
                                    setState(STATE_DUMP_STARTED);
                                    //need notify start here
                                    mLock.notifyAll();
                                }
                            }
                            break;
                        case 0x02://last block of the current transport
                            byte type2 = parameters[1];
                            // The address is little-endian from offset 2, and the block data is
                            // every byte from offset 6 to the end.
                            int address2 = 0 + (0xFF & parameters[2])
                                    + ((parameters[3] << 8) & 0xFF00)
                                    + ((parameters[4] << 16) & 0xFF0000)
                                    + ((parameters[5] << 24) & 0xFF000000);
                            byte[] dumpData2 = new byte[parameters.length - 6];
                            System.arraycopy(parameters, 6, dumpData2, 0, dumpData2.length);
                            // The last block is recorded before the state change, so the progress
                            // report includes it.
                            onDumpBlock(type2, address2, dumpData2);

                            synchronized (mLock) {
                                // Leaving STATE_DUMP_PROCESSING ends the dumpPartition loop at its
                                // next check. A pending cancel becomes STATE_DUMP_CANCELED instead
                                // of STATE_DUMP_PROCESS_END.
                                if (mState == STATE_DUMP_PROCESSING) {
                                    setState(STATE_DUMP_PROCESS_END);
                                } else if (mState == STATE_DUMP_PENDING_CANCEL) {
                                    setState(STATE_DUMP_CANCELED);
                                }
                            }
                            break;
                        case 0x01://indicate according to type
                            byte type1 = parameters[1];
                            int address1 = 0 + (0xFF & parameters[2])
                                    + ((parameters[3] << 8) & 0xFF00)
                                    + ((parameters[4] << 16) & 0xFF0000)
                                    + ((parameters[5] << 24) & 0xFF000000);
                            byte[] dumpData1 = new byte[parameters.length - 6];
                            System.arraycopy(parameters, 6, dumpData1, 0, dumpData1.length);
                            handleDumpData(new DumpDataInfo(type1, address1, dumpData1));

                            synchronized (mLock) {
                                // Wakes continueTransport so it can request the next block. Blocks
                                // that arrive in any other state are still recorded but wake no
                                // one.
                                if (mState == STATE_DUMP_PROCESSING) {
                                    mLock.notifyAll();
                                }
                            }
                            break;
                        case 0x03://supported dump bitmask
                            // The mask is little-endian from offset 1, with no result byte. Its
                            // bits use the same layout as the dumpMask passed to start.
                            int supportBitmask = 0 + (0xFF & parameters[1])
                                    + ((parameters[2] << 8) & 0xFF00)
                                    + ((parameters[3] << 16) & 0xFF0000)
                                    + ((parameters[4] << 24) & 0xFF000000);
                            getDumpDeviceInfo().setSupportBitmask(supportBitmask);
                            synchronized (mLock) {
                                mLock.notifyAll();
                            }
                            break;
                    }
                }
                break;

            case 2321: // ic id and package id
                // Byte 0 is stored as the ic id and byte 1 as the package id. A shorter reply is
                // ignored and wakes no one, so queryPackageId waits the full 8 seconds.
                if (parameters != null && parameters.length >= 2) {
                    getDumpDeviceInfo().setIcId(parameters[0]);
                    getDumpDeviceInfo().setPackageId(parameters[1]);
                    synchronized (mLock) {
                        mLock.notifyAll();
                    }
                }
                break;
        }
    }

    /**
     * Uses the queue inherited from BaseThread, which is cleared before each partition and filled
     * by handleDumpData as blocks arrive.
     */
    public class DumpThread extends BaseThread<byte[]> {
        public int mDumpMask;

        public String mBdAddr;

        public DumpThread(int dumpMask, int transmitTime, String bdAddr) {
            new LinkedList<byte[]>();
            this.mDumpMask = dumpMask;
            this.mBdAddr = bdAddr;
        }

        /**
         * Stops on the thread's own cancel, on cancelDump, or on a lost link.
         */
        public final boolean shouldContinue() {
            if (isCanceled()) {
                return false;
            }
            if (mCancelled) {
                return false;
            }
            if (!isConnected()) {
                return false;
            }
            return true;
        }

        /**
         * The saved name has each colon in the address replaced by a dash, matching the names
         * built in run.
         */
        public final boolean deleteFile(String fileName) {
            File file = FileUtils.getSaveFile("OTA/dump", fileName.replace(":", "-"));
            return file.exists() && file.delete();
        }

        @Override
        public void run() {
            super.run();
            // Files left from an earlier dump of the same device are removed first, one for each
            // partition name, whether or not that partition is selected now.
            setState(STATE_DUMP_INITIALIZE);

            String tempName;
            tempName = String.format("%s_SysConfig.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_RomPatch.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_App.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_DspSys.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_DspApp.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_FTL.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_ANC.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_LogPartition.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_CoreDumpPartition.bin", mBdAddr);
            deleteFile(tempName);
            tempName = String.format("%s_WholeFlash.bin", mBdAddr);
            deleteFile(tempName);
            // Bits are handled in ascending order: bit 0x01 selects type 0, up to 0x100 for type
            // 8. Bit 0x80000000 selects type 0xFF. For example, mask 0x05 dumps types 0 and 2. A
            // cancel before a partition ends the run as STATE_DUMP_CANCELED, and a failed
            // partition ends it as STATE_DUMP_ERROR.
            if ((mDumpMask & 0x01) == 0x01) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_SysConfig.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 0, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x02) == 0x02) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_RomPatch.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 1, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x04) == 0x04) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_App.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 2, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x08) == 0x08) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_DspSys.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 3, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x10) == 0x10) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_DspApp.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 4, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x20) == 0x20) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_FTL.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 5, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x40) == 0x40) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_ANC.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 6, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x80) == 0x80) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_LogPartition.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 7, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }
            if ((mDumpMask & 0x100) == 0x100) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_CoreDumpPartition.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 8, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }

            if ((mDumpMask & 0x80000000) == 0x80000000) {
                if (!shouldContinue()) {
                    setState(STATE_DUMP_CANCELED);
                    return;
                }
                String dumpFileName = String.format("%s_WholeFlash.bin", mBdAddr).replace(":", "-");
                boolean isSuccess = dumpPartition((byte) 0xFF, dumpFileName);
                if (!isSuccess) {
                    setState(STATE_DUMP_ERROR);
                    return;
                }
            }

            // Reached only when every selected partition returned true; a mask of 0 comes straight
            // here.
            setState(STATE_DUMP_COMPLETED);
        }

        public final boolean dumpPartition(byte type, String fileName) {
            ZLogger.d("dump: " + fileName);
            // Clearing first keeps bytes from the previous partition out of this one.
            clearQueue();

            boolean isStarted = startTransport(type);
            if (!isStarted) {
                return false;
            }
            // The state moves from STATE_DUMP_STARTED to STATE_DUMP_PROCESSING before any continue
            // request, because handlePacket and continueTransport only act in that state.
            setState(STATE_DUMP_PROCESSING);
            DumpProgressInfo progressInfo = getDumpProgressInfo();
            boolean isInitialized = progressInfo.initialize(fileName);
            if (!isInitialized) {
                return false;
            }

            // Each pass requests one block. The loop ends on an interrupt, a cancel, a state other
            // than processing (for example STATE_DUMP_PROCESS_END after the last block, or a
            // disconnect), or a failed continue.
            while (!isInterrupted()) {
                if (isCanceled()) {
                    break;
                }
                if (mCancelled) {
                    break;
                }
                if (mState != STATE_DUMP_PROCESSING) {
                    ZLogger.d(String.format("dump interrupted, state=0x%04X", mState));
                    break;
                }
                // continue transport
                boolean isContinued = continueTransport();
                if (!isContinued) {
                    break;
                }
            }
            // The result depends only on cancel and link status after the loop, not on why the
            // loop ended.
            if (!shouldContinue()) {
                return false;
            }
            return true;
        }

        public final boolean startTransport(byte type) {
            // The state is set before the send so that a reply arriving before the wait begins
            // still matches the pending state in the handlers.
            setState(STATE_DUMP_PENDING_START);//start ready

            byte[] payload = new byte[]{0x00, type};
            byte[] newCmd = CommandContract.buildPacket((short) 781, payload);
            boolean isSuccess = sendCommand(newCmd);
            if (!isSuccess) {
                ZLogger.w("startTransport failed");
                return false;
            }

            synchronized (mLock) {
                // If a handler already changed the state before this lock was taken, there is
                // nothing to wait for, and the result depends only on whether the start was
                // accepted.
                if (mState == STATE_DUMP_PENDING_START) {
                    //wait to start
                    try {
                        // Returns when the start event or an error ack calls notifyAll, when the
                        // thread is interrupted, or after 8000 ms. Only STATE_DUMP_STARTED counts
                        // as success.
                        mLock.wait(8000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ZLogger.d(String.format("mState=0x%04X", mState));
                    if (mState == STATE_DUMP_STARTED) {
                        return true;
                    }
                    return false;
                }
                ZLogger.d(String.format("state is 0x%04X, no need to wait start response", mState));
                return mState == STATE_DUMP_STARTED;
            }
        }

        public final boolean continueTransport() {
            byte[] payload = new byte[]{0x01};
            byte[] newCmd = CommandContract.buildPacket((short) 781, payload);
            boolean isSuccess = sendCommand(newCmd);
            if (!isSuccess) {
                ZLogger.w("continueTransport failed");
                return false;
            }

            synchronized (mLock) {
                if (mState == STATE_DUMP_PROCESSING) {
                    //wait to continue
                    try {
                        mLock.wait(8000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ZLogger.d(String.format("mState=0x%04X", mState));
                    // Still processing means a block arrived or the wait timed out; either way the
                    // loop sends another request. STATE_DUMP_PROCESS_END is also treated as
                    // success, and the loop's own state check then ends it.
                    if (mState == STATE_DUMP_PROCESSING) {
                        return true;
                    }
                    if (mState == STATE_DUMP_PROCESS_END) {
                        return true;
                    }
                    return false;
                }
                ZLogger.d(String.format("state is 0x%04X, no need to wait continue response", mState));
                return mState == STATE_DUMP_PROCESS_END;
            }
        }
    }

    /**
     * Runs once per connection, started from the transport callback. Each query sets its own busy
     * state, sends one command, and blocks on mLock until an answer or an error ack wakes it, or 8
     * seconds pass.
     */
    public class ConnectThread extends Thread {
        private ConnectThread() {}

        @Override
        public void run() {
            super.run();
            queryLeName();
            queryLegacyName();
            queryBdAddr();
            queryFwVersion();

            // support dump mask
            querySupportDumpMask();
            queryPackageId();

            // STATE_PREPARED is set even if some queries timed out, so fields in the device info
            // may be left unset.
            setState(STATE_PREPARED);
        }

        public final void queryLeName() {
            setState(STATE_GET_LE_NAME);
            // Payload byte 0 asks for the LE name, matching report type 0 in handlePacket.
            byte[] cmd = CommandContract.buildPacket((short) 23, (byte) 0);
            sendCommand(cmd);
            synchronized (mLock) {
                try {
                    mLock.wait(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void queryLegacyName() {
            setState(STATE_GET_LEGACY_NAME);
            // Payload byte 1 asks for the legacy name, matching report type 1 in handlePacket.
            byte[] cmd = CommandContract.buildPacket((short) 23, (byte) 1);
            sendCommand(cmd);
            synchronized (mLock) {
                try {
                    mLock.wait(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void queryBdAddr() {
            setState(STATE_GET_BD_ADDR);
            byte[] cmd = CommandContract.buildPacket((short) 28);
            sendCommand(cmd);
            synchronized (mLock) {
                try {
                    mLock.wait(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void queryFwVersion() {
            setState(STATE_GET_FW_VERSION);
            byte[] cmd = CommandContract.buildPacket((short) 776);
            sendCommand(cmd);
            synchronized (mLock) {
                try {
                    mLock.wait(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void querySupportDumpMask() {
            setState(STATE_GET_SUPPORT_DUMP_MASK);
            // Sub-command 0x02 of the dump opcode. The device answers with dump event sub-type
            // 0x03, which stores the supported mask.
            byte[] payload = new byte[]{0x02};
            byte[] cmd = CommandContract.buildPacket((short) 781, payload);
            sendCommand(cmd);
            synchronized (mLock) {
                try {
                    mLock.wait(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        public final void queryPackageId() {
            setState(STATE_GET_PACKAGE_ID);
            // Answered by event 2321 with the ic id and package id, or by a failed ack that ends
            // the wait early.
            byte[] cmd = CommandContract.buildPacket((short) 783);
            sendCommand(cmd);
            synchronized (mLock) {
                try {
                    mLock.wait(8000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
