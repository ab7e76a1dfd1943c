/*
 * Shows a home-screen blood-pressure card. setDatas selects readings where both systolic and
 * diastolic are non-zero, displays the first one as "systolic/diastolic" with its time, and plots
 * up to twelve of them as two lines on a LineChartView. Limit lines at 60 and 140 are added only
 * when there is something to plot. A tap on the card opens BpDataActivity.
 */
package com.priraro.livefit.widget.layout;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.ui.data.BpDataActivity;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.LineChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HomeBpView extends FrameLayout implements View.OnClickListener {


    private Context context;

    @BindView(R.id.lineChart)
    LineChartView lineChart;

    @BindView(R.id.tv_value)
    TextView tv_value;

    @BindView(R.id.tv_time)
    TextView tv_time;

    public HomeBpView(Context context) {
        this(context, null);
    }

    public HomeBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.home_item_bp_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        this.setOnClickListener(this);
    }

    public void setDatas(List<DBEntry> datas) {

        Map<Integer, Integer> systolicMap = null;
        Map<Integer, Integer> diastolicMap = null;
        DBEntry lastData = null;

        if (datas != null && !datas.isEmpty()) {

            systolicMap = new HashMap<>();
            diastolicMap = new HashMap<>();

            // 收缩压和舒张压都不为0的数据 并限制取12个
            List<DBEntry> dbEntries = new ArrayList<>();
            for (DBEntry dbEntry : datas) {
                int systolic = dbEntry.getSystolic();
                int diastolic = dbEntry.getDiastolic();
                // An entry with either value at 0 is dropped entirely, so the two maps always
                // share the same indices. Once twelve are kept, the loop breaks instead of
                // scanning further.
                if (systolic != 0 && diastolic != 0) {
                    if (dbEntries.size() < 12) {
                        dbEntries.add(dbEntry);
                    } else {
                        break;
                    }

                }
            }

            if (!dbEntries.isEmpty()) {
                // The displayed reading is taken before reversing, so it is the first qualifying
                // input entry; after reversal it sits at the last index. With inputs (120,80),
                // (0,75), (118,79) the maps become {0:118, 1:120} and {0:79, 1:80}.
                lastData = dbEntries.get(0);

                //顺序逆转
                Collections.reverse(dbEntries);

                for (int i = 0; i < dbEntries.size(); i++) {
                    DBEntry dbEntry = dbEntries.get(i);
                    int systolic = dbEntry.getSystolic();
                    int diastolic = dbEntry.getDiastolic();
                    systolicMap.put(i, systolic);
                    diastolicMap.put(i, diastolic);

                }
            }


        }

        if (lastData == null) {
            tv_time.setText("");
            tv_value.setText("--");
        } else {
            tv_time.setText(TimeUtils.milliseconds2String(context.getString(R.string.time_update), lastData.getTimeInMillis()));
            // Locale.ROOT keeps plain ASCII digits whatever the device locale, giving for example
            // "120/80".
            tv_value.setText(String.format(Locale.ROOT, "%d/%d", lastData.getSystolic(), lastData.getDiastolic()));
        }

        // Both maps are null here when the input list was null or empty.
        lineChart.setDatas(systolicMap, diastolicMap);

        // 添加限制线
        if (systolicMap != null && !systolicMap.isEmpty()) {
            lineChart.addLimitLine(60);
            lineChart.addLimitLine(140);
        }

    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BpDataActivity.class));
    }
}
