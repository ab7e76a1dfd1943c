/* Stand-in for Realtek's DFU SDK FirmwareLoaderX (com.realsil.sdk.dfu.image), which can't be had here: opens an image file's images as streams, and compares packed version numbers. */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.model.BinInfo;

import java.util.List;

public class FirmwareLoaderX {
    public static List<BaseBinInputStream> loadImageFile(LoadParams params) throws DfuException {
        BinInfo info = BinFactory.loadImageBinInfo(params);
        return info.supportBinInputStreams;
    }

    /**
     * Compares two versions: v1 has bytes1 significant low bytes, v2 has bytes2; the compareBytes
     * most significant of those bytes are compared, as unsigned values, high byte first.
     * Returns 1 if v1 is newer, -1 if older, 0 if equal. e.g. compareVersion(0x0102, 2, 0x0101, 2, 2) == 1.
     */
    public static int compareVersion(int v1, int bytes1, int v2, int bytes2, int compareBytes) {
        for (int i = 0; i < compareBytes; i++) {
            int a = byteAt(v1, bytes1 - 1 - i);
            int b = byteAt(v2, bytes2 - 1 - i);
            if (a != b) {
                return a > b ? 1 : -1;
            }
        }
        return 0;
    }

    private static int byteAt(int v, int index) {
        return index < 0 || index > 3 ? 0 : (v >>> (8 * index)) & 0xFF;
    }
}
