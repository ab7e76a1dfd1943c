/*
 * Shows blood sugar data as three fragments in one container, switched by a segment control under
 * a styled top bar. onCreate sets the layout and then calls init, which styles the segment
 * control, fills mFragmentList and wires each segment click to showAndHide with the class of the
 * fragment at that index. The first segment is selected last, after the list exists. The top bar's
 * right icon opens XtSettingActivity and closes this screen.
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

public class XtDataActivity extends BaseActivity {
    /**
     * Segment index maps to list position: 0 is Xt1Fragment, 1 is Xt2Fragment, 2 is Xt3Fragment.
     */
    private List<Fragment> mFragmentList;

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xt_data);
        init();
    }


    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.blood_sugar));
        commonTopBar.setBackground(Color.parseColor("#FC676E"));
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setIvRight(R.drawable.icon_shezhi, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(XtDataActivity.this, XtSettingActivity.class);
                startActivity(intent);
                // Finishing here removes this screen from the back stack, so leaving the settings
                // screen does not return to it.
                finish();
            }
        });
    }

    public void init() {
        ColorStateList colors = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#FC676E"));
        segmentControl.setColors(colors);
        // The fragment manager is captured once so that the click lambda reuses it for every
        // segment change.
        FragmentManager fm = getSupportFragmentManager();
        initFragments();
        // Only the fragment's class is passed, not the instance in the list; an index outside 0 to
        // 2 would make get throw IndexOutOfBoundsException.
        segmentControl.setOnSegmentControlClickListener(index -> showAndHide(fm, R.id.fl_fragment_container, mFragmentList.get(index).getClass()));
        // Runs after initFragments, so a lookup by index already finds a fragment.
        segmentControl.setSelectedIndex(0);
    }

    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new Xt1Fragment());
        mFragmentList.add(new Xt2Fragment());
        mFragmentList.add(new Xt3Fragment());
    }


}
