/*
 * Builds the settings screen for the USB GATT endpoint from pref_dfu_usb_gatt and limits its field
 * to digits. SettingsHelper.dfuUsbGattEndpoint parses the value back, giving 0 when it is unset or
 * not a number.
 */
package com.realsil.sdk.dfu.support.settings

import android.os.Bundle
import android.text.InputType
import androidx.preference.EditTextPreference
import com.realsil.sdk.dfu.support.R
import com.realsil.sdk.support.settings.BasePreferenceFragment

/**
 * Preference screen built from pref_dfu_usb_gatt: the USB endpoint the GATT bridge uses.
 */
class UsbGattSettingsFragment : BasePreferenceFragment() {
    companion object {
        fun newInstance(): UsbGattSettingsFragment {
            val fragment = UsbGattSettingsFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.pref_dfu_usb_gatt, rootKey)
        SummaryListener(SettingsHelper.KEY_DFU_USB_GATT_ENDPOINT)
        // The number keyboard is set each time the edit dialog binds its text field. The ?. skips
        // this when the screen has no preference with this key.
        findPreference<EditTextPreference>(SettingsHelper.KEY_DFU_USB_GATT_ENDPOINT)?.setOnBindEditTextListener { editText ->
            editText.inputType = InputType.TYPE_CLASS_NUMBER
        }
    }
}
