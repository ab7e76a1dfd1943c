/*
 * Shows a screen with a top bar and a segment control and gives both the same accent color.
 * onCreate sets the layout and then calls init to style the segment control. initTopbar sets the
 * back icon, title and colors of the top bar.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;
import com.priraro.themvp.base.BaseActivity;

public class XdDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xd_data);
        // init runs after setContentView so that the layout holding segmentControl is in place
        // before it is styled.
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.electrocardiogram));
        // This matches the back color given to segmentControl in init, so the bar and the control
        // share one color.
        commonTopBar.setBackground(Color.parseColor("#F7528E"));
        commonTopBar.setTitleColor(Color.WHITE);
    }

    public void init() {
        // ColorStateList.valueOf gives one color for every state, so the segments' text color does
        // not change with selection or press.
        ColorStateList colorStateList = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#F7528E"));
        segmentControl.setColors(colorStateList);
    }
}
