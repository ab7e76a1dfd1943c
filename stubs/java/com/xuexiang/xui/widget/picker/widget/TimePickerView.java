/* Stand-in for XUI's TimePickerView (com.xuexiang.xui), which can't be had here: number wheels for the date and time fields of the chosen type. */
package com.xuexiang.xui.widget.picker.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder.Params mParams;
    private final Calendar mCalendar = Calendar.getInstance();
    private final NumberPicker[] mWheels = new NumberPicker[FIELDS.length];

    public TimePickerView(TimePickerBuilder.Params params) {
        super(params.context);
        mParams = params;
        setTitle(params.title);
        mDialog.setCanceledOnTouchOutside(params.outSideCancelable);
        if (params.date != null) {
            mCalendar.setTimeInMillis(params.date.getTimeInMillis());
        }
        boolean[] shown = params.type.getShown();
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shown[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(mContext);
            if (FIELDS[i] == Calendar.MONTH) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return String.valueOf(value + 1);
                    }
                });
            } else if (FIELDS[i] != Calendar.YEAR) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value < 10 ? "0" + value : String.valueOf(value);
                    }
                });
            }
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (field == Calendar.YEAR || field == Calendar.MONTH) {
                        // Keep the day inside the new month.
                        int day = mCalendar.get(Calendar.DAY_OF_MONTH);
                        mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                        mCalendar.set(field, newVal);
                        mCalendar.set(Calendar.DAY_OF_MONTH, Math.min(day, mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                    } else {
                        mCalendar.set(field, newVal);
                    }
                    updateWheels();
                    if (mParams.changeListener != null) {
                        mParams.changeListener.onTimeSelectChanged(mCalendar.getTime());
                    }
                }
            });
            mWheels[i] = wheel;
            mColumns.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        updateWheels();
    }

    private void updateWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker wheel = mWheels[i];
            if (wheel == null) {
                continue;
            }
            if (FIELDS[i] == Calendar.YEAR) {
                wheel.setMinValue(1900);
                wheel.setMaxValue(2100);
            } else {
                wheel.setMinValue(mCalendar.getActualMinimum(FIELDS[i]));
                wheel.setMaxValue(mCalendar.getActualMaximum(FIELDS[i]));
            }
            wheel.setValue(mCalendar.get(FIELDS[i]));
        }
    }

    @Override
    protected void onConfirm(View confirm) {
        Date date = mCalendar.getTime();
        dismiss();
        if (mParams.selectListener != null) {
            mParams.selectListener.onTimeSelected(date, confirm);
        }
    }
}
