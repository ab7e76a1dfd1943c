/*
 * Settings screen for dump options, loaded from R.xml.pref_quality_dump. onCreatePreferences
 * attaches a SummaryListener to the interval key and the bitmask key, and it limits the interval
 * editor to numeric input. handlePreferenceChange rejects an interval below 1. The bitmask gets no
 * input type and no check here, so every bitmask change goes straight to the base class.
 */
package com.realsil.sdk.dfu.quality.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.quality.R
import com.realsil.sdk.support.settings.BasePreferenceFragment

/**
 * Dump 设置界面
 *
 */
class DumpSettingsFragment : BasePreferenceFragment() {

    companion object {
        var TAG = "DumpSettingsFragment"

        /**
         * The arguments Bundle is set but left empty.
         */
        fun newInstance(): DumpSettingsFragment {
            val fragment = DumpSettingsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_quality_dump, rootKey)
        SummaryListener(QualityPrefHelper.KEY_DFU_DUMP_INTERVAL)
        SummaryListener(QualityPrefHelper.KEY_DFU_DUMP_BITMASK)
        findPreference<EditTextPreference>(
            QualityPrefHelper.KEY_DFU_DUMP_INTERVAL
        )?.let { preference ->
            preference.setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {

    }

    override fun handlePreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val key = preference.key
        ZLogger.v(String.format(">> %s: %s", key, newValue))
        if (preference is EditTextPreference) {
            if (QualityPrefHelper.KEY_DFU_DUMP_INTERVAL == key) {
                // Example: "" or a number too large for Int gives null, which becomes 0 and is
                // rejected; "100" passes.
                val value = (newValue as String).toIntOrNull() ?: 0
                if (value < 1) {
                    showShortToast("参数无效")
                    // Returning false keeps the stored interval unchanged.
                    return false
                }
            }
        }
        // Valid intervals, the bitmask and any other key are handled by the base class.
        return super.handlePreferenceChange(preference, newValue)
    }
}
