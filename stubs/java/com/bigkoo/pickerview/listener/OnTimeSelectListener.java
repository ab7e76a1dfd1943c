/* Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), which can't be had here: told the picked time. */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /** v is the view given to show(View), or null after show(). */
    void onTimeSelect(Date date, View v);
}
