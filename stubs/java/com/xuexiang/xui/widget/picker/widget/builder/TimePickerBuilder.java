/* Stand-in for XUI's TimePickerBuilder (com.xuexiang.xui), which can't be had here: collects the options of a TimePickerView. */
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerBuilder {
    private final Params mParams = new Params();

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mParams.context = context;
        mParams.selectListener = listener;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        mParams.changeListener = listener;
        return this;
    }

    public TimePickerBuilder setType(TimePickerType type) {
        mParams.type = type;
        return this;
    }

    public TimePickerBuilder setTitleText(String title) {
        mParams.title = title;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        mParams.outSideCancelable = cancelable;
        return this;
    }

    public TimePickerBuilder setDate(Calendar date) {
        mParams.date = date;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mParams);
    }

    public static class Params {
        public Context context;
        public OnTimeSelectListener selectListener;
        public OnTimeSelectChangeListener changeListener;
        public TimePickerType type = TimePickerType.ALL;
        public String title;
        public boolean outSideCancelable = true;
        public Calendar date;
    }
}
