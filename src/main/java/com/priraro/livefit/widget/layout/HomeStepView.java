/*
 * Shows the step card on the home screen. init reads the step target and the unit flag from
 * SPUtils and fills the calorie, distance and remaining-steps text with zero; setData then
 * replaces them from a CurrentDataEntry and drives a progress wheel. The last step and distance
 * totals are kept in fields, so setTargetStepCount and setMeasureUnit can redraw without new data.
 * A tap opens StepActivity.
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
import com.priraro.livefit.mvp.ui.data.StepActivity;
import com.priraro.livefit.util.DataUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.view.ProgressWheel;

import java.util.Locale;

// 首页步数视图
public class HomeStepView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private int targetStepCount;
    private boolean isMetric;

    @BindView(R.id.tv_percent)
    TextView tv_percent;

    @BindView(R.id.progressWheel)
    ProgressWheel progressWheel;

    @BindView(R.id.tv_step_value)
    TextView tv_step_value;

    @BindView(R.id.tv_cal_value)
    TextView tv_cal_value;

    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;

    @BindView(R.id.tv_distance_unit)
    TextView tv_distance_unit;

    @BindView(R.id.tv_target_value)
    TextView tv_target_value;

    // 临时变量 存储总步数、总距离
    private int temp_total_step = 0;
    /**
     * Written by setData and read by the two setters. Both start at 0, so the setters work before
     * any data arrives.
     */
    private int temp_total_distance = 0;


    public HomeStepView(Context context) {
        this(context, null);
    }

    public HomeStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        View layout = View.inflate(context, R.layout.home_item_step_view, null);
        ButterKnife.bind(this, layout);
        addView(layout);

        this.setOnClickListener(this);

        // When nothing is stored, the defaults are 8000 steps and metric units.
        targetStepCount = SPUtils.getInt(context, "TARGET_STEP_COUNT", 8000);
        isMetric = SPUtils.getBoolean(context, "is_metric", true);

        // 初始值为零

        // 卡路里
        String cal = String.format(getResources().getString(R.string.heat_0_kcal), String.valueOf(0));
        tv_cal_value.setText(cal);
        // 距离
        String distance = String.format(getResources().getString(R.string.distance_0_km), String.valueOf(0));
        tv_distance_value.setText(distance);
        // 目标步数
        String target = getResources().getString(R.string.step_0_from_target);
        target = String.format(target, String.valueOf(0));
        tv_target_value.setText(target);

    }

    /**
     * 设置数据
     *
     * @param currentDataEntry
     */
    public void setData(CurrentDataEntry currentDataEntry) {

        // Reset first so that a null entry redraws everything as zero instead of keeping older
        // values.
        temp_total_step = 0;
        temp_total_distance = 0;
        int cal = 0;

        if (currentDataEntry != null) {
            temp_total_step = currentDataEntry.getStep();
            temp_total_distance = currentDataEntry.getDistance();
            cal = currentDataEntry.getCal();
        }


        tv_step_value.setText(String.valueOf(temp_total_step));

        // 卡路里
        String heatText = String.format(getResources().getString(R.string.heat_0_kcal), String.valueOf(cal));
        tv_cal_value.setText(heatText);

        // 距离
        String distanceText = String.format(getResources().getString(R.string.distance_0_km), String.valueOf(DataUtils.getFloatRoundFloor(2, (float) temp_total_distance / (isMetric ? 1000.f : 1609.f))));
        tv_distance_value.setText(distanceText);
        // The unit label follows the same flag as the divisor above, so the number and its unit
        // stay consistent.
        tv_distance_unit.setText(isMetric ? "km" : "miles");
        // 目标步数
        tv_target_value.setText(String.format(getResources().getString(R.string.step_0_from_target), String.valueOf(targetStepCount - temp_total_step)));

        // Integer percentage: 6000 steps against 8000 gives 600000 / 8000 = 75, shown as "75%"
        // with ROOT-locale digits. Past the target it exceeds 100.
        int result = (temp_total_step * 100) / targetStepCount;
        tv_percent.setText(String.format(Locale.ROOT, "%d%%", result));
        progressWheel.setProgress(result);
    }

    /**
     * 设置目标步数
     *
     * @param count
     */
    public void setTargetStepCount(int count) {
        this.targetStepCount = count;
        // Recomputes the percentage and the remaining count from the stored step total. The step
        // and calorie text are left unchanged.
        int progress = (temp_total_step * 100) / targetStepCount;
        tv_percent.setText(String.format(Locale.ROOT, "%d%%", progress));
        progressWheel.setProgress(progress);
        tv_target_value.setText(String.format(getResources().getString(R.string.step_0_from_target), String.valueOf(targetStepCount - temp_total_step)));
    }

    /**
     * 设置计算单位
     *
     * @param isGongzhi
     */
    public void setMeasureUnit(boolean isGongzhi) {
        this.isMetric = isGongzhi;
        // Converts the stored distance with the new flag: 3200 becomes 3.2 km, or about 1.99
        // miles.
        tv_distance_value.setText(String.valueOf(DataUtils.getFloatRoundFloor(2, (float) temp_total_distance / (isMetric ? 1000.f : 1609.f))));
        tv_distance_unit.setText(isMetric ? "km" : "miles");
    }

    @Override
    public void onClick(View view) {
        context.startActivity(new Intent(context, StepActivity.class));
    }
}
