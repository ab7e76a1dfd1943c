/*
 * Third period-data screen, asking how often the period comes. It offers the values 7 to 29 on a
 * wheel beneath the top bar, icon and prompt, with a grey note under the wheel and a next-step
 * button last, all made in code. The button stores the wheel's current value through SPUtils under
 * "jingqitime", opens JingqiData4Activity and finishes this screen. The line1 and line2 fields are
 * bound by JingqiData3Activity_ViewBinding, whose clicks relaunch this activity.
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
 * 经期数据3
 */
public class JingqiData3Activity extends BaseActivity {


    private List<Fragment> mFragmentList;

    public void init() {

    }

    private void initFragments() {

    }


    /**
     * Assigned only by JingqiData3Activity_ViewBinding, which looks the ids up among the window's
     * views.
     */
    @BindView(R.id.line1)
    LinearLayout linearLayout1;
    @BindView(R.id.line2)
    LinearLayout linearLayout2;


    /**
     * Either row starts a fresh copy of this same screen, whichever one was clicked.
     */
    @OnClick({R.id.line1, R.id.line2})
    public void onClick(View v) {

        Intent intent = new Intent(JingqiData3Activity.this, JingqiData3Activity.class);
        JingqiData3Activity.this.startActivity(intent);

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
        // One params object is shared by iconView and textView; textView2 gets its own copy.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Raw pixels. The later 13/36/13 dp margins apply only to textView2's copy.
        param.setMargins(0, 50, 0, 0);
        param.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView iconView = new ImageView(this);
        iconView.setImageResource(R.drawable.icon_shenglizhouqi);
        iconView.setLayoutParams(param);
        TextView textView = new TextView(this);

        // setText with a resource id resolves the string itself, so this matches the getString
        // calls used elsewhere.
        textView.setText(R.string.How_often_do_you_usually_have_your_menstrual_period);
        textView.setTextSize(18);

        textView.setTextColor(Color.BLACK);
        // Centers the text within the view's own width, which matters when the prompt wraps onto
        // several lines.
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setLayoutParams(param);

        TextView textView2 = new TextView(this);

        textView2.setText(R.string.The_cycle_starts_from_the_first_day_of_menstruation);
        // A copy, so the icon and first text keep their own margins.
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param2.gravity = Gravity.CENTER_HORIZONTAL;
        param2.setMargins(UiUtil.dip2px(this, 13), UiUtil.dip2px(this, 36), UiUtil.dip2px(this, 13), 0);


        textView2.setLayoutParams(param2);
        // The grey sets the explanatory note apart from the black prompt above.
        textView2.setTextColor(Color.parseColor("#959595"));

        // The order of the addView calls is the order on screen. textView2 is created earlier but
        // is only added after the wheel, so the note sits between the wheel and the button.
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(topBar);
        linearLayout.addView(iconView);
        linearLayout.addView(textView);

        WheelView wheelView = new WheelView(this);

        // The wheel is full width with a 50 top margin through UiUtil.dip2px, the same placement
        // as on the previous screen.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(0, UiUtil.dip2px(this, 50), 0, 0);
        wheelView.setLayoutParams(params2);

        List<Integer> data = new ArrayList<>();  //数据

        // The loop stops before 30, giving 23 values, 7 through 29. The wheel's first entry is 7.
        for (int i = 7; i < 30; i++){ //设置循环加入到list中
            data.add(i);
        }

        wheelView.setData(data);

        wheelView.setSelectedTextColor(Color.parseColor("#F75288"));

        linearLayout.addView(wheelView);

        // A full-width button, 50 tall, with 18/41/18 margins, every size passed through
        // UiUtil.dip2px.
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
                Intent intent = new Intent(JingqiData3Activity.this, JingqiData4Activity.class);
                // The cast holds because the data list holds only Integers. For example, the
                // wheel's third entry saves 9.
                Integer currentItem = (Integer) wheelView.getCurrentItem();

                // Saved before the next screen starts, so the value is already stored when
                // JingqiData4Activity runs.
                SPUtils.putInt(JingqiData3Activity.this,"jingqitime",currentItem);//经期时长
                JingqiData3Activity.this.startActivity(intent);


                // Finishing removes this screen from the back stack, so back from
                // JingqiData4Activity skips over it to whatever lies below. The two earlier
                // screens stay on the stack.
                JingqiData3Activity.this.finish();

            }
        });

        linearLayout.addView(textView2);
        linearLayout.addView(btu);


        // No scroll view wraps this layout; the vertical LinearLayout itself is the window
        // content.
        setContentView(linearLayout);


    }
}
