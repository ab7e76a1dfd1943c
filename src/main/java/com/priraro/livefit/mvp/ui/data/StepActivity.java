/*
 * Hosts the step screens: a SegmentControl switches between the day, week and month fragments in
 * R.id.fl_fragment_container, and a top-bar button opens a wheel picker for the daily step goal.
 * The chosen goal is saved under "TARGET_STEP_COUNT" and posted on the default EventBus. The
 * public isMetric and targetStep fields are read by the fragments, such as StepDayFragment,
 * through their host activity.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StepActivity extends BaseActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    /**
     * Read from "is_metric" at the end of init; fragments read it when they show distances.
     */
    public boolean isMetric;
    /**
     * The daily goal, 8000 unless a stored value exists; the picker keeps it current, so fragments
     * that compute a percent use the latest goal.
     */
    public int targetStep;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_step);
        Log.e("StepActivity", "onCreate");
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setBackground(Color.parseColor("#1CCC96"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setTvTitle(getString(R.string.step));
        commonTopBar.setIvRight(R.drawable.icon_target_white, view -> {
            showTargetStepDialog();
        });
    }

    private void init() {
        int defaultColor = Color.parseColor("#F6F6F6");
        ColorStateList colors = ColorStateList.valueOf(defaultColor);
        segmentControl.setBackColor(Color.parseColor("#1CCC96"));
        segmentControl.setColors(colors);
        final FragmentManager fm = getSupportFragmentManager();
        initFragments();
        targetStep = SPUtils.getInt(this, "TARGET_STEP_COUNT", 8000);
        // Segment indexes 0, 1 and 2 map to the day, week and month fragments in mFragmentList
        // order; showAndHide receives the fragment's class, not the instance.
        segmentControl.setOnSegmentControlClickListener(index -> showAndHide(fm, R.id.fl_fragment_container, mFragmentList.get(index).getClass()));
        // If this selection fires the listener, mFragmentList must already exist, which is why
        // initFragments runs earlier.
        segmentControl.setSelectedIndex(0);
        isMetric = SPUtils.getBoolean(this, "is_metric", true);
    }

    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new StepDayFragment());
        mFragmentList.add(new StepWeekFragment());
        mFragmentList.add(new StepMonthFragment());
    }

    private void showTargetStepDialog() {
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Barlow-Medium.ttf");
        List<Integer> stepList = new ArrayList<>();
        // Choices run from 4000 to 30000 in steps of 1000, which is 27 values; the default 8000
        // sits at index 4.
        for (int i = 4; i <= 30; i++) {
            stepList.add(i * 1000);
        }
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            // options1 is the index of the chosen wheel row in stepList.
            targetStep = stepList.get(options1);
            //返回的分别是三个级别的选中位置
            SPUtils.putInt(this, "TARGET_STEP_COUNT", targetStep);
            BaseEvent stepTargetEvent = new BaseEvent(BaseEvent.EventType.UPDATE_TARGET_STEP);
            stepTargetEvent.setObject(targetStep);
            // Subscribers get the new goal as the event's object after it is already stored, so a
            // later read of the preference agrees with the event.
            EventBus.getDefault().post(stepTargetEvent);
        }).setTitleText(getString(R.string.goal_step))
                .setTextColorCenter(getResources().getColor(R.color.stepGreen))
                .setDividerColor(getResources().getColor(R.color.stepGreen))
                .setLineSpacingMultiplier(2.4f)
                .setItemVisibleCount(7)
                .setTypeface(font)
                .setDialogGravity(Gravity.BOTTOM)
                .isDialog(true)
                .build();
        pvOptions.setPicker(stepList);
        // Opens the wheel on the current goal by its position in stepList.
        pvOptions.setSelectOptions(stepList.indexOf(targetStep));
        pvOptions.show();
    }
}
