package com.realsil.sdk.dfu.transfer;

public class ResponsePacket {
    public int opcode;
    public byte[] payload;

    /**
     * Returns null for a null packet or one shorter than four bytes. The opcode is the first four bytes as a
     * little-endian int, so bytes 01 00 00 00 give opcode 1.
     */
    public static ResponsePacket parse(byte[] packet) {
        if(packet == null || packet.length < 4){
            return null;
        }
        ResponsePacket responsePacket = new ResponsePacket();
        responsePacket.opcode = ((packet[3] << 24) & 0xff000000) | ((packet[2] << 16) & 0xff0000) | ((packet[1] << 8) & 0xff00) | (packet[0] & 0xff);
        // A packet of four bytes or fewer leaves payload null. Otherwise the payload is everything
        // after the opcode.
        if (packet.length > 4) {
            responsePacket.payload = new byte[packet.length - 4];
            System.arraycopy(packet, 0x4, responsePacket.payload, 0, packet.length - 4);
        }
        return responsePacket;
    }
}
