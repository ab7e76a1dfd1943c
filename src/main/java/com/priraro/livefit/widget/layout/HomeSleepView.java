/*
 * Shows a sleep card. setData reads the total sleep time from a CurrentDataEntry, treats it as
 * minutes, splits it into hours and minutes, and fills a progress bar against an eight-hour goal.
 * A tap opens SleepActivity.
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
import com.priraro.livefit.mvp.model.entity.CurrentDataEntry;
import com.priraro.livefit.mvp.ui.data.SleepActivity;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.HorizontalProgressBar;

public class HomeSleepView extends FrameLayout implements View.OnClickListener {

    private Context context;

    @BindView(R.id.progressBar)
    HorizontalProgressBar progressBar;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_hour_value)
    TextView tv_hour_value;

    @BindView(R.id.tv_min_value)
    TextView tv_min_value;

    public HomeSleepView(Context context) {
        this(context, null);
    }

    public HomeSleepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }


    private void init() {
        View view = View.inflate(context, R.layout.home_item_sleep_view, null);
        ButterKnife.bind(this, view);
        addView(view);
        this.setOnClickListener(this);
    }


    public void setData(CurrentDataEntry currentDataEntry) {
        int totalSleepTime = 0;

        if (currentDataEntry != null) {
            totalSleepTime = currentDataEntry.getTotalSleepTime();
            currentDataEntry.getDeepSleepTime();
        }


        // A null entry and a total of 0 both hide the bar and show "--". The time line is left as
        // it was.
        if (totalSleepTime == 0) {
            progressBar.setVisibility(INVISIBLE);
            tv_hour_value.setText("--");
            tv_min_value.setText("--");
        } else {

            // The update time is the current clock time, not a timestamp taken from the entry.
            tv_time.setText(TimeUtils.milliseconds2String(context.getString(R.string.time_update), System.currentTimeMillis()));

            // For 390 minutes this shows 6 hours and 30 minutes.
            tv_hour_value.setText(String.valueOf(totalSleepTime / 60));
            tv_min_value.setText(String.valueOf(totalSleepTime % 60));

            progressBar.setVisibility(VISIBLE);
            // 目标为8小时
            int result = (totalSleepTime * 100) / (8 * 60);
            progressBar.setProgress(result);
        }


    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, SleepActivity.class));
    }
}
