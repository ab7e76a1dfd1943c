/*
 * Edits and applies the watch's automatic heart-rate measurement. onCreate loads the four saved
 * values (off, 09:00, 18:00 and 30 min by default), shows them and wires one listener per row. The
 * switch, each time picker and the interval dialog update their field and store it, then call
 * send. send redraws every row and passes all four values to CommandManager. The fields feed both
 * the display and the command.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import android.app.TimePickerDialog;

import com.priraro.livefit.R;
import com.priraro.livefit.databinding.ActivityAutoMeasureHrSettingBinding;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.SPUtils;

import java.util.Locale;

/**
 * Automatic heart-rate measurement on the watch: on/off, a daily window (start and end, minutes
 * since midnight) and the interval in minutes (0 = continuous). Each change is saved under the
 * HR_AUTO_MEASURE_* keys and sent to the watch at once with the whole setting.
 */
public class AutoMeasureHrSettingActivity extends AppCompatActivity {

    /**
     * Choices offered by the interval dialog, in minutes. A saved value outside this list is still
     * sent, but no dialog item is checked for it.
     */
    private static final int[] INTERVALS = {0, 5, 10, 15, 20, 25, 30, 60};

    private ActivityAutoMeasureHrSettingBinding binding;
    private boolean isOpenHrAutoMeasure;
    private int hrAutoMeasureStartTime;
    private int hrAutoMeasureEndTime;
    private int hrAutoMeasureIntervalTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAutoMeasureHrSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Heart rate auto measure");

        isOpenHrAutoMeasure = SPUtils.getBoolean(this, "IS_OPEN_HR_AUTO_MEASURE", false);
        // Defaults are minutes since midnight: 9 * 60 = 540 is 09:00, and 18 * 60 = 1080 is 18:00.
        hrAutoMeasureStartTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_START_TIME", 9 * 60);
        hrAutoMeasureEndTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_END_TIME", 18 * 60);
        hrAutoMeasureIntervalTime = SPUtils.getInt(this, "HR_AUTO_MEASURE_INTERVAL_TIME", 30);
        show();

        binding.irHrAutoMeasure.setOnClickListener(v -> {
            // Each tap flips the stored flag and sends at once, with no confirm step.
            isOpenHrAutoMeasure = !isOpenHrAutoMeasure;
            SPUtils.putBoolean(this, "IS_OPEN_HR_AUTO_MEASURE", isOpenHrAutoMeasure);
            send();
        });
        binding.irStartTime.setOnClickListener(v -> pickTime(true));
        binding.irEndTime.setOnClickListener(v -> pickTime(false));
        binding.irIntervalTime.setOnClickListener(v -> pickInterval());
    }

    private void show() {
        binding.irHrAutoMeasure.setRightDrawable(isOpenHrAutoMeasure ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        binding.irStartTime.setRightText(hhmm(hrAutoMeasureStartTime));
        binding.irEndTime.setRightText(hhmm(hrAutoMeasureEndTime));
        binding.irIntervalTime.setRightText(intervalText(hrAutoMeasureIntervalTime));
    }

    private static String hhmm(int minutes) {
        // For 570 minutes, 570 / 60 = 9 and 570 % 60 = 30, giving 09:30.
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }

    private static String intervalText(int interval) {
        return interval == 0 ? "Continuous" : interval + " min";
    }

    private void pickTime(boolean start) {
        int current = start ? hrAutoMeasureStartTime : hrAutoMeasureEndTime;
        // The picker opens on the current value split back into hours and minutes, in 24-hour
        // mode. Picking 7:45 stores 7 * 60 + 45 = 465.
        new TimePickerDialog(this, (view, hourOfDay, minute) -> {
            if (start) {
                hrAutoMeasureStartTime = hourOfDay * 60 + minute;
                SPUtils.putInt(this, "HR_AUTO_MEASURE_START_TIME", hrAutoMeasureStartTime);
            } else {
                hrAutoMeasureEndTime = hourOfDay * 60 + minute;
                SPUtils.putInt(this, "HR_AUTO_MEASURE_END_TIME", hrAutoMeasureEndTime);
            }
            // Only a confirmed pick reaches this callback, so cancelling the dialog sends nothing.
            send();
        }, current / 60, current % 60, true).show();
    }

    private void pickInterval() {
        String[] items = new String[INTERVALS.length];
        // Stays -1 if the saved interval isn't in INTERVALS, and -1 tells setSingleChoiceItems to
        // check no item.
        int checked = -1;
        for (int i = 0; i < INTERVALS.length; i++) {
            items[i] = intervalText(INTERVALS[i]);
            if (INTERVALS[i] == hrAutoMeasureIntervalTime) {
                checked = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("Interval")
                .setSingleChoiceItems(items, checked, (dialog, which) -> {
                    // which is the tapped row and matches the INTERVALS index, because items was
                    // built in the same order.
                    hrAutoMeasureIntervalTime = INTERVALS[which];
                    SPUtils.putInt(this, "HR_AUTO_MEASURE_INTERVAL_TIME", hrAutoMeasureIntervalTime);
                    send();
                    dialog.dismiss();
                })
                .show();
    }

    private void send() {
        // The rows are redrawn before the command goes out, so they show the new values first.
        show();
        CommandManager.getInstance(this).sendMeasureDataCommand(isOpenHrAutoMeasure,
                hrAutoMeasureStartTime, hrAutoMeasureEndTime, hrAutoMeasureIntervalTime);
    }
}
