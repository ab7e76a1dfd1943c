package com.realsil.sdk.hrp.core.module.profile;

import com.realsil.sdk.hrp.core.protocol.HrpEvent;

public class MMIPhoneEvent {

    /**
     * MMI_PHONE responses MMI_PHONE commands
     */
    public static byte[] prepareMMIPhoneResult(byte status) {
        byte[] data = {status};
        return HrpEvent.encode(HrpEvent.Group.Profile.MMIPHONE, 1, data);
    }

    /**
     * MMI_PHONE ACK to the INQUIRY command.
     */
    public static byte[] prepareMMIInquiryRsp(byte status) {
        byte[] data = {status};
        return HrpEvent.encode(HrpEvent.Group.Profile.MMIPHONE, 2, data);
    }

    /**
     * MMI_PHONE ACK to the PAIR command.
     */
    public static byte[] prepareMMIPairRsp(byte[] addr, byte status) {
        byte[] data = {addr[0], addr[1], addr[2], addr[3], addr[4], addr[5], status};
        return HrpEvent.encode(HrpEvent.Group.Profile.MMIPHONE, 3, data);
    }

    /**
     * MMI_PHONE ACK to the CONNECT command.
     */
    public static byte[] prepareMMIConnectRsp(byte[] addr, byte status) {
        byte[] data = {addr[0], addr[1], addr[2], addr[3], addr[4], addr[5], status};
        return HrpEvent.encode(HrpEvent.Group.Profile.MMIPHONE, 4, data);
    }
    /**
     * MMI_PHONE ack to the volume change command
     */
    public static byte[] prepareMMIVolumeChangeRsp (byte[] addr, byte status) {
        byte[] data = {addr[0], addr[1], addr[2], addr[3], addr[4], addr[5], status};
        return HrpEvent.encode(HrpEvent.Group.Profile.MMIPHONE, 5, data);
    }
}
