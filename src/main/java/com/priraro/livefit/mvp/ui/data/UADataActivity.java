/*
 * Uric-acid screen: a top bar with a settings shortcut above a three-way segment control. The
 * control switches the content container between day, week and month fragments. onCreate sets the
 * layout and runs init. init creates the fragment list, then routes each segment click to
 * showAndHide with the fragment class at that position, and opens on segment 0.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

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
 * <设备数据>
 * 尿酸详情
 *
 */

public class UADataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;//头布局
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;//展示页面数据

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uadata);
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.uric_acid));
        commonTopBar.setBackground(Color.parseColor("#C4E500"));
        commonTopBar.setTitleColor(Color.WHITE);
        // The settings icon opens UaSettingActivity and finishes this activity, so going back from
        // settings does not return here.
        commonTopBar.setIvRight(R.drawable.icon_shezhi, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UADataActivity.this,UaSettingActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }


    /**
     * Colours the segment control, builds the fragment list, registers the click listener and
     * selects the first segment.
     */
    public void init() {
        //选择色->白色
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#C4E500"));
        segmentControl.setColors(colorStateList);


        FragmentManager fragmentManager = getSupportFragmentManager();
        // Runs before the listener is registered, because the listener reads mFragmentList by
        // position.
        initFragments();
        // Only the class of the list element is passed on; position 0 maps to UaDayFragment, 1 to
        // UaWeekFragment and 2 to UaMonthFragment.
        segmentControl.setOnSegmentControlClickListener(position ->
                showAndHide(fragmentManager, R.id.fl_fragment_container,
                        mFragmentList.get(position).getClass()));
        segmentControl.setSelectedIndex(0);
    }

    /**
     * Order defines the segment mapping: day, week, month.
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new UaDayFragment());
        mFragmentList.add(new UaWeekFragment());
        mFragmentList.add(new UaMonthFragment());
    }

}
