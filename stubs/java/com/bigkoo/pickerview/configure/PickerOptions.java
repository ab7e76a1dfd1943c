/* Stand-in for Android-PickerView's picker settings (com.bigkoo.pickerview), which can't be had here: what a builder hands to its picker. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String title = "";
    public int itemVisibleCount = 7;
    public float lineSpacingMultiplier = 1.6f;
    public Integer textColorCenter;
    public Integer dividerColor;
    public Typeface typeface;
    public boolean isDialog;
    public int dialogGravity = Gravity.BOTTOM;
    public int selectOption;
    public boolean labelFixed = true;
    public String[] labels = {"", "", ""};
    public boolean[] type = {true, true, true, false, false, false};
    public String[] timeLabels = {"", "", "", "", "", ""};
    public Calendar startDate;
    public Calendar endDate;
}
