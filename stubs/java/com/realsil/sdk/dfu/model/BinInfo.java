/* Stand-in for Realtek's DFU SDK BinInfo (com.realsil.sdk.dfu.model), which can't be had here: what loading an image file found - status (0 = ok), name, whether it packs several images, and those images. */
package com.realsil.sdk.dfu.model;

import com.realsil.sdk.dfu.image.BaseBinInputStream;
import com.realsil.sdk.dfu.image.SubFileInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BinInfo {
    public int status;
    public String path;
    public String fileName;
    public long fileSize;
    public int icType;
    public boolean isPackFile;
    public List<SubFileInfo> supportSubFileInfos = new ArrayList<>();
    public List<BaseBinInputStream> supportBinInputStreams = new ArrayList<>();
    /** App UI parameter version of each image, by image index. */
    public List<Integer> appUiParameterVersions = new ArrayList<>();

    public int getAppUiParameterVersion(int index) {
        return index >= 0 && index < appUiParameterVersions.size() ? appUiParameterVersions.get(index) : 0;
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "BinInfo{status=%d, file=%s, size=%d, icType=0x%02X, pack=%b, images=%d}",
                status, fileName, fileSize, icType, isPackFile, supportBinInputStreams.size());
    }
}
