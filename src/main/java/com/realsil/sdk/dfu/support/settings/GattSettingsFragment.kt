/*
 * Builds a settings screen from a preference XML resource, shows current values in summaries,
 * validates some entries and enables or disables dependent fields. onCreatePreferences inflates
 * the screen and attaches a SummaryListener to two keys. It also forces a numeric keyboard on
 * three text fields. Each SummaryListener saves the preference's XML summary as a template, fills
 * in the current value at once, then registers itself so later edits rewrite the "{v}"
 * placeholder. Edits are refused when SettingsHelper's UUID or AES key checks fail.
 * onSharedPreferenceChanged enables or disables the battery threshold and latency timeout fields
 * when their controlling keys change.
 */
package com.realsil.sdk.dfu.support.settings

import android.content.SharedPreferences
import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.MultiSelectListPreference
import androidx.preference.Preference
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.support.R
import com.realsil.sdk.support.settings.BasePreferenceFragment

class GattSettingsFragment : BasePreferenceFragment() {
    companion object {
        val TAG = "GattSettingsFragment"

        /**
         * Takes no parameters and attaches an empty arguments Bundle.
         */
        fun newInstance(): GattSettingsFragment {
            val fragment = GattSettingsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_dfu_gatt, rootKey)

        /*
         * SummaryListener listens the value change in order to change the summary
         */
        SummaryListener(SettingsHelper.KEY_DFU_OTA_SERVICE_UUID)
        // Creating the listener is all that is needed, because its init block finds the
        // preference, fills the summary and registers itself as the change listener.
        SummaryListener(SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT)

        val editTextPreference =
            findPreference<EditTextPreference>(SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT)
        if (null != editTextPreference) {
            ZLogger.v("find:${SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT}")
            // Sets the starting enabled state from the stored latency flag, and
            // onSharedPreferenceChanged keeps it in sync afterwards; the !! throws if
            // SettingsHelper.instance is null.
            editTextPreference.isEnabled = SettingsHelper.instance!!.isDfuConnectionParameterLatencyEnabled()

            // Runs each time the dialog binds its EditText, so the number-only keyboard is set
            // every time the dialog opens; the value is still stored as text.
            editTextPreference.setOnBindEditTextListener { editText ->
                editText.inputType = InputType.TYPE_CLASS_NUMBER
            }
        } else {
            ZLogger.v("not find : ${SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT}")
        }

        // With the safe call, a key that is missing from the XML is skipped without any log
        // message.
        findPreference<EditTextPreference>(SettingsHelper.KEY_DFU_CONFIG_RWS_HANDOVER_TIMEOUT)?.setOnBindEditTextListener { editText ->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }

        findPreference<EditTextPreference>(SettingsHelper.KEY_DFU_MAX_RECONNECT_TIMES)?.setOnBindEditTextListener { editText ->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }

    /**
     * Only two keys cause any action and all others are just logged; the enabled state is read
     * again from SettingsHelper and not from the sharedPreferences argument.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        ZLogger.v("onSharedPreferenceChanged:$key")
        if (SettingsHelper.KEY_DFU_BATTERY_CHECK == key) {
            val preference =
                findPreference<Preference>(SettingsHelper.KEY_DFU_BATTERY_LOW_THRESHOLD)
            if (null != preference) {
                ZLogger.v("find:${SettingsHelper.KEY_DFU_BATTERY_LOW_THRESHOLD}")
                preference.isEnabled = SettingsHelper.instance!!.isDfuBatteryCheckEnabled()
            } else {
                ZLogger.d("not find : ${SettingsHelper.KEY_DFU_BATTERY_LOW_THRESHOLD}")
            }
        } else if (SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY == key) {
            val preference =
                findPreference<Preference>(SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT)
            if (null != preference) {
                ZLogger.v("find:${SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT}")
                preference.isEnabled = SettingsHelper.instance!!.isDfuConnectionParameterLatencyEnabled()
            } else {
                ZLogger.d("not find : ${SettingsHelper.KEY_DFU_CONNECTION_PARAMETER_LATENCY_TIMEOUT}")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * OnPreferenceChangeListener
     *
     * @param key preference key
     */
    inner class SummaryListener(key: String) : Preference.OnPreferenceChangeListener {
        /**
         * Holds the summary text from the XML, where "{v}" marks the place for the value.
         */
        var summaryTemplate: String? = null

        init {
            val p = findPreference<Preference>(key)
            if (null != p) {
                // Saved before any update, so every later replacement starts from the original
                // text and not from an earlier value.
                summaryTemplate = p.summary.toString()
                //immediate update summary with current value
                when (p) {
                    is EditTextPreference -> {
                        // Calling the listener directly sends the stored value through the same
                        // checks; if they fail, the XML summary is left as it is.
                        onPreferenceChange(p, p.getText())
                    }
                    is ListPreference -> {
                        onPreferenceChange(p, p.getValue())
                    }
                    is EncryptPreference -> {
                        onPreferenceChange(p, p.getValue())
                    }
                    is MultiSelectListPreference -> {
                        val v = p.values
                        for (i in v) {
                            ZLogger.v("v1:$i")
                        }
                        val entries = p.entries
                        for (entry in entries) {
                            ZLogger.v("v2:$entry")
                        }
                        val entryValues = p.entryValues
                        for (entryValue in entryValues) {
                            ZLogger.v("v3:$entryValue")
                        }
                        // The summary then shows the Set's toString form, such as "[a, b]".
                        onPreferenceChange(p, p.getValues())
                    }
                    else -> {
                        ZLogger.e("不支持的Preference类型")
                    }
                }
                //register change listener
                p.onPreferenceChangeListener = this
            }
        }

        /**
         * OnPreferenceChangeListener
         */
        override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
            // Returning false from this method stops the framework from saving the new value.
            val key = preference.key

            val log = String.format(">> %s: %s", key, newValue.toString())
            ZLogger.v(log)

            if (preference is EditTextPreference) {
                if (SettingsHelper.KEY_DFU_OTA_SERVICE_UUID == key) {
                    // A null newValue throws here because of the !! before the check runs.
                    if (!SettingsHelper.checkUuid((newValue as String?)!!)) {
                        this@GattSettingsFragment.showShortToast("非法的uuid")
                        return false
                    }
                } else if (SettingsHelper.KEY_DFU_AES_KEY == key) {
                    if (!SettingsHelper.checkAesKey((newValue as String?)!!)) {
                        this@GattSettingsFragment.showShortToast("非法的key")
                        return false
                    }
                }
            } else if (preference is EncryptPreference) {
                if (SettingsHelper.KEY_DFU_AES_KEY == key) {
                    if (!SettingsHelper.checkAesKey((newValue as String?)!!)) {
                        this@GattSettingsFragment.showShortToast("非法的key")
                        return false
                    }
                }
            }

            // A null value becomes an empty string; for example, a template "Timeout: {v} ms" with
            // the value "6000" becomes "Timeout: 6000 ms".
            val update = (newValue?.toString() ?: "")
            preference.summary = summaryTemplate!!.replace("{v}", update)
            return true
        } //onPreferenceChange(Preference, Object)
    }

}
