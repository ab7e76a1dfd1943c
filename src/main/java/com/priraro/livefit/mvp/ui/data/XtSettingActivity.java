/*
 * Collects six blood glucose calibration points, each pairing a fixed meal-period label with a
 * chosen time of day and a reading in mmol/L, and hands the readings to CommandManager's sync
 * command. onClick routes row taps by view id: time rows go to showTime, and reading rows go to
 * initOptionsPicker. Both store their result under an SPUtils key ending in the row index 1 to 6
 * and also write it into the row's right-hand text. The Complete action in the top bar reads the
 * six readings back from that displayed text, not from the preferences, splits each at the decimal
 * point into two bytes, and closes the screen after sending.
 */
package com.priraro.livefit.mvp.ui.data;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.DemoDataProvider;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xui.widget.picker.RulerView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Each index n, from 1 (no suffix) to 6, has three bound rows: ir_map_engine n shows the fixed
 * meal-period label, ir_unit_setting n the chosen time, and ir_clear_cache n the chosen reading.
 */
public class XtSettingActivity extends BaseActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    /**
     * Time picker built by showTime; each call replaces the instance held here.
     */
    private OptionsPickerView pvOptions;
    @BindView(R.id.ir_unit_setting)
    ItemRelativeLayout ir_unit_setting;
    @BindView(R.id.ir_clear_cache)
    ItemRelativeLayout ir_clear_cache;
    @BindView(R.id.ir_map_engine)
    ItemRelativeLayout ir_map_engine;
    @BindView(R.id.ir_unit_setting2)
    ItemRelativeLayout ir_unit_setting2;
    @BindView(R.id.ir_clear_cache2)
    ItemRelativeLayout ir_clear_cache2;
    @BindView(R.id.ir_map_engine2)
    ItemRelativeLayout ir_map_engine2;
    @BindView(R.id.ir_unit_setting3)
    ItemRelativeLayout ir_unit_setting3;
    @BindView(R.id.ir_clear_cache3)
    ItemRelativeLayout ir_clear_cache3;
    @BindView(R.id.ir_map_engine3)
    ItemRelativeLayout ir_map_engine3;
    @BindView(R.id.ir_unit_setting4)
    ItemRelativeLayout ir_unit_setting4;
    @BindView(R.id.ir_clear_cache4)
    ItemRelativeLayout ir_clear_cache4;
    @BindView(R.id.ir_map_engine4)
    ItemRelativeLayout ir_map_engine4;
    @BindView(R.id.ir_unit_setting5)
    ItemRelativeLayout ir_unit_setting5;
    @BindView(R.id.ir_clear_cache5)
    ItemRelativeLayout ir_clear_cache5;
    @BindView(R.id.ir_map_engine5)
    ItemRelativeLayout ir_map_engine5;
    @BindView(R.id.ir_unit_setting6)
    ItemRelativeLayout ir_unit_setting6;
    @BindView(R.id.ir_clear_cache6)
    ItemRelativeLayout ir_clear_cache6;
    @BindView(R.id.ir_map_engine6)
    ItemRelativeLayout ir_map_engine6;

    /**
     * Ascending BigDecimal values from 4.5 to 15, filled in init.
     */
    private List<BigDecimal> list2;
    /**
     * Position that initOptionsPicker2 preselects in its list.
     */
    private int mapEngine;
    private List<String> mapEngines;
    private static final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE = 1;

    private MaterialDialog.Builder builder;

    /**
     * Both DAOs come from the application's shared DaoSession in init.
     */
    private HxEntryDao hxEntryDao;
    private XtEntryDao dbEntryDao;
    /**
     * Meal-period labels in the same order as rows 1 to 6, filled in init.
     */
    private List<String> list1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init runs only after the layout is set, because it writes into the row views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xt_jz);
        init();
    }


    /**
     * Styles the bar and attaches the Complete action, which is the only place the collected
     * readings leave this screen.
     */
    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.Blood_glucose_calibration));
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#FC676E"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvColorRight(Color.WHITE);
        commonTopBar.setTvRight(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks only the six reading rows; time rows may still be blank when the command
                // is sent.
                if (!TextUtils.isEmpty(ir_clear_cache.getRightText().getText().toString()) && !TextUtils.isEmpty(ir_clear_cache2.getRightText().getText().toString())
                        && !TextUtils.isEmpty(ir_clear_cache3.getRightText().getText().toString()) && !TextUtils.isEmpty(ir_clear_cache4.getRightText().getText().toString())
                        && !TextUtils.isEmpty(ir_clear_cache5.getRightText().getText().toString()) && !TextUtils.isEmpty(ir_clear_cache6.getRightText().getText().toString())){
                    System.out.println("点击了====");
                    // Each reading text is split at the literal dot, so text such as "6.6" gives
                    // "6" and "6". Both parts must exist and fit a byte (-128 to 127), or the
                    // indexing or Byte.parseByte throws.
                    String[] ss = ir_clear_cache.getRightText().getText().toString().split("\\.");
                    String[] ss1 = ir_clear_cache2.getRightText().getText().toString().split("\\.");
                    String[] ss2 = ir_clear_cache3.getRightText().getText().toString().split("\\.");
                    String[] ss3 = ir_clear_cache4.getRightText().getText().toString().split("\\.");
                    String[] ss4 = ir_clear_cache5.getRightText().getText().toString().split("\\.");
                    String[] ss5 = ir_clear_cache6.getRightText().getText().toString().split("\\.");

                    System.out.println("发送斜塘数据");
                    // Arguments go in row order 1 to 6, with each reading's integer part followed
                    // by its fractional digits, twelve bytes in all.
                    CommandManager.getInstance(XtSettingActivity.this)
                            .sendSyncXtDataCommand(Byte.parseByte(ss[0])
                                    , Byte.parseByte(ss[1]),Byte.parseByte(ss1[0]),Byte.parseByte(ss1[1]),Byte.parseByte(ss2[0]),Byte.parseByte(ss2[1])
                                    ,Byte.parseByte(ss3[0]),Byte.parseByte(ss3[1]),Byte.parseByte(ss4[0]),Byte.parseByte(ss4[1]),Byte.parseByte(ss5[0]),Byte.parseByte(ss5[1]));

                    ToastUtils.showSingleToast(XtSettingActivity.this,getString(R.string.complete));

                    // The screen closes right after the send, so the toast is the only
                    // confirmation shown.
                    finish();

                } else {
                    // If any of the six readings is blank, nothing is sent and the screen stays
                    // open.
                    ToastUtils.showSingleToast(XtSettingActivity.this, getString(R.string.Parameter_cannot_be_empty));
                }
            }
        });
    }

    /**
     * Prepares the static parts of the screen: row arrows, the six meal-period labels, DAO handles
     * and the two value lists.
     */
    private void init() {
        ir_unit_setting.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache.setRightDrawable(R.drawable.icon_next);
        ir_map_engine.setRightDrawable(R.drawable.icon_next);

        ir_unit_setting2.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache2.setRightDrawable(R.drawable.icon_next);
        ir_map_engine2.setRightDrawable(R.drawable.icon_next);
        ir_unit_setting3.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache3.setRightDrawable(R.drawable.icon_next);
        ir_map_engine3.setRightDrawable(R.drawable.icon_next);
        ir_unit_setting4.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache4.setRightDrawable(R.drawable.icon_next);
        ir_map_engine4.setRightDrawable(R.drawable.icon_next);
        ir_unit_setting5.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache5.setRightDrawable(R.drawable.icon_next);
        ir_map_engine5.setRightDrawable(R.drawable.icon_next);
        ir_unit_setting6.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache6.setRightDrawable(R.drawable.icon_next);
        ir_map_engine6.setRightDrawable(R.drawable.icon_next);

        // Label rows are fixed text; their clicks match no case in onClick, so they never open a
        // picker.
        ir_map_engine.setRightText(getString(R.string.fasting));
        ir_map_engine2.setRightText(getString(R.string.after_breakfast));
        ir_map_engine3.setRightText(getString(R.string.before_lunch));
        ir_map_engine4.setRightText(getString(R.string.after_lunch));
        ir_map_engine5.setRightText(getString(R.string.before_dinner));
        ir_map_engine6.setRightText(getString(R.string.after_dinner));

        dbEntryDao = AppApplication.getInstance().getDaoSession().getXtEntryDao();
        hxEntryDao = AppApplication.getInstance().getDaoSession().getHxEntryDao();

        list1 = new ArrayList<>();

        list1.add(getString(R.string.fasting));
        list1.add(getString(R.string.after_breakfast));
        list1.add(getString(R.string.before_lunch));
        list1.add(getString(R.string.after_lunch));
        list1.add(getString(R.string.before_dinner));
        list1.add(getString(R.string.after_dinner));

        // values from 4.5 to 15 in steps of 0.1
        list2 = new ArrayList<>();
        // Starting from 4.5, which a double holds exactly, and adding an exact 0.1 each pass keeps
        // the steps free of rounding. compareTo ignores scale, so the final 15.0 still counts as
        // equal to 15 and is included. That gives (15 - 4.5) / 0.1 + 1 = 106 values.
        BigDecimal al=new BigDecimal(4.5);
        while (al.compareTo(new BigDecimal(15))<=0) {
            list2.add(al);
            al=al.add(new BigDecimal("0.1"));
        }
    }

    /**
     * Opens a ruler from 3 to 15 mmol/L that starts at 6.6. The parameter shadows the
     * ir_clear_cache field, so confirm writes into whichever row the caller passed.
     */
    private void initOptionsPicker(ItemRelativeLayout ir_clear_cache, int type) {
        RulerView rulerView = new RulerView(this);
        rulerView.setMaxScale(15);
        rulerView.setMinScale(3);
        rulerView.setFirstScale(6.6f);
        rulerView.setUnit("mmol/L");

        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        param.gravity = Gravity.BOTTOM;


        // Cancel only closes the dialog; the row and the preferences change only on confirm.
        MaterialDialog dialog = new MaterialDialog.Builder(XtSettingActivity.this)
                .customView(rulerView, true)
                .positiveText(getString(R.string.confirm))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The displayed text is what the Complete action later parses, so its
                        // format decides the bytes that are sent.
                        ir_clear_cache.setRightText(String.valueOf(rulerView.mCurrentScale));
                        // type picks the preference key xtz1 to xtz6. Any other value still
                        // updates the row but stores nothing.
                        if (1 == type) {
                            SPUtils.putString(XtSettingActivity.this, "xtz1", String.valueOf(rulerView.mCurrentScale));
                        } else if (2 == type) {
                            SPUtils.putString(XtSettingActivity.this, "xtz2", String.valueOf(rulerView.mCurrentScale));
                        } else if (3 == type) {
                            SPUtils.putString(XtSettingActivity.this, "xtz3", String.valueOf(rulerView.mCurrentScale));
                        } else if (4 == type) {
                            SPUtils.putString(XtSettingActivity.this, "xtz4", String.valueOf(rulerView.mCurrentScale));
                        }
                        else if (5 == type) {
                            SPUtils.putString(XtSettingActivity.this, "xtz5", String.valueOf(rulerView.mCurrentScale));
                        }
                        else if (6 == type) {
                            SPUtils.putString(XtSettingActivity.this, "xtz6", String.valueOf(rulerView.mCurrentScale));
                        }


                        dialog.dismiss();
                    }
                })

                .negativeText(getString(R.string.cancel))
                .show();
        // Applied after show, so the shown dialog's window becomes a full-width, 500-pixel-high
        // sheet at the bottom of the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Generic single-column picker: it writes String.valueOf of the chosen element into the given
     * row, preselects position mapEngine and shows five items at a time as a bottom dialog.
     */
    private void initOptionsPicker2(List list, ItemRelativeLayout ir_clear_cache) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            ir_clear_cache.setRightText(String.valueOf(list.get(options1)));
        })
                .setSelectOptions(mapEngine)
                .setItemVisibleCount(5)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        pvOptions.setPicker(list);
        pvOptions.show();
    }

    /**
     * Only the reading and time rows have cases below; each passes its own row and index 1 to 6,
     * so the index always matches the row's suffix.
     */
    @OnClick({R.id.ir_clear_cache, R.id.ir_unit_setting, R.id.ir_map_engine,
            R.id.ir_clear_cache2, R.id.ir_unit_setting2, R.id.ir_map_engine2,
            R.id.ir_clear_cache3, R.id.ir_unit_setting3, R.id.ir_map_engine3,
            R.id.ir_clear_cache4, R.id.ir_unit_setting4, R.id.ir_map_engine4,
            R.id.ir_clear_cache5, R.id.ir_unit_setting5, R.id.ir_map_engine5,
            R.id.ir_clear_cache6, R.id.ir_unit_setting6, R.id.ir_map_engine6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ir_clear_cache:
                initOptionsPicker(ir_clear_cache, 1);
                break;
            case R.id.ir_clear_cache2:
                initOptionsPicker(ir_clear_cache2, 2);
                break;
            case R.id.ir_clear_cache3:
                initOptionsPicker(ir_clear_cache3, 3);
                break;
            case R.id.ir_clear_cache4:
                initOptionsPicker(ir_clear_cache4, 4);
                break;
            case R.id.ir_clear_cache5:
                initOptionsPicker(ir_clear_cache5, 5);
                break;
            case R.id.ir_clear_cache6:
                initOptionsPicker(ir_clear_cache6, 6);
                break;
            case R.id.ir_unit_setting:
                showTime(ir_unit_setting,1);
                break;
            case R.id.ir_unit_setting2:
                showTime(ir_unit_setting2,2);
                break;
            case R.id.ir_unit_setting3:
                showTime(ir_unit_setting3,3);
                break;
            case R.id.ir_unit_setting4:
                showTime(ir_unit_setting4,4);
                break;
            case R.id.ir_unit_setting5:
                showTime(ir_unit_setting5,5);
                break;
            case R.id.ir_unit_setting6:
                showTime(ir_unit_setting6,6);
                break;
        }
    }

    /**
     * Builds a one-column picker from DemoDataProvider.getTimePeriod(15). On selection it stores
     * and shows a timestamp string for slot type.
     */
    public void showTime(ItemRelativeLayout ir_unit_setting,int type){
        String[] timePi = DemoDataProvider.getTimePeriod(15);
        List<String> list = new ArrayList<String>();
        for (String item : timePi) {
            list.add(item);
        }

        // Today's date is captured once, when the picker is built, and every selection from this
        // picker uses that date.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//设置日期格式
        Date date = new Date();// new Date()为获取当前系统时间
        System.out.println("当前日期字符串：" + formatter.format(date) + "。");
        String format = formatter.format(date);
        // The picker opens with position 32 preselected.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The result is today's date, a space, the picked item and ":00".
                String s = format+" "+list.get(options1) + ":00";
                // type picks the key xtsj1 to xtsj6; for other values the row text is still set
                // but nothing is stored.
                if(type==1){
                    SPUtils.putString(XtSettingActivity.this, "xtsj1", s);
                }else if(2==type){
                    SPUtils.putString(XtSettingActivity.this, "xtsj2", s);
                }else if(3==type){
                    SPUtils.putString(XtSettingActivity.this, "xtsj3", s);
                }else if(4==type){
                    SPUtils.putString(XtSettingActivity.this, "xtsj4", s);
                }else if(5==type){
                    SPUtils.putString(XtSettingActivity.this, "xtsj5", s);
                }else if(6==type){
                    SPUtils.putString(XtSettingActivity.this, "xtsj6", s);
                }

                ir_unit_setting.setRightText(s);
            }

        })
                .setTitleText("时间点选择")
                .setSelectOptions(32)//设置默认选中项
                .build();
        // A single list gives a one-level picker, so only options1 is meaningful in the listener.
        pvOptions.setPicker(list);//一级选择器

        pvOptions.show();

    }
}
