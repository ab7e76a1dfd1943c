/*
 * Second period-data screen, asking how long the period lasts. It offers the integers 1 to 27 on a
 * wheel under a pink top bar, icon and prompt, all built in code. The next-step button reads the
 * wheel's current item, stores it through SPUtils under "jingqilong" and opens
 * JingqiData3Activity. The line1 and line2 fields and the onClick handler are wired by
 * JingqiData2Activity_ViewBinding, and that handler relaunches this same screen.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.priraro.livefit.R;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 经期数据2
 */
public class JingqiData2Activity extends BaseActivity {


    private List<Fragment> mFragmentList;

    public void init() {

    }

    private void initFragments() {

    }



    /**
     * Filled only when JingqiData2Activity_ViewBinding runs, which looks up R.id.line1 and
     * R.id.line2 among the window's views.
     */
    @BindView(R.id.line1)
    LinearLayout linearLayout1;
    @BindView(R.id.line2)
    LinearLayout linearLayout2;


    /**
     * Both bound rows share this handler. It ignores which view was clicked and starts a new
     * instance of this same activity on top of the current one.
     */
    @OnClick({R.id.line1, R.id.line2})
    public void onClick(View v) {

        Intent intent = new Intent(JingqiData2Activity.this, JingqiData2Activity.class);
        JingqiData2Activity.this.startActivity(intent);

    }

    /**
     * 初始化顶部导航栏
     */
    @Override
    public void initTopbar() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setUpNavigateMode(R.drawable.ic_back1);
        topBar.setTvTitle(getString(R.string.physiological_cycle));
        topBar.setBackground(Color.parseColor("#F75288"));
        topBar.setTitleColor(Color.WHITE);
        // One LayoutParams object is shared by the icon and the prompt. Both get wrap-content
        // size, horizontal centering in the vertical layout, and 13/36/13 margins through
        // UiUtil.dip2px.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(UiUtil.dip2px(this, 13), UiUtil.dip2px(this, 36), UiUtil.dip2px(this, 13), 0);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView iconView = new ImageView(this);
        iconView.setImageResource(R.drawable.icon_shenglizhouqi);
        iconView.setLayoutParams(param);
        TextView textView = new TextView(this);

        textView.setText(getString(R.string.How_long_does_your_menstrual_cycle_usually_last));
        textView.setTextSize(18);
        // Centers the lines inside the view's own width, which matters when the prompt wraps onto
        // several lines.
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(param);



        WheelView wheelView = new WheelView(this);

        // Values fill the wheel in order. The loop stops before 28, so the list runs 1 through 27,
        // giving 27 entries.
        List<Integer> data = new ArrayList<>();  //数据

        for (int i = 1; i < 28; i++){ //设置循环加入到list中
            data.add(i);
        }

        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, UiUtil.dip2px(this, 50), 0, 0);

        // Full width with a 50 top margin through UiUtil.dip2px, separating the wheel from the
        // prompt.
        wheelView.setLayoutParams(params2);

        wheelView.setData(data);

        // Only the item in the selection slot takes the pink used by the top bar and button.
        wheelView.setSelectedTextColor(Color.parseColor("#F75288"));


        // There is no scroll view on this screen; one vertical LinearLayout is set directly as the
        // window content.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(topBar);
        linearLayout.addView(iconView);
        linearLayout.addView(textView);
        linearLayout.addView(wheelView);




        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                UiUtil.dip2px(this, 50));
        params.setMargins(UiUtil.dip2px(this, 18), UiUtil.dip2px(this, 41), UiUtil.dip2px(this, 18), 0);

        Button btu = new Button(this);
        btu.setLayoutParams(params);
        btu.setBackgroundResource(R.drawable.btu);
        btu.setBackgroundColor(Color.parseColor("#F75288"));
        btu.setText(getString(R.string.next_step));
        btu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is built first, but the chosen value is saved before the activity is
                // started.
                Intent intent = new Intent(JingqiData2Activity.this, JingqiData3Activity.class);

                // The cast holds because the wheel was given only Integer values. For example,
                // with the wheel on its fifth entry the value saved is 5.
                Integer currentItem = (Integer) wheelView.getCurrentItem();
                System.out.println("currentItem===" + currentItem);
                SPUtils.putInt(JingqiData2Activity.this,"jingqilong",currentItem);//经期长

                // This screen stays on the back stack, so back from the next screen returns here.
                JingqiData2Activity.this.startActivity(intent);
            }
        });

        linearLayout.addView(btu);


        setContentView(linearLayout);

    }
}
