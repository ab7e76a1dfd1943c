/* Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview), which can't be had here: a dialog with one wheel of options. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(options.labels[0], 1f);
    }

    public void setPicker(List<T> items) {
        wheel.setAdapter(new ArrayWheelAdapter<>(items));
        wheel.setCurrentItem(options.selectOption);
    }

    /** An index out of range (such as -1 from indexOf) puts the wheel on the nearest item. */
    public void setSelectOptions(int option1) {
        options.selectOption = option1;
        wheel.setCurrentItem(option1);
    }

    @Override
    protected void onSubmit(View v) {
        if (options.optionsSelectListener != null && wheel.getAdapter() != null
                && wheel.getAdapter().getItemsCount() > 0) {
            options.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, v);
        }
    }
}
