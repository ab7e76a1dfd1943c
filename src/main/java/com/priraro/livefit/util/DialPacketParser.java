package com.priraro.livefit.util;

/**
 * Cuts a watch-face image into packets of at most packetSize bytes: a head of headLength bytes
 * (the packet count, then the zero-based packet index, each 16-bit little-endian) followed by the
 * next packetSize - headLength bytes of data.
 */
public class DialPacketParser {

    public int totalPacket;
    public int length;
    private byte[] data;
    private int payloadSize;
    private int headLength;
    private int index;

    public void set(byte[] data, int packetSize, int headLength) {
        this.data = data;
        this.length = data.length;
        this.headLength = headLength;
        this.payloadSize = packetSize - headLength;
        this.totalPacket = (length + payloadSize - 1) / payloadSize;
        this.index = 0;
    }

    public boolean hasNextPacket() {
        return data != null && index < totalPacket;
    }

    public byte[] getNextPacket() {
        int offset = index * payloadSize;
        int size = Math.min(payloadSize, length - offset);
        byte[] packet = new byte[headLength + size];
        packet[0] = (byte) (totalPacket & 0xFF);
        packet[1] = (byte) ((totalPacket >> 8) & 0xFF);
        packet[2] = (byte) (index & 0xFF);
        packet[3] = (byte) ((index >> 8) & 0xFF);
        System.arraycopy(data, offset, packet, headLength, size);
        index++;
        return packet;
    }
}
