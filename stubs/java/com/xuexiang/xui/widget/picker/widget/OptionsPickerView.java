/* Stand-in for XUI's OptionsPickerView (com.xuexiang.xui), which can't be had here: one number wheel over a list of options. */
package com.xuexiang.xui.widget.picker.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

public class OptionsPickerView<T> extends BasePickerView {
    private final OptionsPickerBuilder.Params mParams;
    private final NumberPicker mWheel;

    public OptionsPickerView(OptionsPickerBuilder.Params params) {
        super(params.context);
        mParams = params;
        mWheel = new NumberPicker(mContext);
        mWheel.setWrapSelectorWheel(false);
        mColumns.addView(mWheel, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setPicker(T[] items) {
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            labels[i] = String.valueOf(items[i]);
        }
        mWheel.setDisplayedValues(null);
        mWheel.setMinValue(0);
        mWheel.setMaxValue(Math.max(0, labels.length - 1));
        if (labels.length > 0) {
            mWheel.setDisplayedValues(labels);
        }
        mWheel.setValue(Math.max(0, Math.min(mParams.option1, labels.length - 1)));
    }

    @Override
    protected void onConfirm(View confirm) {
        boolean keepOpen = mParams.listener != null
                && mParams.listener.onOptionsSelect(confirm, mWheel.getValue(), 0, 0);
        if (!keepOpen) {
            dismiss();
        }
    }
}
