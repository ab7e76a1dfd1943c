package com.realsil.sdk.dfu.quality.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.Arrays;

public class RtkMultiSelectListPreference extends MultiSelectListPreference {
    public String summary = null;

    public RtkMultiSelectListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RtkMultiSelectListPreference(Context context) {
        super(context);
    }

    @Override
    public CharSequence getSummary() {
        CharSequence dbgSummary = super.getSummary();
        if (dbgSummary == null) return null;
        this.summary = dbgSummary.toString();
        ZLogger.d("entry: " + Arrays.toString(getEntries()));
        ZLogger.d("summary: " + dbgSummary.toString());
        // "{v}" becomes every entry label, not just the selected ones, e.g. "[A, B, C]". A null
        // summary returns null and leaves the cached field as it was.
        return summary.replace("{v}", Arrays.toString(getEntries()));
    }
}
