/*
 * Runs the host side of a firmware upgrade over a USB link reached through GattController: it
 * connects, writes packets and commands, and turns the device's replies into shared state that
 * other threads wait on. Incoming data flows through responseListener, which reads a four-byte
 * little-endian opcode and then stores the raw reply under mResponseLock, sets mErrorCode and
 * wakes ackMonitor, or updates the sent-byte count and reports progress. Connection changes end
 * connectDevice's wait through mConnectionLock. loadImages must run before prepareNextImage, which
 * picks the current and following streams out of binStreams. The constructor calls initialize2, so
 * the endpoint addresses come from the config.
 */
package com.realsil.sdk.dfu.transfer;

import android.content.Context;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.base.BaseDfuTask;
import com.realsil.sdk.dfu.exception.OtaException;
import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.image.FirmwareLoaderX;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.usb.UsbConnectionCallback;
import com.realsil.sdk.dfu.usb.UsbDfuThreadCallback;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public abstract class DfuTransfer extends BaseDfuTask {

    /**
     * Set true only by opcode 5 and false by opcodes 3 and 10 and by initialize2, so a thread
     * woken on ackMonitor can tell an acknowledgement from a failure.
     */
    public boolean ackReceived;
    public Object ackMonitor = new Object();
    /**
     * Both endpoint defaults are overwritten during construction, when initialize2 copies the
     * config's addresses.
     */
    public int inEndpointAddress = 0x82;
    public int outEndpointAddress = 0x02;
    public GattController gattController;
    /**
     * Replaced with a fresh object by each initialize2; getProgressInfo creates one if it is still
     * null.
     */
    public DfuProgressInfo progressInfo;

    // 解析设备返回的数据及连接状态变化
    public UsbConnectionCallback responseListener = new UsbConnectionCallback() {

        @Override
        public void onDataReceived(byte[] data) {
            super.onDataReceived(data);

            // Null when the data is null or shorter than four bytes, and such data is dropped.
            ResponsePacket response = ResponsePacket.parse(data);

            if (response == null) {
                return;
            }
            // Opcode 1 and any unlisted opcode hand the whole packet, opcode bytes included, to
            // setResponse, while opcode 2 is dropped.
            switch (response.opcode) {
                case 10:
                    // 升级出错
                    ByteBuffer errorBuffer = ByteBuffer.wrap(response.payload);
                    errorBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    // Only the first four payload bytes are read, little-endian, so payload 03 01
                    // 00 00 gives mErrorCode 0x0103; a shorter payload keeps the previous error
                    // code.
                    if (errorBuffer.remaining() >= 4) {
                        mErrorCode = errorBuffer.getInt(0);
                    }
                    ZLogger.v(String.format("mErrorState=0x%04X", mErrorCode));
                    // The waiter wakes with ackReceived false and can read the error code stored
                    // just above.
                    synchronized (ackMonitor) {
                        ackReceived = false;
                        ackMonitor.notifyAll();
                    }
                    break;
                case 1:
                    setResponse(data);
                    break;
                case 2:
                    break;
                // Opcode 3 sets error 517 and wakes the thread waiting on ackMonitor with
                // ackReceived false. Opcode 5 wakes it with ackReceived true and leaves mErrorCode.
                case 3:
                    mErrorCode = 517;
                    synchronized (ackMonitor) {
                        ackReceived = false;
                        ackMonitor.notifyAll();
                    }
                    break;
                case 4:
                    // 升级进度回调
                    ByteBuffer progressBuffer = ByteBuffer.wrap(response.payload);
                    progressBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    if (progressBuffer.remaining() >= 4) {
                        // The value is the total sent so far, not an increment, so it replaces the
                        // previous count before the callback is told.
                        int bytesSent = progressBuffer.getInt(0);
                        getProgressInfo().setBytesSent(bytesSent);
                        notifyProgress();
                    }
                    break;
                case 5:
                    synchronized (ackMonitor) {
                        ackReceived = true;
                        ackMonitor.notifyAll();
                    }
                    break;
                default:
                    setResponse(data);
                    break;
            }

        }

        // 保存返回数据并唤醒等待响应的线程
        private void setResponse(byte[] data) {
            // The bytes are stored before the flag is set under the lock, so a thread that takes
            // mResponseLock and sees mResponseReceived true also sees these bytes.
            mResponseBytes = data;
            synchronized (mResponseLock) {
                mResponseReceived = true;
                mResponseLock.notifyAll();
            }
        }

        @Override
        public void onStateChanged(int newState) {
            super.onStateChanged(newState);

            // Both state 0x0300 and state 0 end connectDevice's wait; connectDevice then judges
            // success by mConnectionState, not by which state arrived.
            if (newState == 0x0300) {
                synchronized (mConnectionLock) {
                    mConnectionNotified = true;
                    mConnectionLock.notifyAll();
                }
            } else if (newState == 0) {
                synchronized (mConnectionLock) {
                    mConnectionNotified = true;
                    mConnectionLock.notifyAll();
                }
            }
        }
    };

    public DfuTransfer(final Context context, final DfuConfig config,
                       final UsbDfuThreadCallback threadCallback) {
        super(context, config, threadCallback);
        // After this call the endpoint fields hold the config's addresses and a GattController
        // exists with responseListener registered, before any connection is tried.
        initialize2();
    }

    @Override
    public int registerListener() {
        // A nonzero result from the superclass is returned unchanged and the listener is not
        // registered.
        int ret = super.registerListener();
        if (ret != 0) {
            return ret;
        }
        // getGattController already registers responseListener when it creates the controller, so
        // this call registers it once more on that controller.
        getGattController().registerCallback(responseListener);
        return 0;
    }

    public boolean isNotAborted() {
        return !mUserAbortFlag;
    }

    /**
     * 断开连接并清除内容
     */
    public void disconnect2() {
        // State 0 or 0x0500 counts as already disconnected, so repeated calls do nothing.
        if (mConnectionState == 0 ||
                mConnectionState == 0x0500) {
            if (mIsDebugEnabled) {
                ZLogger.d("already disconnect");
            }
            return;
        }
        // Reads the field instead of calling getGattController, so no controller is created only
        // to disconnect; without one the state goes straight to 0.
        if (gattController != null) {
            setConnectionState(0x0400);
            if (mIsDebugEnabled) {
                ZLogger.d("disconnect()");
            }
            gattController.disconnect();
            resetState();
        } else {
            if (mIsDebugEnabled) {
                ZLogger.v("gatt == null");
            }
            setConnectionState(0);
        }
    }

    public DfuProgressInfo getProgressInfo() {
        if (progressInfo == null) {
            progressInfo = new DfuProgressInfo();
        }
        return progressInfo;
    }

    /**
     * Created on first use, and responseListener is registered each time a new controller is
     * created.
     */
    public GattController getGattController() {
        if (gattController == null) {
            gattController = GattController.getInstance(context);
            gattController.registerCallback(responseListener);
        }
        return gattController;
    }

    public void prepareNextImage() {
        int maxFileCount = getFileState().getMaxFileCount();
        int currentUploadImageFileIndex = getFileState().getNextFileIndex();
        // With three images, a next index of 5 or -1 is logged and replaced by 0, so the upload
        // restarts from the first image.
        if (currentUploadImageFileIndex < 0 || currentUploadImageFileIndex >= maxFileCount) {
            ZLogger.d("invalid mCurrentUploadImageFileIndex: " + currentUploadImageFileIndex + ", reset to 0");
            currentUploadImageFileIndex = 0;
        }

        getFileState().setCurrentFileIndex(currentUploadImageFileIndex);
        getProgressInfo().setCurrentFileIndex(currentUploadImageFileIndex);
        // 1. the current image
        mCurBinInputStream = binStreams.get(currentUploadImageFileIndex);
        if (mCurBinInputStream != null) {
            ZLogger.d(String.format("mCurBinInputStream's binId=0x%04X", mCurBinInputStream.getBinId()));

            // File state and progress get the same values, with the stream's remaining byte count
            // as the image size.
            getFileState().initialize(mCurBinInputStream.getBinId(),
                    mCurBinInputStream.getImageId(), mCurBinInputStream.getImageVersion(),
                    mCurBinInputStream.remainSizeInBytes(), getConfig().isThroughputEnabled());
            getProgressInfo().initialize(mCurBinInputStream.getBinId(),
                    mCurBinInputStream.getImageId(), mCurBinInputStream.getImageVersion(),
                    mCurBinInputStream.remainSizeInBytes(), getConfig().isThroughputEnabled());
        } else {
            ZLogger.w("mCurBinInputStream == null");
        }

        // 2. the next image, if exist
        if (currentUploadImageFileIndex + 1 < maxFileCount) {
            mNextBinInputStream = binStreams.get(currentUploadImageFileIndex + 1);
        } else {
            mNextBinInputStream = null;
        }
    }

    public void loadImages() throws DfuException {
        prepareStream(mCurBinInputStream);

        // Section size, version and bank checks are turned off; only the IC check follows the
        // config.
        List<BaseBinInputStream> pendingImageInputStreams = FirmwareLoaderX.loadImageFile(new LoadParams.Builder()
                .setPrimaryIcType(getConfig().getPrimaryIcType())
                .fileLocation(getConfig().getFileLocation())
                .setFilePath(mFilePath)
                .setFileSuffix(getConfig().getFileSuffix())
                .with(context)
                .setFileIndicator(mFileIndicator)
                .setIcCheckEnabled(getConfig().isIcCheckEnabled())
                .setSectionSizeCheckEnabled(false)
                .setVersionCheckEnabled(false)
                .setBankCheckEnabled(false)
                .build());
        // binStreams is replaced before the check, so after a failed load it holds the null or
        // empty result.
        binStreams = pendingImageInputStreams;
        if (pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0) {
            ZLogger.w("pendingImageInputStreams == null || pendingImageInputStreams.size() <= 0");
            throw new OtaException("laod image file error", 4097);
        }
        getFileState().setMaxFileCount(pendingImageInputStreams.size());
        getProgressInfo().setMaxFileCount(pendingImageInputStreams.size());
        // Runs only after the counts are set, because prepareNextImage checks the index against
        // getMaxFileCount.
        prepareNextImage();
    }

    public void notifyProgress() {
        // Only a UsbDfuThreadCallback receives progress; any other callback, or none, just causes
        // a log line.
        if (threadCallback == null || !(threadCallback instanceof UsbDfuThreadCallback)) {
            ZLogger.d("no ThreadCallback registed ");
        } else {
            ((UsbDfuThreadCallback) threadCallback).onUsbProgressChanged(getProgressInfo());
        }
    }

    public void terminateConnection(int error) {
        if (mIsDebugEnabled) {
            ZLogger.d(String.format("terminateConnection, error = 0x%04X", error));
        }
        // The error code is only logged, and getGattController may create and register a
        // controller just to disconnect it.
        getGattController().disconnect();
    }

    // 重置进度、确认标志并读取USB端点配置
    @Override
    public void initialize2() {
        super.initialize2();
        // Discards progress and acknowledgement state from any earlier run.
        progressInfo = new DfuProgressInfo();
        ackReceived = false;
        deviceInfo = new OtaDeviceInfo(2);
        inEndpointAddress = getConfig().getUsbEndPointInAddr();
        outEndpointAddress = getConfig().getUsbEndPointOutAddr();
        // Called for its side effect of creating the controller and registering responseListener
        // if that has not happened yet.
        getGattController();
    }

    public boolean sendPacket(byte[] data, int length, boolean ignoreAbort) throws DfuException {
        // With ignoreAbort true the packet is still written after the user abort flag is set.
        if (!ignoreAbort && mUserAbortFlag) {
            throw new OtaException("user aborted", 4128);
        }
        // Null data or a negative length returns false with no write and mErrorCode unchanged; a
        // zero length goes on to the write.
        if (data == null || length < 0) {
            ZLogger.w("value == null || size < 0");
            return false;
        }
        mRetransmit = true;
        boolean success = false;
        int tryCount = 0;
        // On the first pass a successful write clears mRetransmit and, with mErrorCode still 0,
        // the loop ends and true is returned; a failed write sets mErrorCode to 267 and throws
        // OtaException on that same pass.
        while (mRetransmit) {
            mWriteSucceeded = false;
            if (tryCount > 0) {
                try {
                    if (mIsDebugEnabled) {
                        ZLogger.d("re-send command just wait a while");
                    }
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mUserAbortFlag) {
                    throw new OtaException("user aborted", 4128);
                }
            }
            success = getGattController().writePacket(data, length);
            if (!success) {
                ZLogger.w("writePacket failed");
                mErrorCode = 267;
                mRetransmit = true;
                success = false;
            } else {
                mWriteSucceeded = true;
                mRetransmit = false;
            }
            if (mErrorCode == 0 && tryCount > 3) {
                ZLogger.e("send command reach max try time");
                mErrorCode = 268;
            } else {
                tryCount++;
            }
            if (mErrorCode != 0) {
                throw new OtaException("Error while send command", mErrorCode);
            }
        }
        return success;
    }

    public int connectDevice(String address) {
        // State 256 is set and mErrorCode and mConnectionNotified are cleared, so an error or
        // callback from an earlier attempt cannot end this wait.
        setConnectionState(256);
        mErrorCode = 0;
        mConnectionNotified = false;
        if (mIsDebugEnabled) {
            ZLogger.d("Connecting to device..." + address);
        }
        // A return of 1 means the link is already up, so the wait is skipped and 0 is returned.
        if (getGattController().connect(address, inEndpointAddress, outEndpointAddress) == 1) {
            ZLogger.d("already connected");
            return 0;
        }
        try {
            synchronized (mConnectionLock) {
                // Checked under the lock so a callback that came between connect and here is not
                // missed; otherwise the thread waits up to 32 seconds.
                if (!mConnectionNotified && mErrorCode == 0) {
                    if (mIsDebugEnabled) {
                        ZLogger.d("wait for connect gatt for 32000 ms");
                    }
                    mConnectionLock.wait(32000L);
                }
            }
        } catch (InterruptedException e) {
            ZLogger.e("Sleeping interrupted : " + e.toString());
            // An interrupted wait gives error 259, and the checks below are skipped.
            mErrorCode = 259;
        }
        // A wait with no error is classified here: no callback gives 260, and a callback while
        // mConnectionState is not 514 gives 264; 0 means connected.
        if (mErrorCode == 0) {
            if (!mConnectionNotified) {
                ZLogger.w("wait for connect, but can not connect with no callback");
                mErrorCode = 260;
            } else if (mConnectionState != 514) {
                ZLogger.w("connect with some error, please check. mConnectionState=" + mConnectionState);
                mErrorCode = 264;
            }
        }
        if (mErrorCode == 0 && mIsDebugEnabled) {
            ZLogger.v("connected the device which going to upgrade");
        }
        return mErrorCode;
    }

    public boolean sendCommand(int type, byte[] data) throws DfuException {
        // Unlike sendPacket, a command is never written after the user abort flag is set.
        if (mUserAbortFlag) {
            throw new OtaException("user aborted", 4128);
        }
        mWriteSucceeded = false;
        boolean success = false;
        int tryCount = 0;
        // Same flow as sendPacket, but the loop runs on mWriteSucceeded: a successful first write
        // ends it and returns true, and a failed write sets 267 and throws OtaException;
        // mRetransmit is still updated for other code that reads it.
        while (!mWriteSucceeded) {
            mWriteSucceeded = false;
            if (tryCount > 0) {
                try {
                    if (mIsDebugEnabled) {
                        ZLogger.v("re-send command just wait a while");
                    }
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mUserAbortFlag) {
                    throw new OtaException("user aborted", 4128);
                }
            }
            success = getGattController().writeCommand(type, data);
            if (!success) {
                ZLogger.w("writePacket failed");
                mErrorCode = 267;
                mRetransmit = true;
                success = false;
            } else {
                mWriteSucceeded = true;
                mRetransmit = false;
            }
            if (mErrorCode == 0 && tryCount > 3) {
                ZLogger.e("send command reach max try time");
                mErrorCode = 268;
            } else {
                tryCount++;
            }
            if (mErrorCode != 0) {
                throw new OtaException("Error while send command", mErrorCode);
            }
        }
        return success;
    }

    // 判断 bit 11 (0x800) 是否为 0
    public boolean isFlagCleared(int value) {
        // 0x0801 has bit 11 set and gives false, while 0x07FF gives true.
        return (value & 0x800) == 0;
    }

}
