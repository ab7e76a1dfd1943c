/*
 * Stores and reads the quality-test settings in shared preferences through BaseSharedPrefes, with
 * one process-wide instance created by initialize and returned by getInstance. Most getters repair
 * their own data: when a value is missing, empty or unparsable, they write a default back and
 * return it, so the first read also saves the default. The certification check hashes a code with
 * MD5, compares the hex text with certificationHash and stores the code only on a match.
 * Construction logs every setting, which runs those getters and so fills in defaults at once.
 */
package com.realsil.sdk.dfu.quality.settings

import android.content.Context
import android.text.TextUtils
import com.realsil.sdk.core.base.BaseSharedPrefes
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.core.utility.DataConverter
import com.realsil.sdk.support.utilities.NetworkHelper
import java.security.MessageDigest

class QualityPrefHelper private constructor(context: Context) : BaseSharedPrefes(context) {

    companion object {
        /** HRP settings  */
        @JvmField
        var KEY_HRP_VALIDATION: String = "switch_dfu_hrp_validate"
        @JvmField
        var KEY_HRP_VALIDATION_VERSION: String = "switch_dfu_hrp_validate_version"
        @JvmField
        var KEY_HRP_VALIDATION_BANK: String = "switch_dfu_hrp_validate_bank"
        @JvmField
        var KEY_HRP_UDP_IP: String = "edittext_hrp_udp_ip"
        @JvmField
        var KEY_HRP_UDP_PORT: String = "edittext_hrp_udp_port"
        /**
         * Used by hrpUdpPort as its fallback, stored as the decimal text "1230".
         */
        var DEFAULT_HRP_UDP_PORT: Int = 1230
        @JvmField
        var KEY_DFU_DUMP_BITMASK: String = "rtk_dfu_dump_bitmask_2"
        @JvmField
        var KEY_DFU_DUMP_INTERVAL: String = "rtk_dfu_dump_interval"


        /** OTA automator settings  */
        @JvmField
        var KEY_DFU_AUTOMATOR_TEST_TIMES: String = "edittext_ota_automator_test_times"
        var KEY_AUTOMATOR_OTA_VERSION: String = "switch_ota_automator_ota_version"
        var KEY_AUTO_TEST_STOP_WITH_EXCEPTION: String = "switch_ota_auto_test_stop_with_exception"
        var KEY_AUTOMATOR_WORK_MODE: String = "switch_ota_automator_work_mode"
        var KEY_AUTO_TEST_STOP_WITH_ERROR: String = "switch_ota_auto_test_stop_with_error"
        @JvmField
        var KEY_AUTO_TEST_KEY_ASSISTANT: String = "switch_ota_auto_test_key_assistant"
        @JvmField
        var KEY_ASSIST_POWER_ON_TIME: String = "edittext_key_assist_poweron_time"
        @JvmField
        var KEY_ASSIST_PAIR_TIME: String = "edittext_key_assist_pair_time"
        @JvmField
        var KEY_ASSIST_POWER_0FF_TIME: String = "edittext_key_assist_poweroff_time"


        @JvmField
        var KEY_PRESSURE_TEST_TIMES: String = "edittext_pressure_test_times"

        var KEY_QC_CERTIFICATION_CODE: String = "edittext_qc_certification_code"

        // MD5 hex digest of the valid certification code
        var certificationHash = "2BF4DC40D1A34622BB891417C27FBE09"

        @Volatile
        private var instance: QualityPrefHelper? = null

        /**
         * Returns null and logs a warning until initialize has run.
         */
        fun getInstance(): QualityPrefHelper? {
            instance?.let {
                return it
            }
            ZLogger.w("not initialized, please call initialize(Context context) first")
            return null
        }


        /**
         * Uses double-checked locking. The unlocked check skips the monitor once the instance is
         * set, and the second check inside synchronized stops two threads from building two
         * instances. Only the application context is kept, and repeated calls keep the first
         * instance.
         */
        fun initialize(context: Context) {
            instance ?: synchronized(
                QualityPrefHelper::class.java
            ) {
                instance ?: QualityPrefHelper(
                    context.applicationContext
                ).also { instance = it }
            }
        }
    }

