package com.realsil.sdk.dfu.support.settings

import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import com.realsil.sdk.dfu.support.R
import com.realsil.sdk.support.settings.BasePreferenceFragment

/**
 * Preference screen built from pref_dfu_config_adv: the developer options of an OTA run. The
 * level fields take digits only and show their value as summary.
 */
class DfuConfigureAdvSettingsFragment : BasePreferenceFragment() {
    companion object {
        fun newInstance(): DfuConfigureAdvSettingsFragment {
            val fragment = DfuConfigureAdvSettingsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_dfu_config_adv, rootKey)
        for (key in arrayOf(
            SettingsHelper.KEY_DFU_BATTERY_LEVEL_FORMAT,
            SettingsHelper.KEY_DFU_BUFFER_CHECK_LEVEL,
            SettingsHelper.KEY_DFU_SPEED_CONTROL_LEVEL
        )) {
            SummaryListener(key)
            findPreference<EditTextPreference>(key)?.setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
    }
}
