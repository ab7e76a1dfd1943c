/*
 * Shows the pressure-test preference screen from R.xml.pref_quality_pressure and links its four
 * numeric entries to keys defined in QualityPrefHelper. onCreatePreferences loads the screen,
 * creates a SummaryListener for each key and limits each entry's edit box to numbers.
 * onSharedPreferenceChanged then reacts to later changes of the key-assistant setting by enabling
 * or disabling the three assistant timing entries. It reads that setting through the
 * QualityPrefHelper singleton, so the singleton must be initialized before any change arrives.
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

class PressureSettingsFragment : BasePreferenceFragment() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_quality_pressure, rootKey)
        // update summary
        SummaryListener(QualityPrefHelper.KEY_PRESSURE_TEST_TIMES)
        SummaryListener(QualityPrefHelper.KEY_ASSIST_POWER_ON_TIME)
        SummaryListener(QualityPrefHelper.KEY_ASSIST_PAIR_TIME)
        SummaryListener(QualityPrefHelper.KEY_ASSIST_POWER_0FF_TIME)

        val epPressureTime =
            findPreference<EditTextPreference>(QualityPrefHelper.KEY_PRESSURE_TEST_TIMES)
        // findPreference returns null when the screen has no entry with this key, so the safe call
        // skips the setup. The bind listener runs each time the dialog binds its EditText.
        // TYPE_CLASS_NUMBER without flags allows only unsigned whole numbers, which matches the
        // Int parsing in QualityPrefHelper's getters.
        epPressureTime?.setOnBindEditTextListener { editText ->
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        val epKeyAssist_1 = findPreference<EditTextPreference>(
            QualityPrefHelper.KEY_ASSIST_POWER_ON_TIME
        )
        // Applies the same numeric-only restriction to the three assistant timing entries.
        epKeyAssist_1?.setOnBindEditTextListener { editText ->
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        val epKeyAssist_2 = findPreference<EditTextPreference>(
            QualityPrefHelper.KEY_ASSIST_PAIR_TIME
        )
        epKeyAssist_2?.setOnBindEditTextListener { editText ->
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
        }

        val epKeyAssist_3 = findPreference<EditTextPreference>(
            QualityPrefHelper.KEY_ASSIST_POWER_0FF_TIME
        )
        epKeyAssist_3?.setOnBindEditTextListener { editText ->
            editText.setInputType(InputType.TYPE_CLASS_NUMBER)
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        ZLogger.v("onSharedPreferenceChanged:$key")
        // Only the key-assistant switch is handled, and every other key falls into the empty else
        // branch. The three timing entries follow the stored value: switching it off disables the
        // power-on, pair and power-off entries.
        when (key) {
            QualityPrefHelper.KEY_AUTO_TEST_KEY_ASSISTANT -> {
                // getInstance()!! throws NullPointerException if QualityPrefHelper.initialize has
                // not run yet.
                setPreferenceEnabled(
                    QualityPrefHelper.KEY_ASSIST_POWER_ON_TIME,
                    QualityPrefHelper.getInstance()!!.isAutoTestKeyAssistantEnabled
                )
                setPreferenceEnabled(
                    QualityPrefHelper.KEY_ASSIST_PAIR_TIME,
                    QualityPrefHelper.getInstance()!!.isAutoTestKeyAssistantEnabled
                )
                setPreferenceEnabled(
                    QualityPrefHelper.KEY_ASSIST_POWER_0FF_TIME,
                    QualityPrefHelper.getInstance()!!.isAutoTestKeyAssistantEnabled
                )
            }
            else -> {}
        }
    }

    /**
     * Does nothing when no preference with this key exists on the screen.
     */
    fun setPreferenceEnabled(key: String, enabled: Boolean) {
        val preference: Preference? = findPreference(key)
        preference?.let { it.isEnabled = enabled }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        var TAG = "PressureSettingsFragment"

        /**
         * Attaches an empty argument bundle, so arguments is non-null on the new fragment.
         */
        fun newInstance(): PressureSettingsFragment {
            val fragment = PressureSettingsFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
