/*
 * Renders the heart-rate card inflated from home_item_hr_view. setDatas picks up to twelve entries
 * whose heart rate is non-zero, shows the first with its update time, and plots them oldest-first
 * on a one-series line chart. Limit lines at 50 and 100 are added only when points exist. A tap
 * anywhere on the card starts HrDataActivity.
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

public class HomeHrView extends FrameLayout implements View.OnClickListener {

    private Context context;

    @BindView(R.id.lineChart)
    LineChartView lineChart;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_value)
    TextView tv_value;

    public HomeHrView(Context context) {
        this(context, null);
    }

    public HomeHrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated with no parent, then added as this frame's only child. ButterKnife binds the
        // fields against that root.
        View view = View.inflate(context, R.layout.home_item_hr_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        this.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, HrDataActivity.class));
    }

    /**
     * 设置数据
     *
     * @param datas
     */
    public void setDatas(List<DBEntry> datas) {
        Map<Integer, Integer> map = null;
        DBEntry lastData = null;

        if (datas != null && !datas.isEmpty()) {
            map = new HashMap<>();

            // 只取心率值不为0且数量不大于12的数据
            List<DBEntry> dbEntries = new ArrayList<>();
            for (DBEntry dbEntry : datas) {
                // Entries with heart rate 0 are skipped and never count toward twelve. The loop
                // breaks at the first non-zero entry after twelve are kept.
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

                // After the reversal, index 0 holds the oldest kept entry. Heart rates [80, 75]
                // give {0:75, 1:80}, with 80 displayed.
                for (int i = 0; i < dbEntries.size(); i++) {
                    map.put(i, dbEntries.get(i).getHeartRate());
                }

            }

        }


        if (lastData == null) {
            tv_time.setText("");
            tv_value.setText("--");
        } else {
            tv_time.setText(TimeUtils.milliseconds2String(context.getString(R.string.time_update), lastData.getTimeInMillis()));
            tv_value.setText(String.valueOf(lastData.getHeartRate()));
        }

        lineChart.setDatas(map, null);

        // 添加限制线
        if (map != null && !map.isEmpty()) {
            lineChart.addLimitLine(50);
            lineChart.addLimitLine(100);
        }

    }


}
