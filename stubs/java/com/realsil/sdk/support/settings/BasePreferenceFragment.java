/* Stand-in for Realtek's support UI library BasePreferenceFragment (com.realsil.sdk.support.settings), which can't be had here: a preference screen that keeps summaries up to date and listens for changes. */
package com.realsil.sdk.support.settings;

import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

public abstract class BasePreferenceFragment extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences sp = getPreferenceManager().getSharedPreferences();
        if (sp != null) {
            sp.registerOnSharedPreferenceChangeListener(this);
        }
    }

    @Override
    public void onPause() {
        SharedPreferences sp = getPreferenceManager().getSharedPreferences();
        if (sp != null) {
            sp.unregisterOnSharedPreferenceChangeListener(this);
        }
        super.onPause();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }

    /** Accepts a new value: shows it as the summary. Subclasses veto a value by returning false. */
    public boolean handlePreferenceChange(Preference preference, Object newValue) {
        updateSummary(preference, newValue);
        return true;
    }

    public void showShortToast(String message) {
        if (getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showShortToast(int resId) {
        if (getContext() != null) {
            showShortToast(getString(resId));
        }
    }

    static void updateSummary(Preference preference, Object value) {
        if (preference instanceof ListPreference) {
            ListPreference lp = (ListPreference) preference;
            int index = lp.findIndexOfValue(value == null ? null : value.toString());
            preference.setSummary(index >= 0 ? lp.getEntries()[index] : null);
        } else if (preference instanceof EditTextPreference || value instanceof String) {
            preference.setSummary(value == null ? null : value.toString());
        }
    }

    /** Binds the preference under key: shows its value as summary and routes changes to handlePreferenceChange. */
    public class SummaryListener implements Preference.OnPreferenceChangeListener {
        public SummaryListener(String key) {
            Preference p = findPreference(key);
            if (p == null) {
                return;
            }
            p.setOnPreferenceChangeListener(this);
            SharedPreferences sp = getPreferenceManager().getSharedPreferences();
            if (sp != null && (p instanceof EditTextPreference || p instanceof ListPreference)) {
                updateSummary(p, sp.getAll().get(key));
            }
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            return handlePreferenceChange(preference, newValue);
        }
    }
}
