/*
 * Renders a home-screen card for blood-oxygen readings. setDatas filters a list of DBEntry
 * records, shows the first usable one as the current value with its update time, and feeds up to
 * twelve readings to a bar chart. Tapping the card opens BoDataActivity.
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
import com.priraro.livefit.mvp.model.entity.BarChartEntry;
import com.priraro.livefit.mvp.model.entity.DBEntry;
import com.priraro.livefit.mvp.ui.data.BoDataActivity;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.BarChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeBoView extends FrameLayout implements View.OnClickListener {

    private Context context;

    @BindView(R.id.barChartView)
    BarChartView barChartView;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_value)
    TextView tv_value;


    public HomeBoView(Context context) {
        this(context, null);
    }

    public HomeBoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.home_item_bo_view, null);
        // Binds the annotated fields against the inflated child, so they can be used as soon as
        // init returns.
        ButterKnife.bind(this, view);
        addView(view);

        // The whole card is the click target, not one child.
        this.setOnClickListener(this);
    }


    public void setDatas(List<DBEntry> datas) {
        Map<Integer, BarChartEntry> barCharts = null;
        DBEntry latestData = null;

        // Readings of 0 are skipped and do not count toward the limit of twelve; the loop stops at
        // the thirteenth non-zero one. For blood-oxygen values [98, 0, 97] the kept list is [98,
        // 97] and 98 is shown. After reversing, the chart gets {0:97, 1:98}, so the first input
        // entry lands at the highest index. A null or empty list passes null to the chart, while a
        // list of only zeros passes an empty map.
        if (datas != null && !datas.isEmpty()) {
            barCharts = new HashMap<>();

            List<DBEntry> dbEntries = new ArrayList<>();

            // 只取血氧数据不为0的数据，最多12条
            for (DBEntry dbEntry : datas) {
                if (dbEntry.getBloodOxygen() != 0) {
                    if (dbEntries.size() < 12) {
                        dbEntries.add(dbEntry);
                    } else {
                        break;
                    }
                }
            }

            if (!dbEntries.isEmpty()) {
                latestData = dbEntries.get(0);

                Collections.reverse(dbEntries);

                for (int i = 0; i < dbEntries.size(); i++) {
                    DBEntry dbEntry = dbEntries.get(i);
                    BarChartEntry entry = new BarChartEntry();
                    entry.setValue1(dbEntry.getBloodOxygen());
                    barCharts.put(i, entry);
                }
            }
        }


        // With no usable reading, the time is cleared and the "--" placeholder is shown.
        if (latestData == null) {
            tv_time.setText("");
            tv_value.setText("--");
        } else {
            tv_time.setText(TimeUtils.milliseconds2String(context.getString(R.string.time_update), latestData.getTimeInMillis()));
            tv_value.setText(String.valueOf(latestData.getBloodOxygen()));
        }


        barChartView.setDatas(barCharts);
    }


    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, BoDataActivity.class));
    }
}
