/* Stand-in for Realtek's DFU SDK BinFactory (com.realsil.sdk.dfu.image), which can't be had here: loads an image file as one plain (unpacked) image, with the version its first line gives, and checks it against the target. */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class BinFactory {
    /** BinInfo.status values. */
    public static final int STATUS_OK = 0;
    public static final int STATUS_FILE_NOT_FOUND = 1;
    public static final int STATUS_FILE_EMPTY = 2;
    /** Error number of the DfuException thrown for a missing path. */
    public static final int ERROR_INVALID_PATH = 4097;

    public static BinInfo loadImageBinInfo(String filePath, OtaDeviceInfo otaDeviceInfo, boolean versionCheckEnabled)
            throws DfuException {
        return loadImageBinInfo(new LoadParams.Builder().setFilePath(filePath).setOtaDeviceInfo(otaDeviceInfo)
                .setVersionCheckEnabled(versionCheckEnabled).build());
    }

    public static BinInfo loadImageBinInfo(LoadParams params) throws DfuException {
        if (params == null || params.filePath == null || params.filePath.isEmpty()) {
            throw new DfuException("invalid file path", ERROR_INVALID_PATH);
        }
        File file = new File(params.filePath);
        BinInfo info = new BinInfo();
        info.path = file.getAbsolutePath();
        info.fileName = file.getName();
        info.icType = params.primaryIcType;
        if (!file.isFile()) {
            info.status = STATUS_FILE_NOT_FOUND;
            return info;
        }
        info.fileSize = file.length();
        if (info.fileSize == 0) {
            info.status = STATUS_FILE_EMPTY;
            return info;
        }
        SubFileInfo sub = new SubFileInfo();
        sub.bitNumber = 0;
        sub.icType = params.primaryIcType;
        sub.path = info.path;
        sub.offset = 0;
        sub.length = info.fileSize;
        sub.imageVersion = imageVersion(file);
        info.supportSubFileInfos.add(sub);
        BaseBinInputStream stream = sub.getBinInputStream(sub.icType);
        if (stream == null) {
            info.status = STATUS_FILE_NOT_FOUND;
            return info;
        }
        info.supportBinInputStreams.add(stream);
        info.appUiParameterVersions.add(sub.imageVersion);
        info.status = STATUS_OK;
        return info;
    }

    /** The version a firmware image gives in its first line, "LIVEFIT FW <version> <size>"; 0 for any other file. */
    private static int imageVersion(File file) {
        byte[] head = new byte[64];
        int n;
        try (FileInputStream in = new FileInputStream(file)) {
            n = Math.max(0, in.read(head));
        } catch (IOException e) {
            return 0;
        }
        String[] words = new String(head, 0, n, StandardCharsets.US_ASCII).split("\n", 2)[0].split(" ");
        return words.length == 4 && "LIVEFIT".equals(words[0]) && "FW".equals(words[1]) && words[2].matches("\\d{1,9}") ? Integer.parseInt(words[2]) : 0;
    }

    /** 0 when the image may be written to the target: its version is newer than the one the target reports; 1 when it isn't. */
    public static int checkSingleImageVersion(BaseBinInputStream stream, OtaDeviceInfo deviceInfo) {
        if (stream == null) {
            return -1;
        }
        return stream.getImageVersion() > deviceInfo.getAppUiParameterVersion() ? 0 : 1;
    }

    public static int checkPackImageVersion(int bitNumber, BaseBinInputStream stream, OtaDeviceInfo deviceInfo) {
        return checkSingleImageVersion(stream, deviceInfo);
    }
}
