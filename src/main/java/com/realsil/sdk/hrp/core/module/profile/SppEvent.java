/*
 * Static builders for SPP-group events. Each payload starts with the 6-byte peer address, followed
 * by little-endian numeric fields, and is wrapped by HrpEvent.encode under one of the ENTRY codes.
 */
package com.realsil.sdk.hrp.core.module.profile;

import com.realsil.sdk.hrp.core.protocol.HrpEvent;

/**
 * Defines the entries for SPP events
 */
public class SppEvent {

    /**
     * Entry numbers are passed as the entry argument of HrpEvent.encode, one for each builder
     * below.
     */
    public static final short ENTRY_CMD_RESULT = 0x0001;
    public static final short ENTRY_CONNECT = 0x0002;
    public static final short ENTRY_DISCONNECTED = 0x0003;
    public static final short ENTRY_TX_DATA_DONE = 0x0004;
    public static final short ENTRY_RX_DATA_DONE = 0x0005;
    public static final short ENTRY_RX_DATA_ERROR = 0x0006;

    /**
     * SPP event entry prepare: command result
     *
     * @param errorCode error code
     * @return payload
     */
    public static byte[] prepareCmdResult(byte errorCode) {
        // The payload is the single error-code byte.
        byte[] data = {errorCode};
        return HrpEvent.encode(HrpEvent.Group.Profile.SPP, ENTRY_CMD_RESULT, data);
    }

    /**
     * SPP event entry prepare: tx data done
     *
     * @param bdAddr peer address
     * @param length tx data size
     * @return payload
     */
    public static byte[] prepareTxDataDone(byte[] bdAddr, int length) {
        // 10 bytes: the address, then the 32-bit length little-endian; 300 (0x12C) becomes 2C 01
        // 00 00.
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5],
                (byte) (length & 0xFF),
                (byte) ((length >> 8) & 0xFF),
                (byte) ((length >> 16) & 0xFF),
                (byte) ((length >> 24) & 0xFF),
        };

        return HrpEvent.encode(HrpEvent.Group.Profile.SPP, ENTRY_TX_DATA_DONE, data);
    }

    /**
     * SPP event entry prepare: rx data error
     */
    public static byte[] prepareRxDataError(byte[] bdAddr, int length, int offset, int errortype, int status) {
        // 14 bytes: the address, the 4-byte length, only the low 16 bits of offset, then errortype
        // and status cut to one byte each. An offset of 70000 (0x11170) becomes 70 11, losing the
        // top bit.
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5],
                (byte) (length & 0xFF),
                (byte) ((length >> 8) & 0xFF),
                (byte) ((length >> 16) & 0xFF),
                (byte) ((length >> 24) & 0xFF),
                (byte) (offset & 0xFF),
                (byte) ((offset >> 8) & 0xFF),
                (byte) errortype,
                (byte) status
        };

        return HrpEvent.encode(HrpEvent.Group.Profile.SPP, ENTRY_RX_DATA_ERROR, data);
    }

    /**
     * SPP event entry prepare: connected
     */
    public static byte[] prepareSppConnected(byte[] bdAddr, int rxMtu, int txMtu, int version) {
        // 10 bytes: rxMtu as 2 little-endian bytes, then txMtu and version as one byte each. An
        // rxMtu of 1017 gives F9 03, while a txMtu of 512 gives just 0x00.
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5],
                (byte) (rxMtu & 0xFF),
                (byte) ((rxMtu >> 8) & 0xFF),
                (byte) txMtu,
                (byte) version,
        };

        return HrpEvent.encode(HrpEvent.Group.Profile.SPP, ENTRY_CONNECT, data);
    }

    /**
     * SPP event entry prepare: disconnected
     */
    public static byte[] prepareSppDisconnected(byte[] bdAddr) {
        // 11 bytes: the address followed by five zero bytes.
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5],
                // zero padding
                0x00,0x00,0x00,0x00,0x00
        };

        return HrpEvent.encode(HrpEvent.Group.Profile.SPP, ENTRY_DISCONNECTED, data);
    }

    /**
     * SPP event entry prepare: rx data done
     */
    public static byte[] prepareRxDataDone(byte[] bdAddr, int length, boolean isAllSent) {
        // 11 bytes: the address, the 4-byte little-endian length, then a flag that is 0x00 when
        // isAllSent is true and 0x01 otherwise.
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5],
                (byte) (length & 0xFF),
                (byte) ((length >> 8) & 0xFF),
                (byte) ((length >> 16) & 0xFF),
                (byte) ((length >> 24) & 0xFF),
                (isAllSent ? (byte) 0x00 : (byte) 0x01),
        };

        return HrpEvent.encode(HrpEvent.Group.Profile.SPP, ENTRY_RX_DATA_DONE, data);
    }

}
