/*
 * Copies a raw PCM file to a new file with a 44-byte RIFF/WAVE header in front. The header is
 * built from the input's byte count and the fixed format constants, and its numbers are written
 * little-endian. The samples follow unchanged. Errors are only logged, so a failed conversion can
 * leave a partial output file.
 */
package com.priraro.livefit.util;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Wraps the app's recordings (11025 Hz, mono, 16-bit PCM) in a WAV header.
 */
public class PcmToWavUtil {

    private static final int SAMPLE_RATE = 11025;
    private static final int CHANNELS = 1;
    private static final int BITS = 16;

    private static PcmToWavUtil instance;

    public static synchronized PcmToWavUtil getInstance() {
        if (instance == null) {
            instance = new PcmToWavUtil();
        }
        return instance;
    }

    public void pcmToWav(String inFilename, String outFilename) {
        try (FileInputStream in = new FileInputStream(inFilename); FileOutputStream out = new FileOutputStream(outFilename)) {
            // The size is read before copying, and the header's two length fields are derived from
            // it.
            long dataLength = in.getChannel().size();
            out.write(header(dataLength));
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] header(long dataLength) {
        // 11025 samples × 1 channel × 2 bytes gives 22050 bytes per second.
        long byteRate = (long) SAMPLE_RATE * CHANNELS * BITS / 8;
        // The RIFF size counts everything after its own 8 bytes, which is the 36 remaining header
        // bytes plus the data.
        long riffLength = dataLength + 36;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        putLE(h, 4, riffLength, 4);
        put(h, 8, "WAVE");
        put(h, 12, "fmt ");
        // 16 is the fmt chunk's length, and the 1 that follows marks uncompressed PCM.
        putLE(h, 16, 16, 4);
        putLE(h, 20, 1, 2);
        putLE(h, 22, CHANNELS, 2);
        putLE(h, 24, SAMPLE_RATE, 4);
        putLE(h, 28, byteRate, 4);
        // Block align is the number of bytes per sample frame, which is 2 here.
        putLE(h, 32, CHANNELS * BITS / 8, 2);
        putLE(h, 34, BITS, 2);
        put(h, 36, "data");
        putLE(h, 40, dataLength, 4);
        return h;
    }

    private static void put(byte[] h, int offset, String s) {
        for (int i = 0; i < 4; i++) h[offset + i] = (byte) s.charAt(i);
    }

    private static void putLE(byte[] h, int offset, long value, int size) {
        // Writes the lowest byte first: 22050 becomes 22 56 00 00.
        for (int i = 0; i < size; i++) h[offset + i] = (byte) (value >> (8 * i));
    }
}