    /**
     * Hashes the code and, when it equals certificationHash, saves it so that isCertified later
     * holds. A wrong code leaves the stored code untouched. String == is case-sensitive, so
     * DataConverter.bytes2Hex must produce the same hex letter case as the constant.
     */
    fun certificate(code: String): Boolean {
        var result = false
        val encodedStr = encode(code, "utf-8")
        if (certificationHash == encodedStr) {
            result = true
            setCertificationCode(code)
        }
        return result
    }

    /**
     * Returns the MD5 digest of origin's bytes, encoded with charsetname, as hex text. It returns
     * null when origin is null or when anything throws, such as an unknown charset name. A null
     * result never equals certificationHash.
     */
    fun encode(origin: String?, charsetname: String): String? {
        var resultString: String? = null
        origin ?: return null
        try {
            val md = MessageDigest.getInstance("MD5")
            resultString = DataConverter.bytes2Hex(
                md.digest(
                    origin.toByteArray(charset(charsetname))
                )
            )
        } catch (ex: Exception) {
        }
        return resultString
    }

    /**
     * Empty text, or text such as "abc" that makes toInt throw, leads to "1" being written back
     * and 1 returned. toInt neither trims nor checks range, so " 3" falls back to 1 while "-2"
     * returns -2.
     */
    val automatorTestTimes: Int
        get() {
            val str = getString(KEY_DFU_AUTOMATOR_TEST_TIMES, null)
            if (TextUtils.isEmpty(str)) {
                set(KEY_DFU_AUTOMATOR_TEST_TIMES, "1")
                return 1
            }
            try {
                return str!!.toInt()
            } catch (e: Exception) {
                set(KEY_DFU_AUTOMATOR_TEST_TIMES, "1")
                return 1
            }
        }

    /**
     * A missing or empty value is replaced by a stored empty string, so the result is never null.
     */
    val certificationCode: String
        get() {
            val value = getString(KEY_QC_CERTIFICATION_CODE, null)
            if (TextUtils.isEmpty(value)) {
                set(KEY_QC_CERTIFICATION_CODE, "")
                return ""
            }
            return value!!
        }

    /**
     * Adds the integer value of each string in the stored set, so {"1", "4", "16"} gives 21. A
     * non-numeric entry makes Integer.valueOf throw NumberFormatException out of this method. A
     * missing or empty set returns 63.
     */
    fun getDfuDumpBitmask(): Int {
        var high = 0
        val set = getSharedPreferences().getStringSet(KEY_DFU_DUMP_BITMASK, null)
        if (set != null && set.size > 0) {
            for (string in set) {
                high += Integer.valueOf(string)
            }
            return high
        } else {
            val newSet: MutableSet<String> = HashSet()
            newSet.add(String.format("%d", 0x3F))
            getSharedPreferences().getStringSet(KEY_DFU_DUMP_BITMASK, newSet)
            return 0x3F
        }
    }

    /**
     * Follows the same write-back repair as automatorTestTimes, with default 5.
     */
    val dfuDumpInterval: Int
        get() {
            val str = getString(KEY_DFU_DUMP_INTERVAL, null)
            if (TextUtils.isEmpty(str)) {
                set(KEY_DFU_DUMP_INTERVAL, "5")
                return 5
            }
            try {
                return str!!.toInt()
            } catch (e: Exception) {
                set(KEY_DFU_DUMP_INTERVAL, "5")
                return 5
            }
        }

    /**
     * The getter replaces a missing value, or one that NetworkHelper.isIpAddress rejects, with
     * NetworkHelper.getIpAddress and saves it through the setter. A valid stored address is
     * returned even if the device's address has changed since it was saved.
     */
    var hrpUdpIp: String
        get() {
            var ip = getString(KEY_HRP_UDP_IP, null)
            if (TextUtils.isEmpty(ip) || !NetworkHelper.isIpAddress(ip)) {
                ip = NetworkHelper.getIpAddress()
                hrpUdpIp = ip
            }
            return ip!!
        }
        set(ip) {
            set(KEY_HRP_UDP_IP, ip)
        }

