/*
 * First of the period-data screens. It builds its whole layout in code: a pink top bar, an icon, a
 * prompt, a time picker view and a month calendar, stacked inside a scroll view, with a next-step
 * button last. Tapping next turns the calendar's selected date into JSON, stores it through
 * SPUtils under "calendar", and opens JingqiData2Activity. The back arrow leaves the flow instead,
 * restarting MainActivity in a fresh task.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.IndexMonthView;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.themvp.base.BaseActivity;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.List;

/**
 * 经期数据1
 */
public class JingqiData1Activity extends BaseActivity {

    private List<Fragment> mFragmentList;


    public void init() {

    }

    private void initFragments() {

    }


    /**
     * No layout resource is inflated here. Every view is created and added in this method, so the
     * order of the addView calls below is the order on screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CommonTopBar topBar = new CommonTopBar(this);
        topBar.setUpNavigateMode(R.drawable.ic_back1);
        topBar.setTvTitle(getString(R.string.physiological_cycle));
        topBar.setBackground(Color.parseColor("#F75288"));
        topBar.setTitleColor(Color.WHITE);


        // A named reference to the activity for the back-button listener, where plain this would
        // mean the listener itself.
        JingqiData1Activity activity = this;
        topBar.iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("haha");
                Intent intent = new Intent(JingqiData1Activity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK wipes the current task before MainActivity
                // starts, so back from MainActivity cannot return to this data flow.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
            }
        });


        CalendarView calendarView = new CalendarView(this);
        // "#00000000" has zero alpha, so the first color passed is fully transparent.
        calendarView.setWeeColor(Color.parseColor("#00000000"), Color.BLACK);

        TimeClickView timeClickView = new TimeClickView(this);
        // The calendar draws its months with IndexMonthView instead of its default month view.
        calendarView.setMonthView(IndexMonthView.class);  //设置样式
        // One LayoutParams object serves both the icon and the prompt. Its 50 top margin is raw
        // pixels, unlike the UiUtil.dip2px values used for the button.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.setMargins(0, 50, 0, 0);
        // With MATCH_PARENT width both views span the row, so the prompt's own setGravity below is
        // what centers its text.
        param.gravity = Gravity.CENTER_HORIZONTAL;
        ImageView iconView = new ImageView(this);
        iconView.setImageResource(R.drawable.icon_shenglizhouqi);
        iconView.setLayoutParams(param);
        TextView textView = new TextView(this);
        textView.setText(getString(R.string.The_time_when_the_last_menstrual_period_started));
        textView.setTextSize(18);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(param);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);

        // A ScrollView takes only one direct child, so all content goes into a single vertical
        // LinearLayout that is added to it at the end.
        ScrollView scrollView = new ScrollView(this);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(topBar);
        linearLayout.addView(iconView);
        linearLayout.addView(textView);
        linearLayout.addView(timeClickView);
        linearLayout.addView(calendarView);

        // The button is a full-width bar, 50 tall, with 18/41/18 side and top margins, each passed
        // through UiUtil.dip2px.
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

                // These prints only write the selected year, month and day and the calendar's
                // current day to standard output; they do not change what is saved.
                System.out.println("calendarView==" + calendarView.getSelectedCalendar().getYear());
                System.out.println(calendarView.getSelectedCalendar().getMonth());
                System.out.println(calendarView.getSelectedCalendar().getDay());
                Calendar calendar1 = calendarView.getSelectedCalendar();
                System.out.println(calendarView.getCurDay());

                // fastjson writes the library Calendar's bean properties into one JSON string. It
                // is stored before the next screen is started.
                String calendarJson = JSONObject.toJSONString(calendar1);
                SPUtils.putString(JingqiData1Activity.this, "calendar", calendarJson);//生理周期     点击下一步之后保存


                // This activity is not finished, so back from the next screen returns here.
                Intent intent = new Intent(JingqiData1Activity.this, JingqiData2Activity.class);
                JingqiData1Activity.this.startActivity(intent);

            }
        });

        linearLayout.addView(btu);

        scrollView.addView(linearLayout);

        // The scroll view becomes the window content; the top bar sits inside the scrolled layout,
        // so it scrolls away with the rest.
        setContentView(scrollView);


    }


    /**
     * 初始化顶部导航栏
     */
    @Override
    public void initTopbar() {

    }

}
