/* Stand-in for Realtek's BBPro SDK CommandContract (com.realsil.sdk.bbpro.core.protocol), which can't be had here: frames a command as sync byte, length, opcode and parameters. */
package com.realsil.sdk.bbpro.core.protocol;

public final class CommandContract {
    public static final byte SYNC = (byte) 0xAA;

    private CommandContract() {
    }

    /** [SYNC, length of opcode+parameters (LE16), opcode (LE16), parameters...] */
    public static byte[] buildPacket(short opcode, byte... parameters) {
        int paramLen = parameters == null ? 0 : parameters.length;
        int len = 2 + paramLen;
        byte[] packet = new byte[3 + len];
        packet[0] = SYNC;
        packet[1] = (byte) (len & 0xFF);
        packet[2] = (byte) ((len >> 8) & 0xFF);
        packet[3] = (byte) (opcode & 0xFF);
        packet[4] = (byte) ((opcode >> 8) & 0xFF);
        if (paramLen > 0) {
            System.arraycopy(parameters, 0, packet, 5, paramLen);
        }
        return packet;
    }
}
