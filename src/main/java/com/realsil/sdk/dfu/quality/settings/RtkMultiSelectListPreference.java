/*
 * A multi-select list preference whose summary may contain the placeholder {v}, which is replaced
 * with the labels of the currently chosen entries. The raw summary text is kept in the summary
 * field before that substitution.
 */
package com.realsil.sdk.dfu.quality.settings;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.MultiSelectListPreference;

import com.realsil.sdk.core.logger.ZLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // "{v}" becomes the labels of the selected entries only, e.g. "[A, C]". A null
        // summary returns null and leaves the cached field as it was.
        return summary.replace("{v}", selectedEntries());
    }

    /**
     * Walks entries and entryValues in step up to the shorter length, keeping each label whose
     * value, as a String, is in getValues; if either array is null the result is "[]".
     */
    private String selectedEntries() {
        CharSequence[] entries = getEntries();
        CharSequence[] entryValues = getEntryValues();
        List<CharSequence> selected = new ArrayList<>();
        if (entries != null && entryValues != null) {
            for (int i = 0; i < entryValues.length && i < entries.length; i++) {
                if (getValues().contains(String.valueOf(entryValues[i]))) {
                    selected.add(entries[i]);
                }
            }
        }
        return selected.toString();
    }
}
