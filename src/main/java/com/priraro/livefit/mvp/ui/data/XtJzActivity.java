/*
 * Builds a blood sugar calibration screen entirely in code, with no XML layout: a title bar, a
 * card with three tappable fields and a row of two buttons. The value field opens a 0 to 10 mmol/L
 * ruler in a bottom dialog, the time field opens a date-time picker and the state field opens a
 * picker over six meal-time labels. Each picker writes its choice back into the tapped TextView.
 * The chosen state index is kept in a field so the picker reopens on it.
 */
package com.priraro.livefit.mvp.ui.data;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.github.mikephil.charting.charts.LineChart;
import com.priraro.livefit.R;
import com.priraro.livefit.util.UiUtil;
import com.xuexiang.xui.utils.XToastUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.RulerView;
import com.xuexiang.xui.widget.picker.widget.TimePickerView;
import com.xuexiang.xui.widget.picker.widget.builder.TimePickerBuilder;
import com.xuexiang.xui.widget.picker.widget.configure.TimePickerType;
import com.xuexiang.xui.widget.picker.widget.listener.OnTimeSelectChangeListener;
import com.xuexiang.xutil.data.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class XtJzActivity extends AppCompatActivity {

    /**
     * Kept so that the anonymous listeners below can pass this activity as their Context.
     */
    private Activity activity;

    private String[] mSexOption;
    /**
     * Index into mSexOption of the last chosen state; it starts at 0, so the first opening of the
     * picker highlights the first label.
     */
    private int sexSelectOption = 0;


    private LineChart chart;





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        TitleBar titleBar = new TitleBar(activity);
        titleBar.setTitle("血糖校准");
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setLeftVisible(true);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayout linearLayout5 = new LinearLayout(this);
        linearLayout5.setOrientation(LinearLayout.VERTICAL);


        TextView textView = new TextView(activity);
        textView.setText("请选择血糖值mmol/L");
        TextView text = new TextView(activity);
        text.setText("6.0");
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        text.setBackgroundResource(R.drawable.bg_card_white_16_shape);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new ruler is built on every tap, always starting at 6.6, whatever the value
                // text currently shows.
                RulerView rulerView = new RulerView(activity);
                rulerView.setMaxScale(10);
                rulerView.setMinScale(0);
                rulerView.setFirstScale(6.6f);
                rulerView.setUnit("mmol/L");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        500);
                params.gravity = Gravity.BOTTOM;

               MaterialDialog dialog= new MaterialDialog.Builder(activity).customView(rulerView, true)
                        .positiveText( getString(R.string.confirm)).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // On confirm, the ruler's current scale is written back as text, so a
                        // float 6.6f shows as "6.6".
                        text.setText(String.valueOf(rulerView.mCurrentScale));
                        dialog.dismiss();
                    }
                }).negativeText(getString(R.string.cancel)).show();





                // The dialog returned by show() is then resized to full width and 500 raw pixels,
                // not dp, and pinned to the bottom, so it looks like a sheet.
                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, 500);
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        });
        // This one params object is set on both textView2 and text3, giving each a top margin of
        // 20 dp converted to pixels.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, UiUtil.dip2px(activity, 20.0f), 0, 0);
        TextView text2 = new TextView(activity);
        text2.setText("2023-08-09 19:37:00");

        TextView textView2 = new TextView(activity);
        textView2.setText("请选择测量时间");
        textView2.setLayoutParams(layoutParams);
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);



        // The pattern matches the initial text in text2, and each time change is written back in
        // this same format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Calendar startDate = Calendar.getInstance();
                // The picker starts from the time now shown in text2, so reopening it resumes at
                // the last chosen time.
                startDate.setTime(DateUtils.string2Date(text2.getText().toString(),DateUtils.yyyyMMddHHmmss.get()));


                // Confirming only shows a toast. text2 is updated by the change listener on every
                // scroll, before the user confirms.
                TimePickerView pvTime = new TimePickerBuilder(activity, (date, view) -> {
                    XToastUtils.toast(DateUtils.date2String(date, DateUtils.yyyyMMddHHmmss.get()));

                }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        text2.setText(sdf.format(date));

                    }
                }).setType(TimePickerType.ALL).setTitleText("时间选择").setOutSideCancelable(false).setDate(startDate).build();
                pvTime.show();

            }
        });

        // Six meal-time labels in fixed order; the picker reports the chosen position as options1,
        // which indexes this array.
        mSexOption = new String[]{getString(R.string.fasting), getString(R.string.after_breakfast),getString(R.string.before_lunch),
                getString(R.string.after_lunch),getString(R.string.before_dinner),getString(R.string.after_dinner)};

        text2.setBackgroundResource(R.drawable.bg_card_white_16_shape);
        text2.setGravity(Gravity.CENTER_HORIZONTAL);
        TextView text3 = new TextView(activity);

        text3.setText("请选择测量状态");
        text3.setLayoutParams(layoutParams);
        TextView text4 = new TextView(activity);
        text4.setText("午餐后");
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The selection callback shows the chosen label and stores its index, and
                // setSelectOptions preselects the previous choice on the next opening.
                com.xuexiang.xui.widget.picker.widget.OptionsPickerView pvOptions = new com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder(activity,
                        (view, options1, options2, options3) -> {
                           text4.setText( mSexOption[options1]);
                           sexSelectOption=options1;
                            return false;
                        })

                        .setSelectOptions(sexSelectOption)
                        .build();
                // The six labels are supplied after build, as a single column.
                pvOptions.setPicker(mSexOption);
                pvOptions.show();



            }
        });
        text3.setGravity(Gravity.CENTER_HORIZONTAL);
        text4.setGravity(Gravity.CENTER_HORIZONTAL);
        text4.setBackgroundResource(R.drawable.bg_card_white_16_shape);


        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        // The order of addView sets the card's rows from top to bottom: value prompt, value, time
        // prompt, time, state prompt, state.
        linearLayout5.addView(textView);
        linearLayout5.addView(text);
        linearLayout5.addView(textView2);
        linearLayout5.addView(text2);
        linearLayout5.addView(text3);
        linearLayout5.addView(text4);
        CardView cardView = new CardView(activity);
        cardView.addView(linearLayout5);
        // Root column: title bar, then the card, then the horizontal row holding the two buttons;
        // it becomes the whole content view.
        LinearLayout linearLayout = new LinearLayout(activity);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(titleBar);
        linearLayout.addView(cardView);
        Button button = new Button(activity);
        button.setText("取消");
        Button button1 = new Button(activity);
        button1.setText("确定");
        LinearLayout linearLayout1 = new LinearLayout(activity);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.addView(button);
        linearLayout1.addView(button1);
        linearLayout.addView(linearLayout1);
        linearLayout.setBackgroundColor(Color.WHITE);
        setContentView(linearLayout);
    }

}
