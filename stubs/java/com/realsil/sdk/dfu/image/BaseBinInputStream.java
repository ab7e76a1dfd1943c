/* Stand-in for Realtek's DFU SDK BaseBinInputStream (com.realsil.sdk.dfu.image), which can't be had here: a stream over one image inside an image file, with the image's ids and version. */
package com.realsil.sdk.dfu.image;

import java.io.IOException;
import java.io.InputStream;

public class BaseBinInputStream extends InputStream {
    private final InputStream in;
    private final int binId;
    private final int imageId;
    private final int imageVersion;
    private long remain;

    public BaseBinInputStream(InputStream in, int binId, int imageId, int imageVersion, long length) {
        this.in = in;
        this.binId = binId;
        this.imageId = imageId;
        this.imageVersion = imageVersion;
        this.remain = length;
    }

    public int getBinId() {
        return binId;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageVersion() {
        return imageVersion;
    }

    public int remainSizeInBytes() {
        return (int) Math.min(Integer.MAX_VALUE, remain);
    }

    @Override
    public int read() throws IOException {
        if (remain <= 0) {
            return -1;
        }
        int b = in.read();
        if (b >= 0) {
            remain--;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (remain <= 0) {
            return -1;
        }
        int n = in.read(b, off, (int) Math.min(len, remain));
        if (n > 0) {
            remain -= n;
        }
        return n;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
