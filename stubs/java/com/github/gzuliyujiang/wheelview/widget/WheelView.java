/* Stand-in for gzuliyujiang's WheelView (com.github.gzuliyujiang.wheelview), which can't be had here: a wheel over a list of data that is dragged or tapped to pick an item. */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends FrameLayout {
    private final com.contrarywind.view.WheelView wheel;
    private List<?> data = new ArrayList<>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new com.contrarywind.view.WheelView(context);
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(5);
        wheel.setLineSpacingMultiplier(2f);
        addView(wheel, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        wheel.setAdapter(new ArrayWheelAdapter<>(this.data));
        wheel.setCurrentItem(0);
    }

    public void setSelectedTextColor(int color) {
        wheel.setTextColorCenter(color);
    }

    /** The data item on the centre row, or null when there is no data. */
    public Object getCurrentItem() {
        int index = wheel.getCurrentItem();
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }
}
