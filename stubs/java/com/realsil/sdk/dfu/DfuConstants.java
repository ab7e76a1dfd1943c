/* Stand-in for Realtek's DFU SDK DfuConstants (com.realsil.sdk.dfu), which can't be had here: the OTA process states and error numbers this stand-in reports. */
package com.realsil.sdk.dfu;

public final class DfuConstants {
    /** onProcessStateChanged: the run ended and the new image is active. */
    public static final int PROGRESS_IMAGE_ACTIVE_SUCCESS = 258;
    public static final int PROGRESS_ABORTED = 259;
    public static final int PROGRESS_PROCESSING_ERROR = 260;
    public static final int PROGRESS_STARTED = 513;
    /** onProcessStateChanged: the image is being sent. */
    public static final int PROGRESS_START_DFU_PROCESS = 521;

    /** onError types. */
    public static final int ERROR_TYPE_CONNECTION = 0;
    public static final int ERROR_TYPE_OTA = 1;

    /** Error numbers. */
    public static final int ERROR_CONNECTION_FAILED = 256;
    public static final int ERROR_SERVICE_NOT_FOUND = 262;
    public static final int ERROR_WRITE_FAILED = 263;
    public static final int ERROR_FILE_IO = 264;
    public static final int ERROR_CONNECTION_LOST = 265;
    public static final int ERROR_INVALID_PARAMETERS = 266;

    private DfuConstants() {
    }

    public static String parseOtaMode(int mode) {
        switch (mode) {
            case 0: return "NORMAL";
            case 16: return "SILENT";
            default: return "MODE_" + mode;
        }
    }
}
