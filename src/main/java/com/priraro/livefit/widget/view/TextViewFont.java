package com.priraro.livefit.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView drawn in the app's number font, assets/fonts/Barlow-Medium.ttf. The typeface is loaded
 * once and shared; without the asset the text keeps the default font.
 */
public class TextViewFont extends AppCompatTextView {

    private static Typeface sTypeface;

    public TextViewFont(Context context) {
        this(context, null);
    }

    public TextViewFont(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextViewFont(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = getFont(context);
        if (typeface != null) {
            setTypeface(typeface);
        }
    }

    private static synchronized Typeface getFont(Context context) {
        if (sTypeface == null) {
            try {
                sTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/Barlow-Medium.ttf");
            } catch (RuntimeException e) {
                return null;
            }
        }
        return sTypeface;
    }
}
