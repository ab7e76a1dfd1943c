/*
 * Shows blood-oxygen data as day, week and month pages. A segment control switches between them,
 * and each tap index picks the fragment at that index in mFragmentList. The list has to be built
 * before the control's listener can run, because the listener indexes into it.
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

public class BoDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bo_data);
        // init runs after setContentView because it uses the segment control and the fragment
        // container from that layout.
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setBackground(Color.parseColor("#33DDCA"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.blood_oxygen));
        commonTopBar.setTitleColor(Color.WHITE);
    }

    /**
     * The fragments are built before the click listener is set, and the listener is set before
     * index 0 is selected, so the first selection can already find a fragment to show.
     */
    public void init() {
        ColorStateList textColors = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#33DDCA"));
        segmentControl.setColors(textColors);
        FragmentManager fm = getSupportFragmentManager();

        initFragments();
        // showAndHide gets the fragment's class, not the instance. Index 0, 1 and 2 stand for day,
        // week and month, matching the order in initFragments.
        segmentControl.setOnSegmentControlClickListener(index ->
                showAndHide(fm, R.id.fl_fragment_container, mFragmentList.get(index).getClass())
        );
        segmentControl.setSelectedIndex(0);
    }

    /**
     * The list order must match the segment order, because the tap index is used directly as the
     * list position.
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new BoDayFragment());
        mFragmentList.add(new BoWeekFragment());
        mFragmentList.add(new BoMonthFragment());
    }
}
