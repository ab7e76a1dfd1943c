/*
 * Reads the DFU settings that the preference screens edit and returns them as typed values with
 * defaults, plus validators for the UUID and AES key texts. The first initialize call builds one
 * instance on the application context, and it is shared through getInstance() or instance. Numeric
 * settings are stored as text, so each one is parsed through int() and falls back to its default
 * when missing or not a whole number. Switches read booleans with their own defaults.
 */
package com.realsil.sdk.dfu.support.settings

import android.content.Context
import android.text.TextUtils
import com.realsil.sdk.core.base.BaseSharedPrefes
import java.util.UUID

/**
 * DFU settings, stored in the default shared preferences under the keys pref_dfu_gatt.xml edits.
 * Call initialize(context) once; getInstance() is null before that.
 */
class SettingsHelper private constructor(context: Context) : BaseSharedPrefes(context) {

    companion object {
        /** Bits choosing the tabs SettingsActivity shows. */
        const val PREF_DFU = 0x01
        const val PREF_DFU_DEV = 0x02
        const val PREF_DFU_GATT = 0x04
        const val PREF_DFU_USB_GATT = 0x08
        const val PREF_KEY_GENERAL = 0x10
        /**
         * All five tab bits ORed together: 0x01 | 0x02 | 0x04 | 0x08 | 0x10 = 0x1F.
         */
        const val PREF_MASK = PREF_DFU or PREF_DFU_DEV or PREF_DFU_GATT or PREF_DFU_USB_GATT or PREF_KEY_GENERAL

        const val KEY_DFU_OTA_SERVICE_UUID = "edittext_dfu_ota_service_uuid"
        const val KEY_DFU_AES_KEY = "edittext_dfu_aes_key"
        const val KEY_DFU_BATTERY_CHECK = "switch_dfu_battery_check"
        const val KEY_DFU_BATTERY_LOW_THRESHOLD = "edittext_dfu_battery_low_threshold"
        const val KEY_DFU_CONNECTION_PARAMETER_LATENCY = "switch_dfu_connection_parameter_latency"
        const val KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT = "edittext_dfu_connection_parameter_latency_timeout"
        const val KEY_DFU_CONFIG_RWS_HANDOVER_TIMEOUT = "edittext_dfu_config_rws_handover_timeout"
        const val KEY_DFU_MAX_RECONNECT_TIMES = "edittext_dfu_max_reconnect_times"

        const val KEY_DFU_BATTERY_LEVEL_FORMAT = "list_dfu_battery_level_format"
        const val KEY_DFU_BUFFER_CHECK_LEVEL = "list_dfu_buffer_check_level"
        const val KEY_DFU_SPEED_CONTROL_LEVEL = "list_dfu_speed_control_level"
        const val KEY_DFU_USB_GATT_ENDPOINT = "list_dfu_usb_gatt_endpoint"
        const val KEY_DFU_ACTIVE_AND_RESET_ACK = "switch_dfu_active_and_reset_ack"
        const val KEY_DFU_AUTOMATIC_ACTIVE = "switch_dfu_automatic_active"
        const val KEY_DFU_BREAKPOINT_RESUME = "switch_dfu_breakpoint_resume"
        const val KEY_DFU_CHIP_TYPE_CHECK = "switch_dfu_chip_type_check"
        const val KEY_DFU_COMPLETE_ACTION_REMOVE_BOND = "switch_dfu_complete_action_remove_bond"
        const val KEY_DFU_ERROR_ACTION_CLOSE_GATT = "switch_dfu_error_action_close_gatt"
        const val KEY_DFU_ERROR_ACTION_DISCONNECT = "switch_dfu_error_action_disconnect"
        const val KEY_DFU_ERROR_ACTION_REFRESH_DEVICE = "switch_dfu_error_action_refresh_device"
        const val KEY_DFU_HID_DEVICE = "switch_dfu_hid_device"
        const val KEY_DFU_IMAGE_SECTION_SIZE_CHECK = "switch_dfu_image_section_size_check"
        const val KEY_DFU_MTU_UPDATE = "switch_dfu_mtu_update"
        const val KEY_DFU_THROUGHPUT = "switch_dfu_throughput"
        const val KEY_DFU_VERSION_CHECK = "switch_dfu_version_check"
        const val KEY_DFU_WAIT_DISCONNECT_WHEN_ENTER_OTA_MODE = "switch_dfu_wait_disconnect_when_enter_ota_mode"

        private var sInstance: SettingsHelper? = null

        fun initialize(context: Context) {
            // Only the first call builds the instance. Later calls keep it, even when they pass a
            // different context.
            if (sInstance == null) {
                // The instance holds the application context rather than the caller's, so an
                // Activity passed in is not kept alive by it.
                sInstance = SettingsHelper(context.applicationContext)
            }
        }

        fun getInstance(): SettingsHelper? = sInstance

        val instance: SettingsHelper?
            @JvmName("instance") get() = sInstance

        /** A UUID in the 8-4-4-4-12 hex form. */
        fun checkUuid(value: String): Boolean {
            // The regex runs first because UUID.fromString also accepts groups with fewer digits,
            // such as "1-2-3-4-5". Only the full 36-character form passes here.
            if (!Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$").matches(value)) {
                return false
            }
            // With the shape already fixed by the regex, the parse is a second check, and any
            // IllegalArgumentException becomes false instead of escaping.
            return try {
                UUID.fromString(value)
                true
            } catch (e: IllegalArgumentException) {
                false
            }
        }

        /** An AES-256 key written as 64 hex digits. */
        fun checkAesKey(value: String): Boolean = Regex("^[0-9a-fA-F]{64}$").matches(value)
    }

