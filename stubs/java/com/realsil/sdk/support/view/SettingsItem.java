/* Stand-in for Realtek's support UI library SettingsItem (com.realsil.sdk.support.view), which can't be had here: a clickable row with a title (attribute android:title or text) and a sub-title. */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SettingsItem extends LinearLayout {
    private final TextView titleView;
    private final TextView subTitleView;

    public SettingsItem(Context context) {
        this(context, null);
    }

    public SettingsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(pad, pad, pad, pad);
        setClickable(true);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(titleView);
        addView(subTitleView);
        if (attrs != null) {
            CharSequence title = null;
            int res = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "title", 0);
            if (res != 0) {
                title = context.getText(res);
            } else {
                title = attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "title");
            }
            titleView.setText(title);
        }
        subTitleView.setVisibility(GONE);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public CharSequence getSubTitle() {
        return subTitleView.getText();
    }

    public int getSubTextColor() {
        return subTitleView.getCurrentTextColor();
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? GONE : VISIBLE);
    }

    public void setSubTitle(int resId) {
        setSubTitle(getContext().getText(resId));
    }

    public void setSubTextColor(int color) {
        subTitleView.setTextColor(color);
    }
}
