/* Stand-in for Realtek's DFU SDK SubFileInfo (com.realsil.sdk.dfu.image), which can't be had here: one image inside a pack file - its bit, IC type, and where it lies in the file. */
package com.realsil.sdk.dfu.image;

import java.io.FileInputStream;
import java.io.IOException;

public class SubFileInfo {
    public int bitNumber;
    public int icType;
    public int imageId;
    public int imageVersion;
    public String path;
    public long offset;
    public long length;

    /** A fresh stream over this image's bytes, or null if the file can't be read. */
    public BaseBinInputStream getBinInputStream(int icType) {
        try {
            FileInputStream in = new FileInputStream(path);
            long skipped = 0;
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    in.close();
                    return null;
                }
                skipped += n;
            }
            return new BaseBinInputStream(in, bitNumber, imageId, imageVersion, length);
        } catch (IOException e) {
            return null;
        }
    }
}
