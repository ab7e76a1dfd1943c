/* Stand-in for Realtek's DFU SDK DfuProgressInfo (com.realsil.sdk.dfu.model), which can't be had here: how far an OTA run is, from the bytes sent. */
package com.realsil.sdk.dfu.model;

import java.util.Locale;

public class DfuProgressInfo {
    private int currentFileIndex;
    private boolean currentFileStarted;
    private int maxFileCount = 1;
    private int bytesSent;
    private int imageSize;
    private int activeImageSize;
    private long startTime = System.currentTimeMillis();
    private Throughput throughput = new Throughput(0, 0);

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
        this.activeImageSize = imageSize;
    }

    /** Starts the count for the image now being sent. */
    public void initialize(int binId, int imageId, int imageVersion, int imageSize, boolean throughputEnabled) {
        setImageSize(imageSize);
        bytesSent = 0;
        startTime = System.currentTimeMillis();
        throughput = new Throughput(0, 0);
        currentFileStarted = true;
    }

    /** The image to send next: the current one until it has been started, then the one after. */
    public int getNextFileIndex() {
        return currentFileStarted ? currentFileIndex + 1 : currentFileIndex;
    }

    public void setBytesSent(int bytesSent) {
        long elapsed = Math.max(1, System.currentTimeMillis() - startTime);
        float real = elapsed > 0 ? (bytesSent - this.bytesSent) * 1000f / elapsed : 0;
        this.bytesSent = bytesSent;
        throughput = new Throughput(bytesSent * 1000f / elapsed, real);
    }

    /** Percent of the current image sent. */
    public int getProgress() {
        return imageSize <= 0 ? 0 : (int) Math.min(100, bytesSent * 100L / imageSize);
    }

    /** Percent over all files of the run. */
    public int getTotalProgress() {
        return maxFileCount <= 0 ? getProgress() : (currentFileIndex * 100 + getProgress()) / maxFileCount;
    }

    public int getCurrentFileIndex() {
        return currentFileIndex;
    }

    public void setCurrentFileIndex(int currentFileIndex) {
        if (currentFileIndex != this.currentFileIndex) {
            currentFileStarted = false;
        }
        this.currentFileIndex = currentFileIndex;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public int getActiveImageSize() {
        return activeImageSize;
    }

    public Throughput getThroughput() {
        return throughput;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "DfuProgressInfo{file %d/%d, %d/%d bytes, %d%%}",
                currentFileIndex + 1, maxFileCount, bytesSent, imageSize, getProgress());
    }
}