    /**
     * Trims the stored text and parses it: "  45 " gives 45, while "", "4.5" or a null result all
     * give def, e.g. 30 for the low-battery threshold.
     */
    private fun int(key: String, def: Int): Int = getString(key, def.toString())?.trim()?.toIntOrNull() ?: def

    /**
     * Null when no service UUID has been saved. The value is returned as stored, without going
     * through checkUuid.
     */
    val otaServiceUUID: String?
        get() = getString(KEY_DFU_OTA_SERVICE_UUID, null)
    val dfuAesKey: String?
        get() = getString(KEY_DFU_AES_KEY, null)
    val dfuLowBatteryThreshold: Int
        get() = int(KEY_DFU_BATTERY_LOW_THRESHOLD, 30)
    val dfuBatteryLevelFormat: Int
        get() = int(KEY_DFU_BATTERY_LEVEL_FORMAT, 0)
    val dfuBufferCheckLevel: Int
        get() = int(KEY_DFU_BUFFER_CHECK_LEVEL, 0)
    val dfuSpeedControlLevel: Int
        get() = int(KEY_DFU_SPEED_CONTROL_LEVEL, 0)
    val dfuConnectionParameterLatencyTimeout: Int
        get() = int(KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT, 10)
    /**
     * Defaults apply only when the stored text is missing or unparsable, so a stored negative
     * number such as "-1" comes back as -1.
     */
    val dfuHandoverTimeout: Int
        get() = int(KEY_DFU_CONFIG_RWS_HANDOVER_TIMEOUT, 6)
    val dfuMaxReconnectTimes: Int
        get() = int(KEY_DFU_MAX_RECONNECT_TIMES, 3)
    val dfuUsbGattEndpoint: Int
        get() = int(KEY_DFU_USB_GATT_ENDPOINT, 0)

    fun isDfuActiveAndResetAckEnabled(): Boolean = getBoolean(KEY_DFU_ACTIVE_AND_RESET_ACK, false)
    /**
     * Several switches default to true when never saved, so automatic activation, the battery,
     * chip type, image section size and version checks, MTU update, and the close-GATT and
     * disconnect error actions start enabled.
     */
    fun isDfuAutomaticActiveEnabled(): Boolean = getBoolean(KEY_DFU_AUTOMATIC_ACTIVE, true)
    fun isDfuBatteryCheckEnabled(): Boolean = getBoolean(KEY_DFU_BATTERY_CHECK, true)
    fun isDfuBreakpointResumeEnabled(): Boolean = getBoolean(KEY_DFU_BREAKPOINT_RESUME, false)
    val isDfuChipTypeCheckEnabled: Boolean get() = getBoolean(KEY_DFU_CHIP_TYPE_CHECK, true)
    fun isDfuCompleteActionRemoveBondEnabled(): Boolean = getBoolean(KEY_DFU_COMPLETE_ACTION_REMOVE_BOND, false)
    fun isDfuConnectionParameterLatencyEnabled(): Boolean = getBoolean(KEY_DFU_CONNECTION_PARAMETER_LATENCY, false)
    fun isDfuErrorActionCloseGattEnabled(): Boolean = getBoolean(KEY_DFU_ERROR_ACTION_CLOSE_GATT, true)
    fun isDfuErrorActionDisconnectEnabled(): Boolean = getBoolean(KEY_DFU_ERROR_ACTION_DISCONNECT, true)
    fun isDfuErrorActionRefreshDeviceEnabled(): Boolean = getBoolean(KEY_DFU_ERROR_ACTION_REFRESH_DEVICE, false)
    fun isDfuHidDeviceEnabled(): Boolean = getBoolean(KEY_DFU_HID_DEVICE, false)
    fun isDfuImageSectionSizeCheckEnabled(): Boolean = getBoolean(KEY_DFU_IMAGE_SECTION_SIZE_CHECK, true)
    fun isDfuMtuUpdateEnabled(): Boolean = getBoolean(KEY_DFU_MTU_UPDATE, true)
    fun isDfuThroughputEnabled(): Boolean = getBoolean(KEY_DFU_THROUGHPUT, false)
    fun isDfuVersionCheckEnabled(): Boolean = getBoolean(KEY_DFU_VERSION_CHECK, true)
    fun isDfuWaitDisconnectWhenEnterOtaModeEnabled(): Boolean = getBoolean(KEY_DFU_WAIT_DISCONNECT_WHEN_ENTER_OTA_MODE, false)
}
