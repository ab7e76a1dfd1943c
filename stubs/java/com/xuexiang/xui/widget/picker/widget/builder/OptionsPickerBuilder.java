/* Stand-in for XUI's OptionsPickerBuilder (com.xuexiang.xui), which can't be had here: collects the options of an OptionsPickerView. */
package com.xuexiang.xui.widget.picker.widget.builder;

import android.content.Context;

import com.xuexiang.xui.widget.picker.widget.OptionsPickerView;
import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

public class OptionsPickerBuilder {
    private final Params mParams = new Params();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        mParams.context = context;
        mParams.listener = listener;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        mParams.option1 = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(mParams);
    }

    public static class Params {
        public Context context;
        public OnOptionsSelectListener listener;
        public int option1;
    }
}
