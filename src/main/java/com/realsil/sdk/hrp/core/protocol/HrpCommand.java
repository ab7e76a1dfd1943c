/*
 * Defines the numeric identifiers of HRP commands: a one-byte group selects the profile or
 * subsystem, and a two-byte entry picks the command inside that group. Entry codes repeat across
 * groups, so 0x0001 is SYS_RESET under SYS but LEGACY_START_INQUIRY under GAP, and only the pair
 * identifies a command. The static parse methods turn these codes into text for logs, and
 * HrpPayload.toString uses the group one. Event frames use their own group codes, listed in
 * HrpEvent.
 */
package com.realsil.sdk.hrp.core.protocol;

public class HrpCommand {

    /**
     * Entries of the SYS group, whose group byte is 0x0F.
     */
    public static class SYSTEM {
        public final static short SYS_RESET = 0x0001;
        public final static short SYS_INIT = 0x0002;

        /**
         * Only the entry is passed in, so any value other than 0x0001 or 0x0002 gives "Unknown",
         * and so does an entry from another group.
         */
        public static String parse(int commandId) {
            switch (commandId) {
                case SYS_RESET:
                    return "SYS_RESET";
                case SYS_INIT:
                    return "SYS_INIT";
                default:
                    return "Unknown";
            }
        }
    }

    /**
     * Entries of the GAP group (0x01); the codes are not contiguous, so values such as 0x0006 or
     * 0x0009 have no name here.
     */
    public static class GAP {
        public final static short LEGACY_START_INQUIRY = 0x0001;
        public final static short LEGACY_STOP_INQUIRY = 0x0002;
        public final static short LEGACY_INQUIRY_BY_ADDR = 0x0003;
        public final static short LEGACY_SET_RADIO_MODE = 0x0004;
        public final static short LEGACY_PAIR = 0x0005;
        public final static short LEGACY_ACL_DISCONNECT = 0x0008;
        public final static short LEGACY_CLEAR_ALL_KEYS = 0x000C;
        public final static short LEGACY_CLEAR_KEY_BY_ADDR = 0x000D;
    }

    public static class STEREO {
        public final static short STEREO_SINK_CONNECT = 0x0001;
        public final static short STEREO_SOURCE_CONNECT = 0x0002;
        public final static short STEREO_SOURCE_DISCONNECT = 0x0003;
        public final static short STEREO_SINK_DISCONNECT = 0x0004;
    }

    /**
     * Entries of the MMIPHONE group (0x0B), declared out of numeric order: 0x0006 comes before
     * 0x0005.
     */
    public static class MMIPHONE {

        public final static short MMI_PAIR_CONNECT = 0x0001;

        public final static short MMI_VOLUME_CHANGE = 0x0006;

        public final static short MMI_DIAL_NUMBER = 0x0005;

        public final static short MMI_ANSWER_CALL = 0x0007;

        public final static short MMI_HUNG_UP = 0x0008;

    }

    /**
     * A2DP uses the same numbering 0x0001 to 0x0004 as STEREO for sink and source connect and
     * disconnect, so only the group byte tells them apart.
     */
    public static class A2DP {
        public final static short A2DP_SINK_CONNECT = 0x0001;

        public final static short A2DP_SOURCE_CONNECT = 0x0002;

        public final static short A2DP_SOURCE_DISCONNECT = 0x0003;

        public final static short A2DP_SINK_DISCONNECT = 0x0004;
    }

    public static class AVRCP {
        public final static short AVRCP_TG_PASSTHROUGH = 0x0005;
    }

    public static class HFP {
        public final static short AG_CONNECT = 0x0001;

        public final static short HF_CONNECT = 0x0002;

        public final static short DISCONNECT = 0x0003;

        public final static short AG_ESTABLISH_VOICE = 0x0004;

        public final static short HF_ESTABLISH_VOICE = 0x0005;

        public final static short AG_CLOSE_VOICE = 0x0006;
    }

    public static class SPP {
        public final static short CONNECT = 0x0001;

        public final static short DISCONNECT = 0x0002;

        public final static short PREPARE_CONFIG = 0x0003;

        public final static short START_SEND_DATA = 0x0004;

        public final static short STOP_SEND_DATA = 0x0005;
    }

    /**
     * BLEGAP and Ota each have a single entry, 0x0000, while the other groups start their entries
     * at 0x0001.
     */
    public static class BLEGAP {
        public final static short BLE_INQUIRY_PAIR_UNPAIR = 0x0000;
    }

    public static class Ota {
        public final static short START_OTA = 0x0000;
    }


    /**
     * Group bytes that sit in byte 0 of a frame, the same byte HrpPayload reads into cmdGroup.
     */
    public static class Group {

        public final static byte GAP = (byte) 0x01;
        public final static byte A2DP = (byte) 0x02;
        public final static byte AVRCP = (byte) 0x03;
        public final static byte HFP = (byte) 0x04;
        public final static byte SPP = (byte) 0x05;
        public final static byte STEREO = (byte) 0x0A;
        public final static byte MMIPHONE = (byte) 0x0B;
        public final static byte SYS = (byte) 0x0F;
        public final static byte BLEGAP = (byte) 0x72;
        public final static byte OTA = (byte) 0x73;

    }


    /**
     * Each Group constant has a case, and any other byte keeps the default "Group.Unknown".
     */
    public static String parse(byte groupId) {
        String groupMatch = "Group.Unknown";
        switch (groupId) {
            case Group.GAP:
                groupMatch = "Group.GAP";
                break;
            case Group.A2DP:
                groupMatch = "Group.A2DP";
                break;
            case Group.AVRCP:
                groupMatch = "Group.AVRCP";
                break;
            case Group.HFP:
                groupMatch = "Group.HFP";
                break;
            case Group.STEREO:
                groupMatch = "Group.STEREO";
                break;
            case Group.MMIPHONE:
                groupMatch = "Group.MMIPHONE";
                break;
            case Group.SPP:
                groupMatch = "Group.SPP";
                break;
            case Group.SYS:
                groupMatch = "Group.SYS";
                break;
            case Group.BLEGAP:
                groupMatch = "Group.BLEGAP";
                break;
            case Group.OTA:
                groupMatch = "Group.OTA";
                break;

        }
        return groupMatch;
    }

}
