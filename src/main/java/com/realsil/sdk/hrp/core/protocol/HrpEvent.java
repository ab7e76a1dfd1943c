package com.realsil.sdk.hrp.core.protocol;

/**
 * Event of HRP
 * Notes:
 *      Events only the following Group:
 *      0x41: GAP_Event
 *      0x42: A2DP_Event
 *      0x43: AVRCP_Event
 *      0x44: HFP_Event
 *      0x4A: STEREO_Event
 *      0x45: SPP_Event
 *      0x4F: SYS_Event
 *      0x61: BLE_RESULT
 *      0x73: GAP_BLE
 *      0x12: MMI_PHONE_Event
 *      0x82: OTA_Event
 */
public class HrpEvent {

    public static class Group {
        /**
         * Group of Profile Event
         */
        public static class Profile {
            public final static byte GAP = (byte) 0x41;
            public final static byte A2DP = (byte) 0x42;
            public final static byte AVRCP = (byte) 0x43;
            public final static byte HFP = (byte) 0x44;
            public final static byte STEREO = (byte) 0x4A;
            public final static byte SPP = (byte) 0x45;
            public final static byte SYS = (byte) 0x4F;
            public final static byte BLEGAP_RESULT = (byte) 0x61;
            public final static byte BLEGAP = (byte) 0x73;
            public final static byte MMIPHONE = (byte) 0x12;
            public final static byte OTA = (byte) 0x82;
        }
    }


    /**
     * Builds an event frame: group byte, 16-bit event code, 16-bit payload length, then the
     * payload. Code and length are little-endian, so event code 0x0102 with 3 payload bytes gives
     * header bytes 1 to 4 as 02 01 03 00. A null payload counts as empty, and only the low 16 bits
     * of code and length are kept.
     */
    public static byte[] encode(byte eventGroup, int eventCode, byte[] payload) {
        int payloadLen = payload == null ? 0 : payload.length;
        byte[] result = new byte[5 + payloadLen];
        result[0] = eventGroup;
        result[1] = (byte) (eventCode & 0xFF);
        result[2] = (byte) ((eventCode >> 8) & 0xFF);
        result[3] = (byte) (payloadLen & 0xFF);
        result[4] = (byte) ((payloadLen >> 8) & 0xFF);
        if (payloadLen > 0) {
            System.arraycopy(payload, 0, result, 5, payloadLen);
        }
        return result;
    }

}
