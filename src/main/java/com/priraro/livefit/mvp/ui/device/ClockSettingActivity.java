/*
 * onCreate loads the alarm or builds a new one, then fills two cyclic wheels whose item index
 * equals the hour or minute value. chooseDays edits a working copy of the repeat mask through a
 * dialog. save copies the wheel positions and that mask into the entry, writes it to the database,
 * posts an event and closes the screen.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.databinding.ActivityClockSettingBinding;
import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.ClockEntry;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Adds or edits one alarm: hour and minute wheels, the repeat days (bit 0 = Monday … bit 6 =
 * Sunday) and a save button. An alarm to edit comes as Serializable "clockEntry" in the Bundle
 * extra "bundle"; a new one gets a UUID id and starts switched on. Saving stores it with
 * ClockEntryDao and posts UPDATE_CLOCK_REMINDER, on which ClockReminderActivity shows it and sends
 * the alarms to the watch.
 */
public class ClockSettingActivity extends AppCompatActivity {

    /**
     * Entry i labels repeat bit i. repeatText shows only the first three letters of each entry,
     * and the dialog shows the full names.
     */
    private static final String[] DAYS = {"Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday"};

    private ActivityClockSettingBinding binding;
    private ClockEntry clockEntry;
    /**
     * Holds only the seven low bits. It is copied into clockEntry only in save, so leaving without
     * saving drops any day changes.
     */
    private int repeat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClockSettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Alarm");

        Bundle bundle = getIntent().getBundleExtra("bundle");
        // instanceof is also false when the key is missing, so an absent or wrongly typed extra
        // falls back to a new alarm.
        if (bundle != null && bundle.getSerializable("clockEntry") instanceof ClockEntry) {
            clockEntry = (ClockEntry) bundle.getSerializable("clockEntry");
        } else {
            java.util.Calendar now = java.util.Calendar.getInstance();
            clockEntry = new ClockEntry(UUID.randomUUID().toString(), now.get(java.util.Calendar.HOUR_OF_DAY),
                    now.get(java.util.Calendar.MINUTE), 0, true);
        }
        // The mask drops bits above Sunday. For example, a stored 0xFF becomes 0x7F, which
        // repeatText shows as Every day.
        repeat = clockEntry.getRepeat() & 0x7F;

        binding.wvHour.setAdapter(new ArrayWheelAdapter<>(numbers(24)));
        binding.wvHour.setCyclic(true);
        // numbers(24) lists 00 to 23 in order, so setCurrentItem(hour) selects that hour and
        // getCurrentItem in save returns it unchanged.
        binding.wvHour.setCurrentItem(clockEntry.getHour());
        binding.wvMin.setAdapter(new ArrayWheelAdapter<>(numbers(60)));
        binding.wvMin.setCyclic(true);
        binding.wvMin.setCurrentItem(clockEntry.getMinute());

        binding.irCycle.setRightText(repeatText());
        binding.irCycle.setOnClickListener(v -> chooseDays());

        Button save = new Button(this);
        save.setText("Save");
        save.setTextColor(Color.WHITE);
        save.setBackgroundColor(Color.parseColor("#1CCC96"));
        save.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Converts 16 dp to pixels. At a display density of 2.0 this gives 32 px.
        int margin = (int) (16 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        binding.getRoot().addView(save, lp);
        save.setOnClickListener(v -> save());
    }

    private static List<String> numbers(int count) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Locale.ROOT keeps ASCII digits whatever the device language is, and %02d pads single
            // digits, so 7 becomes 07.
            list.add(String.format(Locale.ROOT, "%02d", i));
        }
        return list;
    }

    /**
     * Returns Once for an empty mask and Every day for all seven bits. Otherwise it joins the
     * short names in Monday-first order; for example, 0x15 (bits 0, 2 and 4) gives Mon Wed Fri.
     */
    private String repeatText() {
        if (repeat == 0) {
            return "Once";
        }
        if (repeat == 0x7F) {
            return "Every day";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            if ((repeat & (1 << i)) != 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(DAYS[i], 0, 3);
            }
        }
        return sb.toString();
    }

    /**
     * The dialog toggles a local array. repeat changes only when OK is pressed, and Cancel leaves
     * it as it was.
     */
    private void chooseDays() {
        boolean[] checked = new boolean[DAYS.length];
        for (int i = 0; i < DAYS.length; i++) {
            checked[i] = (repeat & (1 << i)) != 0;
        }
        new AlertDialog.Builder(this)
                .setTitle("Repeat")
                .setMultiChoiceItems(DAYS, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The mask is rebuilt from zero so that unchecked days are cleared as well as
                    // checked ones added.
                    repeat = 0;
                    for (int i = 0; i < DAYS.length; i++) {
                        if (checked[i]) {
                            repeat |= 1 << i;
                        }
                    }
                    binding.irCycle.setRightText(repeatText());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    private void save() {
        // The wheel indexes are stored directly as the hour and minute values.
        clockEntry.setHour(binding.wvHour.getCurrentItem());
        clockEntry.setMinute(binding.wvMin.getCurrentItem());
        clockEntry.setRepeat(repeat);
        ClockEntryDao clockEntryDao = AppApplication.getInstance().getDaoSession().getClockEntryDao();
        // greenDAO's insertOrReplace updates the row with the same primary key if there is one,
        // and otherwise inserts a new row.
        clockEntryDao.insertOrReplace(clockEntry);
        BaseEvent event = new BaseEvent(BaseEvent.EventType.UPDATE_CLOCK_REMINDER);
        // Listeners receive the saved entry itself, already updated with the new time and repeat
        // mask.
        event.setObject(clockEntry);
        EventBus.getDefault().post(event);
        finish();
    }
}
