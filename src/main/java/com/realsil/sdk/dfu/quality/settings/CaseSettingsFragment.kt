/*
 * Settings screen for the test case, loaded from R.xml.pref_quality_case. onCreatePreferences
 * attaches a SummaryListener to the test-times key and limits that field's editor to numeric
 * input. handlePreferenceChange rejects a test count below 1 and passes every other change to the
 * base class.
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
 * 压测设置界面
 *
 */
class CaseSettingsFragment : BasePreferenceFragment() {

    companion object {
        var TAG = "PressureSettingsFragment"

        /**
         * The arguments Bundle is set but left empty.
         */
        fun newInstance(): CaseSettingsFragment {
            val fragment = CaseSettingsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_quality_case, rootKey)
        SummaryListener(QualityPrefHelper.KEY_DFU_AUTOMATOR_TEST_TIMES)
        findPreference<EditTextPreference>(
            QualityPrefHelper.KEY_DFU_AUTOMATOR_TEST_TIMES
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
            if (QualityPrefHelper.KEY_DFU_AUTOMATOR_TEST_TIMES == key) {
                // Example: "" or a number too large for Int gives null, which becomes 0, and "0"
                // gives 0; both fail the check below, while "5" passes.
                val value = (newValue as String).toIntOrNull() ?: 0
                if (value < 1) {//至少测试一次
                    showShortToast("参数无效")
                    // Returning false makes the preference keep its old stored value.
                    return false
                }
            }
        }
        // Valid counts and all other keys are handled by the base class.
        return super.handlePreferenceChange(preference, newValue)
    }
}
