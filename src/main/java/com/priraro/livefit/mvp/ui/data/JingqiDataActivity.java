/*
 * Shows the cycle entry screen from the activity_jingqi_data layout: a top bar, an image and two
 * tappable rows. The first row opens JingqiData1Activity and the second opens the calendar screen,
 * JingqiData4Activity.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import java.util.List;

public class JingqiDataActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.line1)
    LinearLayout linearLayout1;
    @BindView(R.id.line2)
    LinearLayout linearLayout2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jingqi_data);
        // init dereferences the bound views, so it must run after setContentView and after those
        // views have been bound.
        init();
    }

    private List<Fragment> mFragmentList;

    private void initFragments() {
    }

    /**
     * Gives the bound top bar a back icon, the cycle title, a pink background and white title
     * text; commonTopBar must already be bound.
     */
    @Override
    public void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvTitle(getString(R.string.physiological_cycle));
        commonTopBar.setBackground(Color.parseColor("#F75288"));
        commonTopBar.setTitleColor(Color.WHITE);
    }

    public void init() {


        imageView.setImageResource(R.drawable.icon_shenglizhouqi);

        // Each tap starts a new activity on top of this one; this screen stays on the stack.
        linearLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("跳转一");
                Intent intent = new Intent(JingqiDataActivity.this, JingqiData1Activity.class);
                JingqiDataActivity.this.startActivity(intent);
            }
        });

        linearLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("跳转二");
                Intent intent = new Intent(JingqiDataActivity.this, JingqiData4Activity.class);
                JingqiDataActivity.this.startActivity(intent);
            }
        });
    }
}
