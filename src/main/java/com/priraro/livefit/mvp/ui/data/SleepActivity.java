/*
 * Shows sleep data through a three-segment control that swaps fragments inside
 * fl_fragment_container. Segment positions map to list positions: 0 is day, 1 is week and 2 is
 * month. init must run after setContentView because it uses the bound topbar and segment views. It
 * then builds the fragment list before registering the click listener that indexes into that list.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SleepActivity extends BaseActivity {
    private List<Fragment> mFragmentList;

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set first because init and initTopbar use the @BindView fields.
        setContentView(R.layout.activity_sleep);
        init();
    }

    @Override
    public void initTopbar() {
        // The purple here matches the segment control's background set in init.
        commonTopBar.setBackground(Color.parseColor("#726EFF"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.sleep));
        commonTopBar.setTitleColor(Color.WHITE);
    }

    /**
     * Segment colours are set first, then the fragments are created. The listener is registered
     * next and reads mFragmentList on every click.
     */
    private void init(){
        ColorStateList t=ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#726EFF"));
        segmentControl.setColors(t);
        final FragmentManager manager = getSupportFragmentManager();
        initFragments();
        segmentControl.setOnSegmentControlClickListener(index -> {
            // Only the fragment's class is passed to showAndHide, not the instance in the list. An
            // index of 3 or more would throw IndexOutOfBoundsException.
            showAndHide(manager, R.id.fl_fragment_container, mFragmentList.get(index).getClass());
        });
        // Selects the first segment, the day view, when the screen opens.
        segmentControl.setSelectedIndex(0);
    }

    private void initFragments() {
        mFragmentList = new ArrayList<>();
        SleepDayFragment fragment1=new SleepDayFragment();
        mFragmentList.add(fragment1);
        SleepWeekFragment fragment2=new SleepWeekFragment();
        mFragmentList.add(fragment2);
        SleepMonthFragment fragment3=new SleepMonthFragment();
        mFragmentList.add(fragment3);
    }
}
