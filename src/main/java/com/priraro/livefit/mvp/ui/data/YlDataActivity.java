/*
 * Shows the stress screen with a green top bar and a three-segment control that switches the
 * fragment in the container. onCreate sets the layout, then init colours the control, fills the
 * fragment list, sends segment clicks to BaseActivity.showAndHide and selects the first segment.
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

/**
 * Stress (Yl) data by day, week and month: the segment control switches between
 * YlDayFragment, YlWeekFragment and YlMonthFragment.
 */
public class YlDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init dereferences segmentControl, so it has to run after setContentView, once the views
        // are bound.
        setContentView(R.layout.activity_yl_data);
        init();
    }

    @Override
    public void initTopbar() {
        // Same green as the segment control's background in init, so the bar and the control
        // match.
        commonTopBar.setBackground(Color.parseColor("#23CC96"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.pressure));
        commonTopBar.setTitleColor(Color.WHITE);
    }

    public void init() {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#23CC96"));
        segmentControl.setColors(colorStateList);
        FragmentManager mFragmentManager = getSupportFragmentManager();
        initFragments();
        // Only a fragment's class reaches showAndHide, so the list instances serve here just to
        // map a segment index of 0, 1 or 2 to a class. An index of 3 or more would throw
        // IndexOutOfBoundsException.
        segmentControl.setOnSegmentControlClickListener(
                (index) -> showAndHide(mFragmentManager,
                        R.id.fl_fragment_container,
                        mFragmentList.get(index).getClass()));
        // Runs last, so the list and the listener already exist when a segment is selected.
        segmentControl.setSelectedIndex(0);
    }

    /**
     * Day, week, month: the order of the segments.
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new YlDayFragment());
        mFragmentList.add(new YlWeekFragment());
        mFragmentList.add(new YlMonthFragment());
    }
}
