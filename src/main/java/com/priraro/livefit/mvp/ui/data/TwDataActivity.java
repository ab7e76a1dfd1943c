/*
 * Sets up a screen with an orange top bar that has back navigation, and a three-segment control
 * that swaps views inside one container. init builds the fragment list first, then sets the
 * segment listener, then selects segment 0. The listener turns a segment index into the class of
 * the fragment stored at that index. It passes that class to showAndHide along with
 * fl_fragment_container. The list order therefore decides which segment opens TwDayFragment,
 * TwWeekFragment or TwMonthFragment.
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

public class TwDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    /**
     * Index i holds the fragment for segment i: 0 is TwDayFragment, 1 is TwWeekFragment, 2 is
     * TwMonthFragment. It stays null until initFragments runs.
     */
    private List<Fragment> mFragmentList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tw_data);
        // init works on segmentControl, which is part of the layout set just above, so it must
        // come after setContentView.
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.temperature));
        // Same orange as the segment background set in init, so the bar and the segments match.
        commonTopBar.setBackground(Color.parseColor("#FC7B17"));
        commonTopBar.setTitleColor(Color.WHITE);

    }

    /**
     * 配置分页.
     */
    public void init() {
        // valueOf builds a single-colour list, so every segment state gets the same near-white
        // text.
        ColorStateList textColorPrimary = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#FC7B17"));
        segmentControl.setColors(textColorPrimary);
        FragmentManager fm = getSupportFragmentManager();
        // The list must exist before the listener below can fire, because the listener indexes it
        // directly. An index outside 0 to 2 would throw IndexOutOfBoundsException.
        initFragments();
        // Only the class of the stored fragment is passed on, not the instance, together with the
        // id of the container to show it in.
        segmentControl.setOnSegmentControlClickListener(index -> {
            // 显示和隐藏Fragment
            showAndHide(fm, R.id.fl_fragment_container, mFragmentList.get(index).getClass());
        });
        //设置默认值
        segmentControl.setSelectedIndex(0);
    }


    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new TwDayFragment());
        mFragmentList.add(new TwWeekFragment());
        mFragmentList.add(new TwMonthFragment());
    }
}
