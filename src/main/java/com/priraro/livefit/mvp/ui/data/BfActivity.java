/*
 * Hosts the blood-fat screen: a coloured top bar and a segment control that switches one container
 * between the day, week and month fragments. onCreate sets the layout, then runs init. init styles
 * the control, builds the three fragments and routes each segment tap to showAndHide with the
 * matching fragment class. The settings icon opens BfSettingActivity and finishes this activity.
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

public class BfActivity extends BaseActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.segmentControl)
    SegmentControl segmentControl;
    /**
     * Holds the fragments in segment order: index 0 is day, 1 is week and 2 is month. The click
     * listener indexes into this list, so the order must match the control's segments.
     */
    private List<Fragment> mFragmentList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bf);

        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(BfActivity.this.getString(R.string.blood_fat));
        commonTopBar.setBackground(Color.parseColor("#DD61FF"));
        commonTopBar.setTitleColor(Color.WHITE);
        // The right-hand icon starts the settings screen, then finish() removes this activity so
        // it is not left beneath settings.
        commonTopBar.setIvRight(R.drawable.icon_shezhi, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BfActivity.this,BfSettingActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    public void init(){
        // 背景颜色、文字颜色
        ColorStateList colors = ColorStateList.valueOf(Color.parseColor("#F6F6F6"));
        segmentControl.setBackColor(Color.parseColor("#DD61FF"));
        segmentControl.setColors(colors);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // The list must exist before any click reaches the listener, which reads
        // mFragmentList.get(index).
        initFragments();

        segmentControl.setOnSegmentControlClickListener(index -> {
            // Passes the chosen fragment's class, not the instance, together with the container id
            // to showAndHide.
            showAndHide(supportFragmentManager, R.id.fl_fragment_container, mFragmentList.get(index).getClass());
        });
        // 设置默认fragment
        segmentControl.setSelectedIndex(0);
    }

    /**
     * 初始化fragment
     */
    private void initFragments() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new BFDayFragment());
        mFragmentList.add(new BFWeekFragment());
        mFragmentList.add(new BFMonthFragment());
    }
}
