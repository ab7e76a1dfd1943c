/*
 * Lets the user set up automatic measurement on a device: an on/off switch, a daily start and end
 * time, and an interval between measurements. initView reads the stored settings through SPUtils,
 * with defaults of off, 09:00, 18:00 and 30. Each change is saved under the same key and then sent
 * with all four current values through CommandManager.sendMeasureDataCommand. Times are kept as
 * minutes since midnight. One time picker serves both the start and end rows, and
 * isEditingStartTime, set just before it opens, tells its callback which time to update.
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

public class YlSettingActivity extends BaseActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_interval_time)
    ItemRelativeLayout ir_interval_time;
    @BindView(R.id.ir_hr_auto_measure)
    ItemRelativeLayout ir_hr_auto_measure;

    private TimePickerView pvTimes;
    /**
     * Set in onClick just before pvTimes.show(); the picker callback reads it when a time is
     * confirmed to decide whether it becomes the start or the end.
     */
    private boolean isEditingStartTime;

    private boolean isOpenHrAutoMeasure;
    /**
     * Minutes since midnight, as is the end time; for example 9 * 60 = 540 means 09:00.
     */
    private int hrAutoMeasureStartTime;
    private int hrAutoMeasureEndTime;
    /**
     * Minutes between measurements; initView shows 0 as continuous measuring.
     */
    private int hrAutoMeasureIntervalTime;
    /**
     * Index 0 is the continue_measure label and the rest are digit strings; the interval picker's
     * selected index is an index into this list.
     */
    private List<String> intervalTimes;
    /**
     * Only read in this class, never assigned, so it keeps the int default 0, which is the
     * interval stored when the continuous entry is picked.
     */
    private int disable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_measure_xt_setting);
        // initView writes to the bound rows, so it runs only after the layout is set.
        initView();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#23CC96"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.blood_sugar));
    }

    /**
     * Builds the interval options, loads the four stored settings, and shows the switch icon and
     * interval text; the start and end rows get no text here.
     */
    public void initView() {
        initTimePicker();
        intervalTimes = new ArrayList<>();
        intervalTimes.add(getString(R.string.continue_measure));
        intervalTimes.add(String.valueOf(5));
        intervalTimes.add(String.valueOf(10));
        intervalTimes.add(String.valueOf(15));
        intervalTimes.add(String.valueOf(20));
        intervalTimes.add(String.valueOf(25));
        isOpenHrAutoMeasure = SPUtils.getBoolean(this, "IS_OPEN_HR_AUTO_MEASURE", false);
        hrAutoMeasureStartTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_START_TIME", 9 * 60);
        hrAutoMeasureEndTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_END_TIME", 18 * 60);
        // The default of 30 is not one of the list entries, so the interval picker falls back to
        // index 0 for it.
        hrAutoMeasureIntervalTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_INTERVAL_TIME", 30);

        ir_hr_auto_measure.setRightDrawable(isOpenHrAutoMeasure ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_interval_time.setRightDrawable(R.drawable.icon_next);
        if (hrAutoMeasureIntervalTime == 0) {
            ir_interval_time.setRightText(getString(R.string.continue_measure));
        } else {
            ir_interval_time.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), hrAutoMeasureIntervalTime));
        }
    }

    /**
     * Only the hour and minute columns are shown; the callback reads back just HOUR_OF_DAY and
     * MINUTE, so the date range only bounds the hidden date.
     */
    private void initTimePicker() {
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());
        pvTimes = new TimePickerBuilder(this, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            if (isEditingStartTime) {
                // For example, 14:35 gives 14 * 60 + 35 = 875.
                hrAutoMeasureStartTime = hour * 60 + minute;
                SPUtils.putInt(YlSettingActivity.this, "HR_AUTO_MEASURE_START_TIME", hrAutoMeasureStartTime);
            } else {
                hrAutoMeasureEndTime = hour * 60 + minute;
                SPUtils.putInt(YlSettingActivity.this, "HR_AUTO_MEASURE_END_TIME", hrAutoMeasureEndTime);
            }
            // The unchanged bound, the switch state and the interval are sent along with the
            // edited time, so the device always gets the full setting.
            CommandManager.getInstance(YlSettingActivity.this).sendMeasureDataCommand(
                    isOpenHrAutoMeasure,
                    hrAutoMeasureStartTime,
                    hrAutoMeasureEndTime,
                    hrAutoMeasureIntervalTime
            );
        }).setItemVisibleCount(5)
                .setType(new boolean[]{false, false, false, true, true, false})//分别对应年月日时分秒
                .setLabel("", "", "", getString(R.string.hour), getString(R.string.min), "")
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
    }

    /**
     * A new picker is built on each tap, so the preselected row always reflects the current
     * interval.
     */
    private void initNumberPicker() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // Digit-only entries are parsed as minutes; any other entry, such as the label at
            // index 0, sets the interval to disable and shows the continuous label.
            if (TextUtils.isDigitsOnly(intervalTimes.get(options1))) {
                hrAutoMeasureIntervalTime = Integer.parseInt(intervalTimes.get(options1));
                ir_interval_time.setRightText(String.format(Locale.ROOT, getString(R.string.minute_d), hrAutoMeasureIntervalTime));
            } else {
                hrAutoMeasureIntervalTime = disable;
                ir_interval_time.setRightText(getString(R.string.continue_measure));
            }

            SPUtils.putInt(YlSettingActivity.this, "HR_AUTO_MEASURE_INTERVAL_TIME", hrAutoMeasureIntervalTime);
            CommandManager.getInstance(YlSettingActivity.this).sendMeasureDataCommand(
                    isOpenHrAutoMeasure,
                    hrAutoMeasureStartTime,
                    hrAutoMeasureEndTime,
                    hrAutoMeasureIntervalTime
            );
        }).setItemVisibleCount(5)
                .setTitleText(getString(R.string.time_interval_min))
                .setLabels("", "", "")
                .setSelectOptions(hrAutoMeasureIntervalTime == disable ? 0 : Math.max(0, intervalTimes.indexOf(String.valueOf(hrAutoMeasureIntervalTime))))
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();

        // The options are supplied after build and before show, so the picker has its rows when it
        // opens.
        pvOptions.setPicker(intervalTimes);//一级选择器
        pvOptions.show();
    }

    @OnClick({R.id.ir_interval_time, R.id.ir_start_time, R.id.ir_end_time, R.id.ir_hr_auto_measure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ir_hr_auto_measure:

                // Disabled while the confirmation dialog is open so repeated taps cannot stack
                // dialogs. Both buttons and cancelling re-enable it.
                ir_hr_auto_measure.setClickable(false);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("信息提示")
                        .setMessage("是否需要设置自动测量？")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button changes anything: it inverts the
                                // current state rather than setting a fixed one, then updates the
                                // icon, saves and sends.
                                isOpenHrAutoMeasure = !isOpenHrAutoMeasure;
                                ir_hr_auto_measure.setRightDrawable(isOpenHrAutoMeasure ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                                SPUtils.putBoolean(YlSettingActivity.this, "IS_OPEN_HR_AUTO_MEASURE", isOpenHrAutoMeasure);
                                CommandManager.getInstance(YlSettingActivity.this).sendMeasureDataCommand(
                                        isOpenHrAutoMeasure,
                                        hrAutoMeasureStartTime,
                                        hrAutoMeasureEndTime,
                                        hrAutoMeasureIntervalTime
                                );
                                // Clicks are turned back on only after the command is sent.
                                ir_hr_auto_measure.setClickable(true);
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ir_hr_auto_measure.setClickable(true);
                    }
                }).setOnCancelListener(dialog -> ir_hr_auto_measure.setClickable(true)).show();
                break;
            case R.id.ir_interval_time:
                initNumberPicker();
                break;
            case R.id.ir_start_time:
                pvTimes.setTitleText(getString(R.string.start_time));
                Calendar calendarStart = Calendar.getInstance();
                // For example, 540 gives 540 / 60 = 9 and 540 % 60 = 0, so 09:00 is preselected;
                // the 1900-01-01 date matches the lower end of the picker's range.
                calendarStart.set(1900, 0, 1, hrAutoMeasureStartTime / 60, hrAutoMeasureStartTime % 60);
                pvTimes.setDate(calendarStart);
                // This must be set before show(), because the shared callback reads it only on
                // confirm.
                isEditingStartTime = true;
                pvTimes.show();
                break;
            case R.id.ir_end_time:
                pvTimes.setTitleText(getString(R.string.end_time));
                Calendar calendarEnd = Calendar.getInstance();
                calendarEnd.set(1900, 0, 1, hrAutoMeasureEndTime / 60, hrAutoMeasureEndTime % 60);
                pvTimes.setDate(calendarEnd);
                // Cleared here so a confirm after the end row was opened updates the end time,
                // even if the start row was opened before.
                isEditingStartTime = false;
                pvTimes.show();
                break;
        }
    }


}