    /**
     * Unlike the hrpUdpIp getter, this always returns the current address from
     * NetworkHelper.getIpAddress. The stored value is rewritten when it is missing, invalid or
     * different from the current address.
     */
    fun getHrpUdpIp(behaviorDesign: Boolean): String {
        var ip = getString(KEY_HRP_UDP_IP, null)
        var current = NetworkHelper.getIpAddress()
        if (TextUtils.isEmpty(ip) || !NetworkHelper.isIpAddress(ip)) {
            ip = current
            hrpUdpIp = ip
        } else if (ip != current) {
            ip = current
            hrpUdpIp = ip
        }
        return ip!!
    }

    /**
     * Kept as text, and only emptiness is checked, so a non-numeric port is returned as it is. An
     * empty value becomes "1230" and is stored.
     */
    var hrpUdpPort: String
        get() {
            var port = getString(KEY_HRP_UDP_PORT, null)
            if (TextUtils.isEmpty(port)) {
                port = DEFAULT_HRP_UDP_PORT.toString()
                hrpUdpPort = port
            }
            return port!!
        }
        set(port) {
            set(KEY_HRP_UDP_PORT, port)
        }

    /**
     * contains() tells an absent key apart from one set to false. The first read stores true, and
     * later reads return whatever was saved, so a user's false is kept.
     */
    val isAutoTestKeyAssistantEnabled: Boolean
        get() {
            if (!contains(KEY_AUTO_TEST_KEY_ASSISTANT)) {
                set(KEY_AUTO_TEST_KEY_ASSISTANT, true)
                return true
            } else {
                return getBoolean(KEY_AUTO_TEST_KEY_ASSISTANT, true)
            }
        }

    /**
     * Defaults to true, written on the first read.
     */
    val isAutoTestStopWithError: Boolean
        get() {
            if (!contains(KEY_AUTO_TEST_STOP_WITH_ERROR)) {
                set(KEY_AUTO_TEST_STOP_WITH_ERROR, true)
                return true
            } else {
                return getBoolean(KEY_AUTO_TEST_STOP_WITH_ERROR, true)
            }
        }

    /**
     * Defaults to false, written on the first read, as do the two automator switches below.
     */
    val isAutoTestStopWithException: Boolean
        get() {
            if (!contains(KEY_AUTO_TEST_STOP_WITH_EXCEPTION)) {
                set(KEY_AUTO_TEST_STOP_WITH_EXCEPTION, false)
                return false
            } else {
                return getBoolean(KEY_AUTO_TEST_STOP_WITH_EXCEPTION, false)
            }
        }

    val isAutomatorSwitchOtaVersionEnabled: Boolean
        get() {
            if (!contains(KEY_AUTOMATOR_OTA_VERSION)) {
                set(KEY_AUTOMATOR_OTA_VERSION, false)
                return false
            } else {
                return getBoolean(KEY_AUTOMATOR_OTA_VERSION, false)
            }
        }

    val isAutomatorSwitchWorkModeEnabled: Boolean
        get() {
            if (!contains(KEY_AUTOMATOR_WORK_MODE)) {
                set(KEY_AUTOMATOR_WORK_MODE, false)
                return false
            } else {
                return getBoolean(KEY_AUTOMATOR_WORK_MODE, false)
            }
        }

    /**
     * Hashes the stored code again on every read, so a code written through setCertificationCode
     * without certificate is also checked.
     */
    val isCertified: Boolean
        get() {
            val encodedStr = encode(certificationCode, "utf-8")
            return certificationHash == encodedStr
        }

    /**
     * The three HRP switches return false when absent but, unlike the getters above, write nothing
     * back.
     */
    val isHrpValidateEnabled: Boolean
        get() = getBoolean(KEY_HRP_VALIDATION, false)

    val isHrpValidateVersionEnabled: Boolean
        get() = getBoolean(KEY_HRP_VALIDATION_VERSION, false)

    val isHrpValidateBankEnabled: Boolean
        get() = getBoolean(KEY_HRP_VALIDATION_BANK, false)

