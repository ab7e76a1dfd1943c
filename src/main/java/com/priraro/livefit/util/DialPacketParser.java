package com.priraro.livefit.util;

/**
 * Cuts a watch-face image into packets of at most packetSize bytes: a head of headLength bytes
 * (0xAA, 0x45, packet index low, high) followed by the next packetSize - headLength bytes of data.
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
        packet[0] = (byte) 0xAA;
        packet[1] = (byte) 0x45;
        packet[2] = (byte) (index & 0xFF);
        packet[3] = (byte) ((index >> 8) & 0xFF);
        System.arraycopy(data, offset, packet, headLength, size);
        index++;
        return packet;
    }
}
