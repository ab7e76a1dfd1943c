/* Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview), which can't be had here: a dialog with year/month/day/hour/minute/second wheels. */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheels = new WheelView[6];
    private final Calendar selected = Calendar.getInstance();
    private final int firstYear;
    private final int lastYear;

    public TimePickerView(PickerOptions options) {
        super(options);
        firstYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        lastYear = options.endDate != null ? Math.max(firstYear, options.endDate.get(Calendar.YEAR)) : 2100;
        for (int i = 0; i < 6; i++) {
            if (!options.type[i]) {
                continue;
            }
            final int column = i;
            wheels[i] = addWheel(options.timeLabels[i], i == 0 ? 1.4f : 1f);
            wheels[i].setOnItemSelectedListener(index -> onWheel(column, index));
        }
        fillWheels();
    }

    private static List<String> numbers(int from, int to, boolean pad) {
        List<String> list = new ArrayList<>();
        for (int n = from; n <= to; n++) {
            list.add(pad ? String.format(Locale.ROOT, "%02d", n) : String.valueOf(n));
        }
        return list;
    }

    private void onWheel(int column, int index) {
        switch (column) {
            case 0:
                setField(Calendar.YEAR, firstYear + index);
                break;
            case 1:
                setField(Calendar.MONTH, index);
                break;
            default:
                // Day wheel starts at 1; hour, minute and second wheels at 0.
                selected.set(FIELDS[column], column == 2 ? index + 1 : index);
                break;
        }
        fillWheels();
    }

    /** Sets the year or month while keeping the day inside the new month. */
    private void setField(int field, int value) {
        int day = selected.get(Calendar.DAY_OF_MONTH);
        selected.set(Calendar.DAY_OF_MONTH, 1);
        selected.set(field, value);
        selected.set(Calendar.DAY_OF_MONTH, Math.min(day, selected.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void fillWheels() {
        int year = Math.max(firstYear, Math.min(lastYear, selected.get(Calendar.YEAR)));
        if (year != selected.get(Calendar.YEAR)) {
            setField(Calendar.YEAR, year);
        }
        int[][] ranges = {{firstYear, lastYear}, {1, 12}, {1, selected.getActualMaximum(Calendar.DAY_OF_MONTH)},
                {0, 23}, {0, 59}, {0, 59}};
        for (int i = 0; i < 6; i++) {
            if (wheels[i] == null) {
                continue;
            }
            wheels[i].setAdapter(new ArrayWheelAdapter<>(numbers(ranges[i][0], ranges[i][1], i >= 3)));
            int value = selected.get(FIELDS[i]) + (i == 1 ? 1 : 0);
            wheels[i].setCurrentItem(value - ranges[i][0]);
        }
    }

    public void setDate(Calendar date) {
        selected.setTimeInMillis(date != null ? date.getTimeInMillis() : System.currentTimeMillis());
        fillWheels();
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected.getTime(), v);
        }
    }
}
