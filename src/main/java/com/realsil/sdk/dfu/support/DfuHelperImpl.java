/*
 * Maps DFU adapter states, progress states, work modes and error numbers to string resources or
 * formatted messages for the screens. The resource-id methods return ids for the caller to
 * resolve, while the parse methods resolve the text themselves through the given Context.
 * Connection and OTA errors share one reason lookup and differ only in the message template they
 * fill with the code and its reason.
 */
package com.realsil.sdk.dfu.support;

import android.content.Context;

import com.realsil.sdk.dfu.DfuConstants;
import com.realsil.sdk.dfu.utils.DfuAdapter;

/**
 * Texts for the DFU adapter's states, process states, work modes and error numbers.
 */
public final class DfuHelperImpl {

    private DfuHelperImpl() {
    }

    public static int getStateResId(int state) {
        switch (state) {
            case DfuAdapter.STATE_INIT:
                return R.string.rtk_dfu_helper_state_init;
            case DfuAdapter.STATE_INIT_OK:
                return R.string.rtk_dfu_helper_state_init_ok;
            case DfuAdapter.STATE_PREPARE_CONNECTING:
                return R.string.rtk_dfu_helper_state_connecting;
            case DfuAdapter.STATE_PREPARED:
                return R.string.rtk_dfu_helper_state_prepared;
            case DfuAdapter.STATE_OTA_PROCESSING:
                return R.string.rtk_dfu_helper_state_ota_processing;
            case DfuAdapter.STATE_DISCONNECTED:
                return R.string.rtk_dfu_helper_state_disconnected;
            case DfuAdapter.STATE_CONNECT_FAILED:
                return R.string.rtk_dfu_helper_state_connect_failed;
            // Any other state value falls back to the unknown-state text instead of failing.
            default:
                return R.string.rtk_dfu_helper_state_unknown;
        }
    }

    public static int getProgressStateResId(int processState) {
        switch (processState) {
            case DfuConstants.PROGRESS_STARTED:
                return R.string.rtk_dfu_helper_progress_started;
            case DfuConstants.PROGRESS_START_DFU_PROCESS:
                return R.string.rtk_dfu_helper_progress_sending;
            case DfuConstants.PROGRESS_IMAGE_ACTIVE_SUCCESS:
                return R.string.rtk_dfu_helper_progress_success;
            case DfuConstants.PROGRESS_ABORTED:
                return R.string.rtk_dfu_helper_progress_aborted;
            case DfuConstants.PROGRESS_PROCESSING_ERROR:
                return R.string.rtk_dfu_helper_progress_error;
            // Unlisted progress states reuse the unknown-state text of getStateResId rather than a
            // progress-specific one.
            default:
                return R.string.rtk_dfu_helper_state_unknown;
        }
    }

    /**
     * Only work modes 0 and 16 have names. Any other value, for example in
     * SelectWorkmodeFragment's list, gets the unknown-mode text.
     */
    public static int getWorkModeNameResId(int workMode) {
        switch (workMode) {
            case 0:
                return R.string.rtk_dfu_helper_workmode_normal;
            case 16:
                return R.string.rtk_dfu_helper_workmode_silent;
            default:
                return R.string.rtk_dfu_helper_workmode_unknown;
        }
    }

    /**
     * Both error formatters use this, so a code gets the same reason text whether it came as a
     * connection error or an OTA error. Unlisted codes get the unknown-reason text.
     */
    private static String reason(Context context, int code) {
        switch (code) {
            case DfuConstants.ERROR_CONNECTION_FAILED:
                return context.getString(R.string.rtk_dfu_helper_reason_connection_failed);
            case DfuConstants.ERROR_SERVICE_NOT_FOUND:
                return context.getString(R.string.rtk_dfu_helper_reason_service_not_found);
            case DfuConstants.ERROR_WRITE_FAILED:
                return context.getString(R.string.rtk_dfu_helper_reason_write_failed);
            case DfuConstants.ERROR_FILE_IO:
                return context.getString(R.string.rtk_dfu_helper_reason_file_io);
            case DfuConstants.ERROR_CONNECTION_LOST:
                return context.getString(R.string.rtk_dfu_helper_reason_connection_lost);
            default:
                return context.getString(R.string.rtk_dfu_helper_reason_unknown);
        }
    }

    public static String parseConnectionErrorCode(Context context, int code) {
        // The template receives the number first and its reason second, so the message shows both
        // the raw code and the readable cause.
        return context.getString(R.string.rtk_dfu_helper_error_connection, code, reason(context, code));
    }

    public static String parseErrorCode(Context context, int code) {
        return context.getString(R.string.rtk_dfu_helper_error_ota, code, reason(context, code));
    }

    /** type 0: connection error, else OTA error. */
    public static String parseError(Context context, int type, int code) {
        // Any type other than the connection type goes to parseErrorCode, not only an OTA one.
        return type == DfuConstants.ERROR_TYPE_CONNECTION
                ? parseConnectionErrorCode(context, code) : parseErrorCode(context, code);
    }

    public static String parseBinInfoError(Context context, int status) {
        // Only the raw status is shown. FileInfoDialogFragment calls this when an image file's
        // status is non-zero.
        return context.getString(R.string.rtk_dfu_helper_error_bin_info, status);
    }

    public static String parseImageValidateError(Context context, int result) {
        return context.getString(R.string.rtk_dfu_helper_error_image_validate, result);
    }
}
