/* Stand-in for Realtek's DFU SDK LoadParams (com.realsil.sdk.dfu.image), which can't be had here: which image file to load and which checks to run against the target. */
package com.realsil.sdk.dfu.image;

import android.content.Context;

import com.realsil.sdk.dfu.model.OtaDeviceInfo;

public class LoadParams {
    public Context context;
    public String filePath;
    public String fileSuffix;
    public int fileLocation;
    public int fileIndicator = -1;
    public int primaryIcType;
    public int protocolType;
    public OtaDeviceInfo otaDeviceInfo;
    public boolean sectionSizeCheckEnabled;
    public boolean icCheckEnabled;
    public boolean versionCheckEnabled;
    public boolean bankCheckEnabled;

    public static class Builder {
        private final LoadParams p = new LoadParams();

        public Builder with(Context context) {
            p.context = context;
            return this;
        }

        public Builder setFilePath(String filePath) {
            p.filePath = filePath;
            return this;
        }

        public Builder setFileSuffix(String fileSuffix) {
            p.fileSuffix = fileSuffix;
            return this;
        }

        public Builder fileLocation(int fileLocation) {
            p.fileLocation = fileLocation;
            return this;
        }

        public Builder setFileIndicator(int fileIndicator) {
            p.fileIndicator = fileIndicator;
            return this;
        }

        public Builder setPrimaryIcType(int primaryIcType) {
            p.primaryIcType = primaryIcType;
            return this;
        }

        public Builder setProtocolType(int protocolType) {
            p.protocolType = protocolType;
            return this;
        }

        public Builder setOtaDeviceInfo(OtaDeviceInfo otaDeviceInfo) {
            p.otaDeviceInfo = otaDeviceInfo;
            return this;
        }

        public Builder setSectionSizeCheckEnabled(boolean enabled) {
            p.sectionSizeCheckEnabled = enabled;
            return this;
        }

        public Builder setIcCheckEnabled(boolean enabled) {
            p.icCheckEnabled = enabled;
            return this;
        }

        public Builder setVersionCheckEnabled(boolean enabled) {
            p.versionCheckEnabled = enabled;
            return this;
        }

        public Builder setBankCheckEnabled(boolean enabled) {
            p.bankCheckEnabled = enabled;
            return this;
        }

        public LoadParams build() {
            return p;
        }
    }
}
