package com.realsil.sdk.hrp.core.module.profile;

import com.realsil.sdk.hrp.core.protocol.HrpEvent;

public class OtaEvent {

    /**
     * OTA event entry prepare: OTA result
     *
     * @param status result status
     * @return packet
     */
    public static byte[] prepareOtaResult(byte status) {
        byte[] data = {status};
        return HrpEvent.encode(HrpEvent.Group.Profile.OTA, 2, data);
    }

    /**
     * OTA event entry prepare: start result
     *
     * @param status result status
     * @return packet
     */
    public static byte[] prepareStartResult(byte status) {
        byte[] data = {status};
        return HrpEvent.encode(HrpEvent.Group.Profile.OTA, 1, data);
    }
}
