/* Stand-in for Realtek's support UI library DevelopmentPreferenceFragment (com.realsil.sdk.support.settings), which can't be had here: switches for the RtkSettings developer options. */
package com.realsil.sdk.support.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

public class DevelopmentPreferenceFragment extends BasePreferenceFragment {

    public static DevelopmentPreferenceFragment newInstance() {
        DevelopmentPreferenceFragment fragment = new DevelopmentPreferenceFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        Context context = getPreferenceManager().getContext();
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.addPreference(newSwitch(context, RtkSettings.KEY_DEBUG_ENABLED, "Debug log", false));
        screen.addPreference(newSwitch(context, RtkSettings.KEY_NAME_NULLABLE, "Show devices without a name", true));
        setPreferenceScreen(screen);
    }

    private static SwitchPreferenceCompat newSwitch(Context context, String key, String title, boolean def) {
        SwitchPreferenceCompat p = new SwitchPreferenceCompat(context);
        p.setKey(key);
        p.setTitle(title);
        p.setDefaultValue(def);
        p.setIconSpaceReserved(false);
        return p;
    }
}
