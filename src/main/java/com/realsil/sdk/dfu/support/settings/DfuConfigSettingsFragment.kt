package com.realsil.sdk.dfu.support.settings

import android.os.Bundle
import com.realsil.sdk.dfu.support.R
import com.realsil.sdk.support.settings.BasePreferenceFragment

/**
 * Preference screen built from pref_dfu_config: the checks and the actions of an OTA run.
 */
class DfuConfigSettingsFragment : BasePreferenceFragment() {
    companion object {
        fun newInstance(): DfuConfigSettingsFragment {
            val fragment = DfuConfigSettingsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_dfu_config, rootKey)
    }
}
