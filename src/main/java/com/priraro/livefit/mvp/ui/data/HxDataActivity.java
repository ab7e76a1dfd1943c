/*
 * Hosts the day, week and month Hx fragments and switches between them with a segment control
 * under a coloured top bar. onCreate sets the layout and then calls init. init styles the control,
 * fills mFragmentList, routes each tap to showAndHide in fl_fragment_container and finally selects
 * index 0.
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

public class HxDataActivity extends BaseActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    /**
     * The list index matches the segment index: 0 is day, 1 is week and 2 is month. It is null
     * until initFragments runs.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx);
        init();
    }

    @Override
    public void initTopbar() {

        // The bar uses the same #33DDCA as the segment control's background, with a white title.
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#33DDCA"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.hx));
    }

    private void init() {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#33DDCA"));
        segmentControl.setColors(colorStateList);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // This must run before the listener is attached, because the listener reads mFragmentList
        // by the tapped index.
        initFragments();
        segmentControl.setOnSegmentControlClickListener(index -> {
            // Only the class of the fragment at the tapped index is passed to showAndHide,
            // together with the container id.
            showAndHide(supportFragmentManager, R.id.fl_fragment_container, mFragmentList.get(index).getClass());
        });
        // Index 0 is selected after the listener is set, so any callback it fires finds the list
        // ready.
        segmentControl.setSelectedIndex(0);
    }

    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HxDayFragment());
        mFragmentList.add(new HxWeekFragment());
        mFragmentList.add(new HxMonthFragment());
    }
}
