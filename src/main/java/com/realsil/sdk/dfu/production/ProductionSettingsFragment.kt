/*
 * Shows the production DFU preference screen loaded from the pref_dfu_production resource and logs
 * the key of each shared-preference change. newInstance attaches an empty argument bundle, and
 * setPreferenceEnabled toggles a single preference by key.
 */
package com.realsil.sdk.dfu.production

import android.content.SharedPreferences
import android.os.Bundle

import androidx.preference.Preference

import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.support.settings.BasePreferenceFragment

class ProductionSettingsFragment : BasePreferenceFragment() {
    companion object {
        var TAG: String = "PressureSettingsFragment"
            private set

        fun newInstance(): ProductionSettingsFragment {
            val fragment = ProductionSettingsFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    public override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_dfu_production, rootKey)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String) {
        ZLogger.v("onSharedPreferenceChanged:$key")
    }

    fun setPreferenceEnabled(key: String, enabled: Boolean) {
        // findPreference returns null when the key is absent or the resource is not yet loaded,
        // and the call then does nothing.
        val preference = findPreference<Preference>(key)
        if (preference != null) {
            preference.isEnabled = enabled
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
