/*
 * Shows a home-screen heart-rate card. setDatas keeps up to twelve entries with a non-zero heart
 * rate, displays the first one with its update time, and plots them as a single line. Limit lines
 * at 50 and 100 are added once any point exists. Tapping the card opens HrDataActivity, and the
 * inflated layout is home_item_hd_view.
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
import com.priraro.livefit.mvp.ui.data.HrDataActivity;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.LineChartView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeHdView extends FrameLayout implements View.OnClickListener {

    private Context context;

    @BindView(R.id.lineChart)
    LineChartView lineChart;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_value)
    TextView tv_value;

    public HomeHdView(Context context) {
        this(context, null);
    }

    public HomeHdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View view = View.inflate(context, R.layout.home_item_hd_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        this.setOnClickListener(this);
    }

    public void setDatas(List<DBEntry> datas) {
        Map<Integer, Integer> map = null;
        DBEntry lastData = null;

        if (datas != null && !datas.isEmpty()) {
            map = new HashMap<>();

            // 只取心率值不为0且数量不大于12的数据
            List<DBEntry> dbEntries = new ArrayList<>();
            // Zero readings are skipped without using up one of the twelve slots. Scanning stops
            // at the first non-zero entry found after the limit is reached.
            for (DBEntry dbEntry : datas) {
                if (dbEntry.getHeartRate() != 0) {
                    if (dbEntries.size() < 12) {
                        dbEntries.add(dbEntry);
                    } else {
                        break;
                    }
                }
            }

            if (!dbEntries.isEmpty()) {
                // 第一个 作为更新时间
                lastData = dbEntries.get(0);

                // 逆转顺序
                Collections.reverse(dbEntries);

                // Indices start at 0 for the oldest kept entry. For example, heart rates [72, 0,
                // 68] become {0:68, 1:72}, while 72 is the value shown.
                for (int i = 0; i < dbEntries.size(); i++) {
                    map.put(i, dbEntries.get(i).getHeartRate());
                }

            }

        }


        // This branch covers both a null or empty list and a list whose heart rates are all 0.
        if (lastData == null) {
            tv_time.setText("");
            tv_value.setText("--");
        } else {
            tv_time.setText(TimeUtils.milliseconds2String(context.getString(R.string.time_update), lastData.getTimeInMillis()));
            tv_value.setText(String.valueOf(lastData.getHeartRate()));
        }

        // The second series is null, so only one line is plotted.
        lineChart.setDatas(map, null);

        // 添加限制线
        if (map != null && !map.isEmpty()) {
            lineChart.addLimitLine(50);
            lineChart.addLimitLine(100);
        }


    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, HrDataActivity.class));
    }
}
