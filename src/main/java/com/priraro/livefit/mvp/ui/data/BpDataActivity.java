/*
 * Hosts the blood-pressure screen: a top bar with a settings shortcut and a segment control.
 * onCreate sets the layout and calls init, which styles the control and builds a list of day, week
 * and month fragments. Each segment click passes the matching fragment class to showAndHide for
 * the fragment container, and index 0 is selected at start.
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
 * 血压数据
 */
public class BpDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bp_data);

        init();


    }

    @Override
    public void initTopbar() {
        commonTopBar.setBackground(Color.parseColor("#FF8730"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.blood_pressure));
        commonTopBar.setTitleColor(Color.WHITE);
        // The settings icon opens BpSettingActivity and finishes this activity, so going back from
        // settings does not return here.
        commonTopBar.setIvRight(R.drawable.icon_shezhi, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BpDataActivity.this, BpSettingActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void init() {

        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));

        segmentControl.setBackColor(Color.parseColor("#FF8730"));
        segmentControl.setColors(colorStateList);

        final FragmentManager fm = getSupportFragmentManager();
        // The list must exist before any click; a clicked position indexes it, so only positions 0
        // to 2 are valid.
        initFragments();

        // Only the class of the listed fragment goes to showAndHide; the list's instances serve to
        // supply that class.
        segmentControl.setOnSegmentControlClickListener(position -> showAndHide(fm, R.id.fl_fragment_container, mFragmentList.get(position).getClass()));

        // Runs after the listener is registered, so selecting index 0 can show the day fragment.
        segmentControl.setSelectedIndex(0);

    }

    /**
     * Order sets the segment mapping: 0 day, 1 week, 2 month.
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();

        mFragmentList.add(new BpDayFragment());
        mFragmentList.add(new BpWeekFragment());
        mFragmentList.add(new BpMonthFragment());

    }


}
