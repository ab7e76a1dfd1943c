/*
 * Hosts a screen whose segment control switches one fragment container among three fragments.
 * onCreate sets the layout and then calls init. init colors the segment control, fills
 * mFragmentList, and registers a listener that turns a segment index into the class of the
 * fragment at that list position, passed to showAndHide. It then selects index 0. The list is
 * filled before that selection so any callback it triggers finds its entry.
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

public class HrDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    /**
     * The list order is the segment mapping: index 0, 1 and 2 pick the first, second and third
     * entry. An index of 3 or more would make get throw IndexOutOfBoundsException.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hr_data);
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setBackground(Color.parseColor("#FF5C4D"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.heart_rate));
        commonTopBar.setTitleColor(Color.WHITE);
    }

    public void init() {
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#FF5C4D"));
        segmentControl.setColors(colorStateList);
        // Captured by the click lambda, so every segment click reuses this same manager.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        initFragments();
        // Each segment index shows the fragment at the same position in mFragmentList
        segmentControl.setOnSegmentControlClickListener(
                (index) -> showAndHide(mFragmentManager,
                        R.id.fl_fragment_container,
                        mFragmentList.get(index).getClass()));
        // Runs last, so the list and the listener already exist when the first segment is
        // selected.
        segmentControl.setSelectedIndex(0);
    }

    private void initFragments() {
        // Builds a fresh list on each call; clicks use only each entry's class, never the instance
        // stored here.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new HrDayFragment());
        mFragmentList.add(new HrWeekFragment());
        mFragmentList.add(new HrMonthFragment());
    }
}
