/*
 * Parses a received HRP frame into its group byte, 16-bit entry, declared payload length and
 * payload bytes, and offers little-endian readers over that payload. builder creates an instance,
 * runs parseFrame on the raw bytes and logs the result, and the getters then read the fields that
 * parseFrame filled in. In the frame, byte 0 is the group, bytes 1-2 the entry and bytes 3-4 the
 * length, each low byte first, and the payload follows.
 */
package com.realsil.sdk.hrp.core.transportlayer;

import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.hrp.core.protocol.HrpCommand;

public class HrpPayload {
    public byte cmdGroup;
    public int cmdEntry;
    public int totalLen;
    public byte[] param;

    /**
     * 0xFF and 0xFFFF mark fields that no frame has filled in yet.
     */
    public HrpPayload() {
        cmdGroup = (byte) 0xFF;
        cmdEntry = 0xFFFF;
        totalLen = 0;
        param = null;
    }

    /**
     * Returns null when the frame is shorter than the 5-byte header or its declared payload.
     */
    public static HrpPayload builder(byte[] payloadByte) {
        HrpPayload hrpPayload = new HrpPayload();

        if (!hrpPayload.parseFrame(payloadByte)) {
            return null;
        }

        ZLogger.v(true, hrpPayload.toString());
        return hrpPayload;
    }

    public final boolean parseFrame(byte[] payloadByte) {
        if (payloadByte.length < 5) {
            ZLogger.w(true, "Invalid length:" + payloadByte.length);
            return false;
        }
        cmdGroup = payloadByte[0];
        // Example: the header 0B 06 00 02 00 gives group 0x0B, entry 0x0006 and totalLen 2;
        // masking with 0xFF stops bytes above 0x7F from sign-extending.
        cmdEntry = ((payloadByte[1] & 0x000000FF)
                | ((payloadByte[2] & 0x000000FF) << 8));
        totalLen = (payloadByte[3] & 0x000000FF)
                + ((payloadByte[4] & 0x000000FF) << 8);
        param = new byte[totalLen];

        // Bytes past 5 + totalLen are ignored; a short frame fails here with the header fields
        // already set.
        if((5 + totalLen) <= payloadByte.length) {
            System.arraycopy(payloadByte, 5, param, 0, totalLen);
        } else {
            ZLogger.w(true, "Invalid length:" + payloadByte.length);
            return false;
        }
        return true;
    }

    public int getCmdEntry() {
        return cmdEntry;
    }

    public byte getCmdGroup() {
        return cmdGroup;
    }

    public byte [] getParam() {
        return param;
    }
    
    /**
     * If the range falls outside param, the exception is only logged and the new array is still
     * returned without the copied bytes.
     */
    public byte[] getPayloadArray(int arrayOffset, int arrayLength) {
        byte[] dataArray = new byte[arrayLength];
        try {
            System.arraycopy(param, arrayOffset, dataArray, 0, arrayLength);
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
        return dataArray;
    }

    public byte getPayloadByte(int offset) {
        byte data = 0;
        if (param == null || param.length <= offset) {
            return Byte.parseByte(null);
        }
        data = param[offset];
        return data;
    }

    /**
     * Reads four bytes low byte first, so 01 02 00 00 gives 513; there is no bounds check, so
     * offset + 3 must lie inside param.
     */
    public int getPayloadInt(int offset) {
        return (param[offset] & 0x000000FF)
                + ((param[offset + 1] & 0x000000FF) << 8)
                + ((param[offset + 2] & 0x000000FF) << 16)
                + ((param[offset + 3] & 0x000000FF) << 24);
    }

    public int getPayloadShort(int offset) {
        return (param[offset] & 0x000000FF)
                + ((param[offset + 1] & 0x000000FF) << 8);
    }

    public int getTotalLen() {
        return totalLen;
    }

    @Override
    public String toString() {
        StringBuilder logMsg = new StringBuilder();
        logMsg.append(String.format("%02X("+ HrpCommand.parse(cmdGroup)+") %02X, ", cmdGroup, cmdEntry));
        logMsg.append(", paramLength=" + totalLen);
        return logMsg.toString();
    }
}