    /**
     * Returns 10 for empty or unparsable text, writing "10" back before returning.
     */
    val pressureTestTimes: Int
        get() {
            val value = getString(KEY_PRESSURE_TEST_TIMES, null)
            if (TextUtils.isEmpty(value)) {
                set(KEY_PRESSURE_TEST_TIMES, "10")
                return 10
            } else {
                try {
                    return value!!.toInt()
                } catch (e: Exception) {
                    set(KEY_PRESSURE_TEST_TIMES, "10")
                    return 10
                }
            }
        }

    /**
     * The assistant timing defaults are 4 for power-on, 7 for pair and 5 for power-off. Each uses
     * the same write-back repair as pressureTestTimes.
     */
    val keyAssistantPowerOnTime: Int
        get() {
            val value = getString(KEY_ASSIST_POWER_ON_TIME, null)
            if (TextUtils.isEmpty(value)) {
                set(KEY_ASSIST_POWER_ON_TIME, "4")
                return 4
            } else {
                try {
                    return value!!.toInt()
                } catch (e: Exception) {
                    set(KEY_ASSIST_POWER_ON_TIME, "4")
                    return 4
                }
            }
        }

    val keyAssistantPairTime: Int
        get() {
            val value = getString(KEY_ASSIST_PAIR_TIME, null)
            if (TextUtils.isEmpty(value)) {
                set(KEY_ASSIST_PAIR_TIME, "7")
                return 7
            } else {
                try {
                    return value!!.toInt()
                } catch (e: Exception) {
                    set(KEY_ASSIST_PAIR_TIME, "7")
                    return 7
                }
            }
        }


    val keyAssistantPowerOffTime: Int
        get() {
            val value = getString(KEY_ASSIST_POWER_0FF_TIME, null)
            if (TextUtils.isEmpty(value)) {
                set(KEY_ASSIST_POWER_0FF_TIME, "5")
                return 5
            } else {
                try {
                    return value!!.toInt()
                } catch (e: Exception) {
                    set(KEY_ASSIST_POWER_0FF_TIME, "5")
                    return 5
                }
            }
        }

    /**
     * Stores the code without checking it; certificate calls this only after a hash match.
     */
    fun setCertificationCode(code: String) {
        set(KEY_QC_CERTIFICATION_CODE, code)
    }
    /**
     * Runs after the superclass constructor, so the preference store is ready. Reading each getter
     * here saves every missing default on each construction, and getHrpUdpIp(true) updates the
     * stored IP to the current address.
     */
    init {
        ZLogger.v("isAutoTestKeyAssistantEnabled:" + isAutoTestKeyAssistantEnabled)
        ZLogger.v("isAutoTestStopWithError:" + isAutoTestStopWithError)
        ZLogger.v("isAutoTestStopWithException:" + isAutoTestStopWithException)
        ZLogger.v("getKeyAssistantPowerOnTime:" + keyAssistantPowerOnTime)
        ZLogger.v("getKeyAssistantPairTime:" + keyAssistantPairTime)
        ZLogger.v("getKeyAssistantPowerOffTime:" + keyAssistantPowerOffTime)
        ZLogger.v("isAutomatorSwitchOtaVersionEnabled:" + isAutomatorSwitchOtaVersionEnabled)
        ZLogger.v("isAutomatorSwitchWorkModeEnabled:" + isAutomatorSwitchWorkModeEnabled)
        ZLogger.v("getAutomatorTestTimes:" + automatorTestTimes)
        ZLogger.d("HRP: " + getHrpUdpIp(true) + ":" + hrpUdpPort)
        ZLogger.v(
            "isHrpValidateEnabled:" + isHrpValidateEnabled
                    + ",isHrpValidateBankEnabled:" + isHrpValidateBankEnabled
                    + ", isHrpValidateVersionEnabled:" + isHrpValidateVersionEnabled
        )
        ZLogger.v(
            "dfuDumpInterval:" + dfuDumpInterval
                    + ", dfuDumpBitmask:" + getDfuDumpBitmask()
        )
        ZLogger.v("pressureTestTimes:" + pressureTestTimes)
    }
}
