/* Stand-in for Realtek's BBPro SDK AckPacket (com.realsil.sdk.bbpro.core.transportlayer), which can't be had here: the answer to a command, its opcode and status. */
package com.realsil.sdk.bbpro.core.transportlayer;

public class AckPacket {
    public static final int OPCODE_ACK = 0x0000;

    private final int toAckId;
    private final byte status;

    public AckPacket(int toAckId, byte status) {
        this.toAckId = toAckId;
        this.status = status;
    }

    /** Ack parameters: acked opcode (LE16), status byte. */
    public static AckPacket parse(byte[] parameters) {
        if (parameters == null || parameters.length < 3) {
            return null;
        }
        return new AckPacket((parameters[0] & 0xFF) | ((parameters[1] & 0xFF) << 8), parameters[2]);
    }

    public int getToAckId() {
        return toAckId;
    }

    public byte getStatus() {
        return status;
    }
}
