package com.realsil.sdk.dfu.support.settings;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.preference.EditTextPreference;

/**
 * A text preference for a secret key: the field hides what is typed, and the value is read and
 * written as getValue/setValue.
 */
public class EncryptPreference extends EditTextPreference {
    public EncryptPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnBindEditTextListener(editText ->
                editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
    }

    public EncryptPreference(Context context) {
        this(context, null);
    }

    public String getValue() {
        return getText();
    }

    public void setValue(String value) {
        setText(value);
    }
}
