/*
 * Lets the user switch automatic measurement on or off and set its start time, end time and
 * interval. initView loads the settings from SPUtils into fields, with start and end held as
 * minutes since midnight. Each change updates the shown row, stores the new value and sends all
 * four values through CommandManager. One time picker serves both start and end, so
 * isPickingStartTime, set in onClick before the picker is shown, decides which value the callback
 * writes.
 */
package com.priraro.livefit.mvp.ui.data;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TwSettingActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_hr_auto_measure)
    ItemRelativeLayout ir_hr_auto_measure;
    @BindView(R.id.ir_interval_time)
    ItemRelativeLayout ir_interval_time;
    /**
     * Built once in initTimePicker and reused for both start and end times.
     */
    private TimePickerView pvTimes;
    private boolean isOpenHrAutoMeasure;
    /**
     * Minutes since midnight, e.g. 9 × 60 = 540 for 09:00.
     */
    private int hrAutoMeasureStartTime;
    private int hrAutoMeasureEndTime;
    /**
     * Minutes between measurements; 0 stands for continuous measuring.
     */
    private int hrAutoMeasureIntervalTime;

    /**
     * Picker labels: index 0 is the continuous-measure text, and the rest are minute counts
     * written as digits.
     */
    private List<String> intervalTimes;
    private int disable = 0;
    /**
     * Set in onClick just before the time picker is shown, and read in its callback.
     */
    private boolean isPickingStartTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_measure_xt_setting);
        initView();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#FC676E"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.blood_sugar));
    }

    public void initView() {
        // The time picker is built here, before any row can be clicked, because onClick uses
        // pvTimes.
        initTimePicker();

        intervalTimes = new ArrayList<>();
        intervalTimes.add(getString(R.string.continue_measure));
        intervalTimes.add(String.valueOf(5));
        intervalTimes.add(String.valueOf(10));
        intervalTimes.add(String.valueOf(15));
        intervalTimes.add(String.valueOf(20));
        intervalTimes.add(String.valueOf(25));

        // Defaults when nothing is stored: off, 09:00 (540), 18:00 (1080) and a 30 minute
        // interval.
        isOpenHrAutoMeasure = SPUtils.getBoolean(this, "IS_OPEN_HR_AUTO_MEASURE", false);
        hrAutoMeasureStartTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_START_TIME", (9 * 60));
        hrAutoMeasureEndTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_END_TIME", (18 * 60));
        hrAutoMeasureIntervalTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_INTERVAL_TIME", 30);

        ir_hr_auto_measure.setRightDrawable(isOpenHrAutoMeasure ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_interval_time.setRightDrawable(R.drawable.icon_next);

        // 0 shows the continuous label. Any other value goes through the minute_d format with
        // Locale.ROOT, so the number is written in ASCII digits.
        if (hrAutoMeasureIntervalTime == 0)
            ir_interval_time.setRightText(getString(R.string.continue_measure));
        else
            ir_interval_time.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), hrAutoMeasureIntervalTime));
    }


    /**
     * Builds the bottom dialog time picker with only hour and minute columns. Its callback turns
     * the picked time into minutes since midnight (07:45 → 465), stores it as start or end
     * according to isPickingStartTime, then sends all settings.
     */
    private void initTimePicker() {//Dialog 模式下，在底部弹出
        //设置日期范围
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 January 1900 to now; Calendar months count from 0, hence 1 − 1.
        // onClick sets dates on 1 January 1900 so they stay inside this range.
        startDate.set(1900, 1 - 1, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        pvTimes = new TimePickerBuilder(this, (date, v) -> {//选中事件回调
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (isPickingStartTime) {
                hrAutoMeasureStartTime = hour * 60 + minute;
                SPUtils.putInt(this, "HR_AUTO_MEASURE_START_TIME", hrAutoMeasureStartTime);
            } else {
                hrAutoMeasureEndTime = hour * 60 + minute;
                SPUtils.putInt(this, "HR_AUTO_MEASURE_END_TIME", hrAutoMeasureEndTime);
            }
            // The command carries all four settings, so a single change resends the whole
            // configuration.
            CommandManager.getInstance(this).sendMeasureDataCommand(isOpenHrAutoMeasure, hrAutoMeasureStartTime, hrAutoMeasureEndTime, hrAutoMeasureIntervalTime);

        })
                .setItemVisibleCount(5)//显示五个item
                //年月日时分秒 的显示与否
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", getString(R.string.hour), getString(R.string.min), "")
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM) //设置为底部
                .build();
    }

    /**
     * Builds and shows a new options picker on each click, preselecting the stored interval. A
     * value not in the list, such as the default 30, gives indexOf −1, which Math.max turns into
     * 0, the continuous entry.
     */
    private void initNumberPicker() {

        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
            // The continuous-measure label is not digits, so picking it stores 0; a digit label is
            // parsed, e.g. "15" becomes 15.
            if (TextUtils.isDigitsOnly(intervalTimes.get(options1))) {
                hrAutoMeasureIntervalTime = Integer.parseInt(intervalTimes.get(options1));
                ir_interval_time.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), hrAutoMeasureIntervalTime));
            } else {
                hrAutoMeasureIntervalTime = 0;
                ir_interval_time.setRightText(getString(R.string.continue_measure));
            }

            // The value is stored before the command is sent, the same order the other handlers
            // use.
            SPUtils.putInt(this, "HR_AUTO_MEASURE_INTERVAL_TIME", hrAutoMeasureIntervalTime);
            CommandManager.getInstance(this).sendMeasureDataCommand(isOpenHrAutoMeasure, hrAutoMeasureStartTime, hrAutoMeasureEndTime, hrAutoMeasureIntervalTime);
        })
                .setItemVisibleCount(5)
                .setTitleText(getString(R.string.time_interval_min))
                //设置单位
                .setLabels("", "", "")
                //设置默认选中项
                .setSelectOptions(hrAutoMeasureIntervalTime == 0 ? 0 : Math.max(0, intervalTimes.indexOf(String.valueOf(hrAutoMeasureIntervalTime))))
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM) //设置为底部
                .build();
        pickerView.setPicker(intervalTimes);//条件选择器
        pickerView.show();
    }

    /**
     * One handler serves four rows and branches on the view id.
     */
    @OnClick({R.id.ir_start_time, R.id.ir_end_time, R.id.ir_interval_time, R.id.ir_hr_auto_measure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ir_hr_auto_measure:
                // Clicks are blocked while the dialog is open, and both buttons or cancelling re-enable the row.
                // This keeps a second tap from stacking another dialog.
                ir_hr_auto_measure.setClickable(false);
                new AlertDialog.Builder(this).setTitle("信息提示")//设置对话框标题
                        .setMessage("是否需要设置自动测量？")//设置显示的内容
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {//添加确定按钮
                            @Override
                            public void onClick(DialogInterface dialog, int which) {//确定按钮的响应事件
                                // Confirming flips the current state rather than setting a fixed
                                // value, then stores it and sends it.
                                isOpenHrAutoMeasure = !isOpenHrAutoMeasure;
                                ir_hr_auto_measure.setRightDrawable(isOpenHrAutoMeasure ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);

                                SPUtils.putBoolean(TwSettingActivity.this, "IS_OPEN_HR_AUTO_MEASURE", isOpenHrAutoMeasure);
                                CommandManager.getInstance(TwSettingActivity.this).sendMeasureDataCommand(isOpenHrAutoMeasure, hrAutoMeasureStartTime, hrAutoMeasureEndTime, hrAutoMeasureIntervalTime);
                                ir_hr_auto_measure.setClickable(true);
                            }

                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {//添加返回按钮
                    @Override
                    public void onClick(DialogInterface dialog, int which) {//响应事件
                        ir_hr_auto_measure.setClickable(true);
                    }

                }).setOnCancelListener(dialog -> ir_hr_auto_measure.setClickable(true)).show();//在按键响应事件中显示此对话框
                break;
            case R.id.ir_start_time:
                // The flag is set before show so the picker callback writes the start time.
                isPickingStartTime = true;
                pvTimes.setTitleText(getString(R.string.start_time));
                Calendar startDate = Calendar.getInstance();
                // Splits the stored minutes back into hour and minute (540 → 9:00) on 1 January
                // 1900, which keeps the date inside the picker's range.
                startDate.set(1900, 1 - 1, 1, hrAutoMeasureStartTime / 60, hrAutoMeasureStartTime % 60);
                pvTimes.setDate(startDate);
                pvTimes.show();
                break;
            case R.id.ir_end_time:
                // Same steps as the start case, but the callback will write the end time.
                isPickingStartTime = false;
                pvTimes.setTitleText(getString(R.string.end_time));
                Calendar endTime = Calendar.getInstance();
                endTime.set(1900, 1 - 1, 1, hrAutoMeasureEndTime / 60, hrAutoMeasureEndTime % 60);
                pvTimes.setDate(endTime);
                pvTimes.show();
                break;
            case R.id.ir_interval_time:
                // A fresh picker is built each time, so it preselects the current interval.
                initNumberPicker();
                break;
        }
    }
}
