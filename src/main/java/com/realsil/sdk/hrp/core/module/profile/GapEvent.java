/*
 * Static builders pack GAP-group event payloads into fixed byte layouts and wrap each one with
 * HrpEvent.encode under an entry number. The entries are 0 for result, 1 for inquiry device info,
 * 2 to 4 for inquiry complete, response and stop, and 5 for ACL status.
 */
package com.realsil.sdk.hrp.core.module.profile;

import android.bluetooth.BluetoothDevice;

import com.realsil.sdk.hrp.core.protocol.HrpEvent;

public class GapEvent {

    public static final byte ACL_CONNECTION_FAIL = 0x0D;
    public static final byte ACL_CONNECTION_SUCCESS = 0x0E;
    public static final byte ACL_CONNECTION_READY = 0x0F;

    public static final byte ACL_AUTHENTICATION_SUCCESS = 0x04;
    public static final byte ACL_AUTHENTICATION_FAILURE = 0x05;

    /**
     * The pair codes reuse 0x0E and 0x0F, the values of the ACL success and ready codes, so the
     * two sets are told apart only by context.
     */
    public static final byte PAIR_SUCCESS = 0x0E;
    public static final byte PAIR_FAILED = 0x0F;

    public static byte[] prepareLegacyResult(byte status) {
        byte[] data = {status};
        return HrpEvent.encode(HrpEvent.Group.Profile.GAP, 0, data);
    }

    /**
     * mDeviceAddress must hold at least six bytes, which are copied in the given order; type and
     * status follow to make 8 bytes.
     */
    public static byte[] prepareLegacyAclStatusInfo(byte[] mDeviceAddress, byte type, byte status) {
        byte[] data = {mDeviceAddress[0], mDeviceAddress[1], mDeviceAddress[2],
                mDeviceAddress[3], mDeviceAddress[4], mDeviceAddress[5], type, status};

        return HrpEvent.encode(HrpEvent.Group.Profile.GAP, 5, data);
    }

    public static byte[] prepareLegacyInquiryDeviceInfo(int rssi, BluetoothDevice device) {
        // address (reversed), class of device, reserved byte, rssi, then up to 40 bytes of name
        byte[] data = new byte[51];
        String address = device.getAddress();
        if (address != null) {
            // Expects the 17-character colon form, with octets at character offsets 0, 3, 6, 9, 12
            // and 15, and writes them in reverse. For example, "00:11:22:33:44:55" gives
            // data[0]=0x55 and data[5]=0x00.
            data[0] = (byte) ((Character.digit(address.charAt(15), 16) << 4) + Character.digit(address.charAt(16), 16));
            data[1] = (byte) ((Character.digit(address.charAt(12), 16) << 4) + Character.digit(address.charAt(13), 16));
            data[2] = (byte) ((Character.digit(address.charAt(9), 16) << 4) + Character.digit(address.charAt(10), 16));
            data[3] = (byte) ((Character.digit(address.charAt(6), 16) << 4) + Character.digit(address.charAt(7), 16));
            data[4] = (byte) ((Character.digit(address.charAt(3), 16) << 4) + Character.digit(address.charAt(4), 16));
            data[5] = (byte) ((Character.digit(address.charAt(0), 16) << 4) + Character.digit(address.charAt(1), 16));
        } else {
            data[0] = 0;
            data[1] = 0;
            data[2] = 0;
            data[3] = 0;
            data[4] = 0;
            data[5] = 0;
        }

        // The class of device is written little-endian into bytes 6 to 8; 0x000404 becomes 04 04
        // 00.
        int cod = device.getBluetoothClass().getDeviceClass();
        data[6] = (byte) (cod & 0xff);
        data[7] = (byte) ((cod >> 8) & 0xff);
        data[8] = (byte) ((cod >> 16) & 0xff);
        data[9] = (byte) 0;
        // Only the low 8 bits of rssi are kept, so -60 becomes 0xC4.
        data[10] = (byte) rssi;
        String name = device.getName();
        if (name != null) {
            // The name uses the platform default charset and is cut to 40 bytes, which fills bytes
            // 11 to 50 of the 51-byte array. Shorter names leave the tail zero.
            byte[] nameBytes = name.getBytes();
            if (nameBytes.length > 40) {
                System.arraycopy(nameBytes, 0, data, 11, 40);
            } else {
                System.arraycopy(nameBytes, 0, data, 11, nameBytes.length);
            }
        }
        return HrpEvent.encode(HrpEvent.Group.Profile.GAP, 1, data);
    }

    /**
     * Entry 2 is encoded with an empty payload; the builders for entries 3 and 4 below do the
     * same.
     */
    public static byte[] prepareLegacyInquiryCmplInfo(short status) {
        byte[] data = {};
        return HrpEvent.encode(HrpEvent.Group.Profile.GAP, 2, data);
    }

    public static byte[] prepareLegacyInquiryRsp(short status) {
        byte[] data = {};
        return HrpEvent.encode(HrpEvent.Group.Profile.GAP, 3, data);
    }

    public static byte[] prepareLegacyStopInquiryRsp(short status) {
        byte[] data = {};
        return HrpEvent.encode(HrpEvent.Group.Profile.GAP, 4, data);
    }

}
