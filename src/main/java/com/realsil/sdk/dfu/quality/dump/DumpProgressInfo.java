/*
 * Tracks one flash dump received from a device and writes its chunks to a file. initialize opens a
 * stream under the "OTA/dump" save folder and remembers the file name. transferStart records the
 * expected bitmask and total size. Each trasfer call checks a chunk's bitmask, adds its length to
 * the received count and passes it to saveDump for writing. The public fields are the shared
 * state, and toString renders the bitmask and received/total progress for logging.
 */
package com.realsil.sdk.dfu.quality.dump;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.DataConverter;
import com.realsil.sdk.core.utility.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class DumpProgressInfo {
    public int maxDumpCount; // current support max dump count
    public int curDumpIndex; // current in transferring curDumpIndex
    public int curDumpBitmask; // bitmask of current dump

    public String curDumpFileName;
    /**
     * Stays null until initialize succeeds; while it is null, saveDump writes nothing and returns
     * false.
     */
    public FileOutputStream outputStream = null;
    public int curDumpTotalSize;
    public int curDumpReceivedSize;

    /**
     * Returns false for null data or when no stream is open. An IOException from the write is
     * printed, and false is returned. fileName is not used; chunks go to outputStream.
     */
    public final boolean saveDump(byte[] data, String fileName) {
        if (data == null) {
            return false;
        }
        String hex = DataConverter.bytes2Hex(data);
        ZLogger.v(String.format(Locale.US, "saveDump2Hex:(%d) %s", data.length, hex));
        if (outputStream != null) {
            try {
                outputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    public int getCurDumpBitmask() {
        return curDumpBitmask;
    }

    public String getCurDumpFileName() {
        return curDumpFileName;
    }

    public int getCurDumpIndex() {
        return curDumpIndex;
    }

    public int getCurDumpReceivedSize() {
        return curDumpReceivedSize;
    }

    public int getCurDumpTotalSize() {
        return curDumpTotalSize;
    }

    public int getMaxDumpCount() {
        return maxDumpCount;
    }

    /**
     * Returns true only when the file stream opened. On an IOException the stream is left null, so
     * later chunks are still counted by trasfer but never written.
     */
    public boolean initialize(String fileName) {
        curDumpFileName = fileName;
        try {
            File file = FileUtils.getSaveFile("OTA/dump", fileName);
            outputStream = new FileOutputStream(file.getPath());
        } catch (IOException e) {
            e.printStackTrace();
            outputStream = null;
        }
        ZLogger.d("curDumpFileName=" + curDumpFileName);
        return outputStream != null;
    }

    public void setCurDumpBitmask(int curDumpBitmask) {
        this.curDumpBitmask = curDumpBitmask;
    }

    public void setCurDumpFileName(String curDumpFileName) {
        this.curDumpFileName = curDumpFileName;
    }

    public void setCurDumpIndex(int curDumpIndex) {
        this.curDumpIndex = curDumpIndex;
    }

    public void setCurDumpReceivedSize(int curDumpReceivedSize) {
        this.curDumpReceivedSize = curDumpReceivedSize;
    }

    public void setCurDumpTotalSize(int curDumpTotalSize) {
        this.curDumpTotalSize = curDumpTotalSize;
    }

    public void setMaxDumpCount(int maxDumpCount) {
        this.maxDumpCount = maxDumpCount;
    }

    @Override
    public String toString() {
        String message = "";
        message += String.format(Locale.US, "bitMask:0x%02X, progress=%d/%d", curDumpBitmask, curDumpReceivedSize, curDumpTotalSize);
        return message;
    }

    /**
     * The byte bitmask is sign-extended into the int field, so 0x80 is stored as -128. trasfer
     * compares chunks in the same byte form, so they still match, but toString then prints
     * FFFFFF80. The received count restarts at 0 for the new dump.
     */
    public void transferStart(byte bitmask, int size) {
        curDumpBitmask = bitmask;
        curDumpTotalSize = size;
        curDumpReceivedSize = 0;
        ZLogger.v(toString());
    }

    /**
     * A chunk whose bitmask differs from the one given to transferStart is dropped. data must not
     * be null, because its length is read before saveDump's null check. The received count grows
     * even when the write fails.
     */
    public synchronized void trasfer(byte bitmask, byte[] data) {
        if (bitmask != curDumpBitmask) {
            ZLogger.w(String.format("ignore bitMask:0x%02X", bitmask));
            return;
        }
        curDumpReceivedSize += data.length;
        ZLogger.v(toString());
        saveDump(data, curDumpFileName);
    }
}
