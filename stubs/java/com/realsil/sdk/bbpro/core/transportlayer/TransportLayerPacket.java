/* Stand-in for Realtek's BBPro SDK TransportLayerPacket (com.realsil.sdk.bbpro.core.transportlayer), which can't be had here: one received frame, its opcode and parameters. */
package com.realsil.sdk.bbpro.core.transportlayer;

public class TransportLayerPacket {
    private final int opcode;
    private final byte[] parameters;
    private final byte[] payload;

    public TransportLayerPacket(int opcode, byte[] parameters, byte[] payload) {
        this.opcode = opcode;
        this.parameters = parameters;
        this.payload = payload;
    }

    /** Parses [SYNC, len LE16, opcode LE16, parameters...]; null if the frame is not whole. */
    public static TransportLayerPacket parse(byte[] frame) {
        if (frame == null || frame.length < 5) {
            return null;
        }
        int len = (frame[1] & 0xFF) | ((frame[2] & 0xFF) << 8);
        if (len < 2 || frame.length < 3 + len) {
            return null;
        }
        int opcode = (frame[3] & 0xFF) | ((frame[4] & 0xFF) << 8);
        byte[] params = new byte[len - 2];
        System.arraycopy(frame, 5, params, 0, params.length);
        return new TransportLayerPacket(opcode, params, params);
    }

    public int getOpcode() {
        return opcode;
    }

    public byte[] getParameters() {
        return parameters;
    }

    public byte[] getPayload() {
        return payload;
    }
}
