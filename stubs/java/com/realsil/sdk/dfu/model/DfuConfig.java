/* Stand-in for Realtek's DFU SDK DfuConfig (com.realsil.sdk.dfu.model), which can't be had here: the settings of one OTA run. */
package com.realsil.sdk.dfu.model;

/**
 * Holds the settings of one OTA run as plain fields behind getters and setters, with no checks on
 * any value. The file indicator starts at -1, the primary MTU at 20, and the USB endpoint
 * addresses at 0x82 for in and 0x02 for out. Error and complete actions are bit sets: add ORs the
 * flag in and remove clears it, so adding the same flag twice changes nothing.
 */
public class DfuConfig {
    private String address;
    private String filePath;
    private String localName;
    private String otaServiceUuid;
    private int fileIndicator = -1;
    private int protocolType;
    private int otaWorkMode;
    private int channelType;
    private int primaryMtuSize = 20;
    private int controlSpeed;
    private int bufferCheckLevel;
    private int logLevel;
    private int lowBatteryThreshold;
    private int batteryLevelFormat;
    private int latencyTimeout;
    private int handoverTimeout;
    private byte[] secretKey;
    private boolean automaticActiveEnabled;
    private boolean waitDisconnectWhenEnterOtaMode;
    private boolean breakpointResumeEnabled;
    private boolean batteryCheckEnabled;
    private boolean versionCheckEnabled;
    private boolean icCheckEnabled;
    private boolean sectionSizeCheckEnabled;
    private boolean throughputEnabled;
    private boolean mtuUpdateEnabled;
    private boolean waitActiveCmdAckEnabled;
    private boolean conParamUpdateLatencyEnabled;
    private boolean speedControlEnabled;
    private int errorActions;
    private int primaryIcType;
    private int fileLocation;
    private String fileSuffix;
    private int usbEndPointInAddr = 0x82;
    private int usbEndPointOutAddr = 0x02;
    private int completeActions;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getPrimaryIcType() {
        return primaryIcType;
    }

    public int getFileLocation() {
        return fileLocation;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public int getUsbEndPointInAddr() {
        return usbEndPointInAddr;
    }

    public int getUsbEndPointOutAddr() {
        return usbEndPointOutAddr;
    }

    public String getLocalName() {
        return localName;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public String getOtaServiceUuid() {
        return otaServiceUuid;
    }

    public void setOtaServiceUuid(String otaServiceUuid) {
        this.otaServiceUuid = otaServiceUuid;
    }

    public int getFileIndicator() {
        return fileIndicator;
    }

    public void setFileIndicator(int fileIndicator) {
        this.fileIndicator = fileIndicator;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public int getOtaWorkMode() {
        return otaWorkMode;
    }

    public void setOtaWorkMode(int otaWorkMode) {
        this.otaWorkMode = otaWorkMode;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getPrimaryMtuSize() {
        return primaryMtuSize;
    }

    public void setPrimaryMtuSize(int primaryMtuSize) {
        this.primaryMtuSize = primaryMtuSize;
    }

    public int getControlSpeed() {
        return controlSpeed;
    }

    public void setControlSpeed(int controlSpeed) {
        this.controlSpeed = controlSpeed;
    }

    public int getBufferCheckLevel() {
        return bufferCheckLevel;
    }

    public void setBufferCheckLevel(int bufferCheckLevel) {
        this.bufferCheckLevel = bufferCheckLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setLowBatteryThreshold(int lowBatteryThreshold) {
        this.lowBatteryThreshold = lowBatteryThreshold;
    }

    public void setBatteryLevelFormat(int batteryLevelFormat) {
        this.batteryLevelFormat = batteryLevelFormat;
    }

    public void setLatencyTimeout(int latencyTimeout) {
        this.latencyTimeout = latencyTimeout;
    }

    public void setHandoverTimeout(int handoverTimeout) {
        this.handoverTimeout = handoverTimeout;
    }

    public void setSecretKey(byte[] secretKey) {
        this.secretKey = secretKey;
    }

    public void setAutomaticActiveEnabled(boolean automaticActiveEnabled) {
        this.automaticActiveEnabled = automaticActiveEnabled;
    }

    public void setWaitDisconnectWhenEnterOtaMode(boolean waitDisconnectWhenEnterOtaMode) {
        this.waitDisconnectWhenEnterOtaMode = waitDisconnectWhenEnterOtaMode;
    }

    public void setBreakpointResumeEnabled(boolean breakpointResumeEnabled) {
        this.breakpointResumeEnabled = breakpointResumeEnabled;
    }

    public void setBatteryCheckEnabled(boolean batteryCheckEnabled) {
        this.batteryCheckEnabled = batteryCheckEnabled;
    }

    public boolean isVersionCheckEnabled() {
        return versionCheckEnabled;
    }

    public void setVersionCheckEnabled(boolean versionCheckEnabled) {
        this.versionCheckEnabled = versionCheckEnabled;
    }

    public boolean isIcCheckEnabled() {
        return icCheckEnabled;
    }

    public void setIcCheckEnabled(boolean icCheckEnabled) {
        this.icCheckEnabled = icCheckEnabled;
    }

    public boolean isSectionSizeCheckEnabled() {
        return sectionSizeCheckEnabled;
    }

    public void setSectionSizeCheckEnabled(boolean sectionSizeCheckEnabled) {
        this.sectionSizeCheckEnabled = sectionSizeCheckEnabled;
    }

    public boolean isThroughputEnabled() {
        return throughputEnabled;
    }

    public void setThroughputEnabled(boolean throughputEnabled) {
        this.throughputEnabled = throughputEnabled;
    }

    public void setMtuUpdateEnabled(boolean mtuUpdateEnabled) {
        this.mtuUpdateEnabled = mtuUpdateEnabled;
    }

    public void setWaitActiveCmdAckEnabled(boolean waitActiveCmdAckEnabled) {
        this.waitActiveCmdAckEnabled = waitActiveCmdAckEnabled;
    }

    public void setConParamUpdateLatencyEnabled(boolean conParamUpdateLatencyEnabled) {
        this.conParamUpdateLatencyEnabled = conParamUpdateLatencyEnabled;
    }

    public boolean isSpeedControlEnabled() {
        return speedControlEnabled;
    }

    public void setSpeedControlEnabled(boolean speedControlEnabled) {
        this.speedControlEnabled = speedControlEnabled;
    }

    public void addErrorAction(int action) {
        errorActions |= action;
    }

    public void removeErrorAction(int action) {
        errorActions &= ~action;
    }

    public void addCompleteAction(int action) {
        completeActions |= action;
    }

    public void removeCompleteAction(int action) {
        completeActions &= ~action;
    }
}
