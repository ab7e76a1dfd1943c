package com.realsil.sdk.hrp.core.module.profile;

import com.realsil.sdk.hrp.core.protocol.HrpEvent;

/**
 * Defines the entries for HFP events
 */
public class HfpEvent {

    public static final int ENTRY_HFP_CMD_RESULT = 0x0001;
    public static final int ENTRY_HFP_CONNECTED = 0x0002;
    public static final int ENTRY_HFP_DISCONNECTED = 0x0003;
    public static final int ENTRY_HFP_AG_INDICATOR_STATUS = 0x0009;
    public static final int ENTRY_HFP_VOICE_STATUS = 0x0014;

    /**
     * HFP event entry prepare: HFP command result
     *
     * @param result command result
     * @return packet
     */
    public static byte[] prepareHfpCmdResult(byte result) {
        byte[] data = {result};
        return HrpEvent.encode(HrpEvent.Group.Profile.HFP, ENTRY_HFP_CMD_RESULT, data);
    }

    public static byte[] prepareHfpAgIndicatorStatus(byte[] bdAddr, byte index, byte status) {
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5], index, status};
        return HrpEvent.encode(HrpEvent.Group.Profile.HFP, ENTRY_HFP_AG_INDICATOR_STATUS, data);
    }

    /**
     * HFP event entry prepare: HFP CONNECTED
     *
     * @param bdAddr peer hfp address
     * @return packet
     */
    public static byte[] prepareHfpConnected(byte[] bdAddr) {
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5]};
        return HrpEvent.encode(HrpEvent.Group.Profile.HFP, ENTRY_HFP_CONNECTED, data);
    }

    /**
     * HFP event entry prepare: HFP disconnected
     *
     * @param bdAddr peer hfp address
     * @return packet
     */
    public static byte[] prepareHfpDisconnected(byte[] bdAddr) {
        byte[] data = {bdAddr[0], bdAddr[1], bdAddr[2], bdAddr[3], bdAddr[4], bdAddr[5]};
        return HrpEvent.encode(HrpEvent.Group.Profile.HFP, ENTRY_HFP_DISCONNECTED, data);
    }

    /**
     * HFP event entry prepare: HFP voice status
     *
     * @param mBdAddr        peer hfp address
     * @param isVoiceStarted voice status
     * @return packet
     */
    public static byte[] prepareHfpVoiceStatus(byte[] mBdAddr, byte isVoiceStarted) {
        byte[] data = {mBdAddr[0], mBdAddr[1], mBdAddr[2], mBdAddr[3], mBdAddr[4], mBdAddr[5], isVoiceStarted};
        return HrpEvent.encode(HrpEvent.Group.Profile.HFP, ENTRY_HFP_VOICE_STATUS, data);
    }
}
