/*
 * Shows a card for the distance covered in sport records. setDatas sums the distances of all
 * SportEntry items, shows the total in km or miles with the first entry's time, and sets a
 * progress bar against a target distance. The target and unit flag are read from SPUtils in init
 * and can be changed later. The sum is kept in a field so those setters can redraw without new
 * data. A tap opens SportDataActivity.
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
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.ui.data.SportDataActivity;
import com.priraro.livefit.util.DataUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;
import com.priraro.livefit.widget.view.HorizontalProgressBar;

import java.util.List;

public class HomeSportView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private float targetSportDistance;
    private int totalDistance = 0;
    private boolean isGongZhi;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_value)
    TextView tv_value;

    @BindView(R.id.tv_unit)
    TextView tv_unit;

    @BindView(R.id.progressBar)
    HorizontalProgressBar progressBar;


    public HomeSportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HomeSportView(Context context) {
        this(context, null);
    }

    private void init() {
        View view = View.inflate(context, R.layout.home_item_sport_view, null);
        ButterKnife.bind(this, view);
        addView(view);

        this.setOnClickListener(this);

        // When nothing is stored, the defaults are a 5 km target and the km unit.
        targetSportDistance = SPUtils.getFloat(context, "TARGET_SPORT_DISTANCE", 5.f);
        isGongZhi = SPUtils.getBoolean(context, "is_metric", true);

        tv_unit.setText(isGongZhi ? "km" : "miles");
    }

    /**
     * 设置运动的显示
     *
     * @param sportEntries
     */
    public void setDatas(List<SportEntry> sportEntries) {

        // Reset so that null or empty input leaves a total of 0 rather than the previous sum.
        totalDistance = 0;

        long latestTime = 0;
        if (sportEntries != null && !sportEntries.isEmpty()) {

            // The first entry's time is the update time. If that time is 0, the card shows the
            // placeholder even though distances were summed.
            latestTime = sportEntries.get(0).getTimeInMillis();

            for (SportEntry sportEntry : sportEntries) {
                totalDistance += sportEntry.getDistance();
            }
        }

        if (latestTime == 0) {
            tv_time.setText(null);
            tv_value.setText("--");
            progressBar.setVisibility(INVISIBLE);
        } else {

            tv_time.setText(TimeUtils.milliseconds2String(getContext().getString(R.string.time_update), latestTime));

            // 转换单位
            tv_value.setText(
                    String.valueOf(DataUtils.getFloatRoundFloor(2,
                            (float) totalDistance / (isGongZhi ? 1000.f : 1609.f)))
            );

            progressBar.setVisibility(VISIBLE);
            // The target is multiplied by 1000 to match the summed distance, so 2500 against a
            // target of 5 gives 2500 * 100 / 5000 = 50.
            progressBar.setProgress((int) (totalDistance * 100 / (targetSportDistance * 1000)));
        }
    }


    /**
     * 改变进度位置
     *
     * @param distance
     */
    public void setTargetSportDistance(float distance) {
        this.targetSportDistance = distance;
        // Uses the total from the last setDatas call, so calling this before any data gives
        // progress 0.
        int progress = (int) (totalDistance * 100 / (targetSportDistance * 1000));
        progressBar.setProgress(progress);
    }

    /**
     * 设置计量单位
     *
     * @param isGongzhi
     */
    public void setMeasureUnit(boolean isGongzhi) {
        this.isGongZhi = isGongzhi;
        // Recomputes from the stored total with the new flag. This also replaces a "--"
        // placeholder with a number.
        tv_value.setText(String.valueOf(DataUtils.getFloatRoundFloor(2,
                (float) totalDistance / (isGongzhi ? 1000.f : 1609.f))));
        tv_unit.setText(isGongzhi ? "km" : "miles");
    }

    @Override
    public void onClick(View v) {
        context.startActivity(new Intent(context, SportDataActivity.class));
    }
}
