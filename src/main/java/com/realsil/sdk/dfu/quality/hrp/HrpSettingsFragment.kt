/*
 * Builds the HRP settings screen from a preference XML resource and constructs a SummaryListener
 * for the UDP IP key and another for the UDP port key. It limits the port editor to digits. It
 * enables or disables the validation version and bank preferences from the validation flag held by
 * QualityPrefHelper. That enable state is set once at creation and set again each time the
 * validation preference changes.
 */
package com.realsil.sdk.dfu.quality.hrp

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.quality.R
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper
import com.realsil.sdk.support.settings.BasePreferenceFragment

class HrpSettingsFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_quality_hrp, rootKey)
        SummaryListener(QualityPrefHelper.KEY_HRP_UDP_IP)
        SummaryListener(QualityPrefHelper.KEY_HRP_UDP_PORT)
        val portPreference: EditTextPreference? = findPreference(QualityPrefHelper.KEY_HRP_UDP_PORT)
        // TYPE_CLASS_NUMBER is set without the signed or decimal flags, so the port editor's
        // keyboard offers only plain digits.
        portPreference?.setOnBindEditTextListener { editText ->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
        // This must come after setPreferencesFromResource, because findPreference only finds keys
        // once the hierarchy has been inflated.
        refresh()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        ZLogger.v("onSharedPreferenceChanged:$key")
        // Only the validation toggle changes which preferences are enabled; any other key is just
        // logged.
        if (QualityPrefHelper.KEY_HRP_VALIDATION == key) {
            refresh()
        }
    }

    /**
     * Both dependent preferences get the same isHrpValidateEnabled value, so they are always
     * enabled or disabled together. A key missing from the XML is logged and skipped.
     * getInstance()!! throws if the helper returns null.
     */
    fun refresh() {
        val hrpValidationVersion = findPreference<Preference>(QualityPrefHelper.KEY_HRP_VALIDATION_VERSION)
        if (hrpValidationVersion != null) {
            hrpValidationVersion.isEnabled = QualityPrefHelper.getInstance()!!.isHrpValidateEnabled
        } else {
            ZLogger.d("not find : ${QualityPrefHelper.KEY_HRP_VALIDATION_VERSION}")
        }
        val hrpValidationBank = findPreference<Preference>(QualityPrefHelper.KEY_HRP_VALIDATION_BANK)
        if (hrpValidationBank != null) {
            hrpValidationBank.isEnabled = QualityPrefHelper.getInstance()!!.isHrpValidateEnabled
        } else {
            ZLogger.d("not find : ${QualityPrefHelper.KEY_HRP_VALIDATION_BANK}")
        }
    }

    companion object {
        val TAG: String = "HrpSettingsFragment"

        /**
         * The arguments Bundle is attached empty, so the fragment takes no parameters.
         */
        fun newInstance(): HrpSettingsFragment {
            val fragment = HrpSettingsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }
}
