/*
 * Edits do-not-disturb settings: an on/off flag and start and end times stored as minutes since
 * midnight. initView loads the stored values, with defaults 540 (09:00) and 1080 (18:00), and
 * shows them on the rows. Row clicks toggle the flag or open one shared time picker preset to the
 * current value. The picker callback writes the result to whichever row the picker was shown for.
 * Only the tick button in the top bar stores the three values, sends them to the device through
 * CommandManager and closes the screen.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DisturbModeActivity extends BaseActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_disturb_mode)
    ItemRelativeLayout ir_disturb_mode;
    @BindView(R.id.ir_start_time)
    ItemRelativeLayout ir_start_time;
    @BindView(R.id.ir_end_time)
    ItemRelativeLayout ir_end_time;
    private TimePickerView pvTimes;

    private boolean isOpenDisturbMode;
    private int disturbModeStartTime;
    private int disturbModeEndTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disturb_mode);
        // initView reads the bound rows, so it must follow setContentView.
        initView();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.disturb_mode));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        commonTopBar.setIvRight(R.drawable.icon_tick_white, (v) -> {
            //保存修改之后的免打扰模式
            SPUtils.putBoolean(this, "IS_OPEN_DISTURB_MODE", isOpenDisturbMode);
            SPUtils.putInt(this, "DISTURB_MODE_START_TIME", disturbModeStartTime);
            SPUtils.putInt(this, "DISTURB_MODE_END_TIME", disturbModeEndTime);
            // Storage is written before the command is sent, so the stored values match what was
            // last sent to the device.
            CommandManager.getInstance(this).sendDisturbModeCommand(isOpenDisturbMode,disturbModeStartTime,disturbModeEndTime);
            finish();
        });
    }

    public void initView() {
        initTimePicker();
        isOpenDisturbMode = SPUtils.getBoolean(this, "IS_OPEN_DISTURB_MODE", false);
        // Minutes since midnight. 540 / 60 = 9 and 540 % 60 = 0, which displays as "09:00".
        disturbModeStartTime = SPUtils.getInt(this, "DISTURB_MODE_START_TIME", 540);
        disturbModeEndTime = SPUtils.getInt(this, "DISTURB_MODE_END_TIME", 1080);
        ir_disturb_mode.setRightDrawable(isOpenDisturbMode ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        ir_start_time.setRightText(String.format(Locale.ROOT, "%02d:%02d", disturbModeStartTime / 60, disturbModeStartTime % 60));
        ir_end_time.setRightText(String.format(Locale.ROOT, "%02d:%02d", disturbModeEndTime / 60, disturbModeEndTime % 60));
        ir_start_time.setRightDrawable(R.drawable.icon_next);
        ir_end_time.setRightDrawable(R.drawable.icon_next);
    }

    /**
     * 初始化时间控件
     */
    private void initTimePicker() {
        // 时间选择器
        Calendar startDate = Calendar.getInstance();
        // Only hours and minutes are shown, so the date range matters only in that the dates set
        // in onClick must fall inside it. 1900-01-01 is its lower bound.
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTime(new Date());

        pvTimes = new TimePickerBuilder(this, (date, v) -> { //选中事件回调
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int minute = calendar.get(Calendar.MINUTE);
            // v is the row passed to show(), so its id tells which time was edited. For example,
            // 22:30 stores 22 * 60 + 30 = 1350.
            switch (v.getId()) {
                case R.id.ir_start_time:
                    disturbModeStartTime = hour * 60 + minute;
                    ir_start_time.setRightText(String.format(Locale.ROOT, "%02d:%02d", hour, minute));
                    break;
                case R.id.ir_end_time:
                    disturbModeEndTime = hour * 60 + minute;
                    ir_end_time.setRightText(String.format(Locale.ROOT, "%02d:%02d", hour, minute));
                    break;
            }
        })
                .setItemVisibleCount(5)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("", "", "", getString(R.string.hour), getString(R.string.min), "")
                .setRangDate(startDate, endDate)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
    }

    @OnClick({R.id.ir_disturb_mode, R.id.ir_start_time, R.id.ir_end_time})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ir_disturb_mode:
                // Only changes local state and the icon. Nothing is stored until the tick is
                // pressed.
                isOpenDisturbMode = !isOpenDisturbMode;
                ir_disturb_mode.setRightDrawable(isOpenDisturbMode ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                break;
            case R.id.ir_start_time:
                pvTimes.setTitleText(getString(R.string.start_time));
                Calendar calendar = Calendar.getInstance();
                // Seeds the picker with the current value on 1900-01-01, inside the picker range.
                // For example, 1080 opens at 18:00. Start is not required to come before end, so
                // an overnight range is saved as chosen.
                calendar.set(1900, 0, 1, disturbModeStartTime / 60, disturbModeStartTime % 60);
                pvTimes.setDate(calendar);
                pvTimes.show(ir_start_time);
                break;
            case R.id.ir_end_time:
                pvTimes.setTitleText(getString(R.string.end_time));
                calendar = Calendar.getInstance();
                calendar.set(1900, 0, 1, disturbModeEndTime / 60, disturbModeEndTime % 60);
                pvTimes.setDate(calendar);
                pvTimes.show(ir_end_time);
                break;
        }
    }
}
