/*
 * Lets the user set six calibration readings in mmol/L, one per meal period, each with a time, and
 * sends the readings to a device command. init fills every row from SPUtils: keys xtz1 to xtz6
 * hold the readings and xtsj1 to xtsj6 hold the times. It also sets the fixed meal labels. Tapping
 * a reading row opens a ruler dialog through initOptionsPicker, and tapping a time row opens a
 * picker through showTime; both write back to that row's text and to the key for its row number 1
 * to 6. The top bar's complete action reads the six reading texts and passes them to
 * CommandManager as twelve bytes, whole part then fraction. The row texts are the shared state, so
 * the send uses whatever the dialogs or init last wrote there.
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
 * Each of the six rows is a triple of views sharing a suffix (none, then 2 to 6): ir_unit_setting
 * shows the time, ir_clear_cache the reading and ir_map_engine the fixed meal label. The suffix
 * matches the type number 1 to 6 that is passed to the dialogs.
 */
public class XtSetting1Activity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_unit_setting)
    ItemRelativeLayout ir_unit_setting;
    @BindView(R.id.ir_unit_setting2)
    ItemRelativeLayout ir_unit_setting2;
    @BindView(R.id.ir_unit_setting3)
    ItemRelativeLayout ir_unit_setting3;
    @BindView(R.id.ir_unit_setting4)
    ItemRelativeLayout ir_unit_setting4;
    @BindView(R.id.ir_unit_setting5)
    ItemRelativeLayout ir_unit_setting5;
    @BindView(R.id.ir_unit_setting6)
    ItemRelativeLayout ir_unit_setting6;
    @BindView(R.id.ir_map_engine)
    ItemRelativeLayout ir_map_engine;
    @BindView(R.id.ir_map_engine2)
    ItemRelativeLayout ir_map_engine2;
    @BindView(R.id.ir_map_engine3)
    ItemRelativeLayout ir_map_engine3;
    @BindView(R.id.ir_map_engine4)
    ItemRelativeLayout ir_map_engine4;
    @BindView(R.id.ir_map_engine5)
    ItemRelativeLayout ir_map_engine5;
    @BindView(R.id.ir_map_engine6)
    ItemRelativeLayout ir_map_engine6;
    @BindView(R.id.ir_clear_cache)
    ItemRelativeLayout ir_clear_cache;
    @BindView(R.id.ir_clear_cache2)
    ItemRelativeLayout ir_clear_cache2;
    @BindView(R.id.ir_clear_cache3)
    ItemRelativeLayout ir_clear_cache3;
    @BindView(R.id.ir_clear_cache4)
    ItemRelativeLayout ir_clear_cache4;
    @BindView(R.id.ir_clear_cache5)
    ItemRelativeLayout ir_clear_cache5;
    @BindView(R.id.ir_clear_cache6)
    ItemRelativeLayout ir_clear_cache6;
    /**
     * Holds the most recently built time picker; each call to showTime replaces it with a new one.
     */
    private OptionsPickerView pvOptions;
    private List<String> mapEngines;
    private int mapEngine;
    private MaterialDialog.Builder builder;
    private static final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE = 1;
    private XtEntryDao dbEntryDao;
    private List<String> list1;
    private List<BigDecimal> list2;

    private HxEntryDao hxEntryDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xt_jz);
        // init reads and writes the row views of the xt_jz layout, so it runs after
        // setContentView.
        init();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.Blood_glucose_calibration));
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#FC676E"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setTvColorRight(Color.WHITE);
        // The right-hand complete text is the only place where readings leave this screen; the
        // time rows are neither checked nor sent.
        commonTopBar.setTvRight(getString(R.string.complete), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All six reading rows must have text before anything is sent; if any one is
                // empty, only the empty-parameter toast appears and no command goes out.
                if (!TextUtils.isEmpty(ir_clear_cache.getRightText().getText().toString()) &&
                        !TextUtils.isEmpty(ir_clear_cache2.getRightText().getText().toString()) &&
                        !TextUtils.isEmpty(ir_clear_cache3.getRightText().getText().toString()) &&
                        !TextUtils.isEmpty(ir_clear_cache4.getRightText().getText().toString()) &&
                        !TextUtils.isEmpty(ir_clear_cache5.getRightText().getText().toString()) &&
                        !TextUtils.isEmpty(ir_clear_cache6.getRightText().getText().toString())) {

                    System.out.println("点击了====");

                    String value1 = ir_clear_cache.getRightText().getText().toString();
                    // The dot is escaped because split takes a regex, where a bare dot matches any
                    // character. "6.6" becomes ["6","6"] and "10.0" becomes ["10","0"]. Each value
                    // needs a dot with digits on both sides, and each part must parse as a byte
                    // (-128 to 127), or Byte.parseByte throws NumberFormatException. Ruler values
                    // are stored with String.valueOf(float), which always writes a dot.
                    String[] split = value1.split("\\.");
                    String value2 = ir_clear_cache2.getRightText().getText().toString();
                    String[] split1 = value2.split("\\.");

                    String value3 = ir_clear_cache3.getRightText().getText().toString();
                    String[] split2 = value3.split("\\.");
                    String value4 = ir_clear_cache4.getRightText().getText().toString();
                    String[] split3 = value4.split("\\.");

                    String value5 = ir_clear_cache5.getRightText().getText().toString();
                    String[] split4 = value5.split("\\.");
                    String value6 = ir_clear_cache6.getRightText().getText().toString();
                    String[] split5 = value6.split("\\.");

                    System.out.println("发送斜塘数据");
                    // Bytes go in row order, whole part then fraction for each row. For readings
                    // 5.0, 7.8, 6.1, 8.2, 6.0 and 9.4, the call receives 5,0,7,8,6,1,8,2,6,0,9,4.
                    CommandManager.getInstance(XtSetting1Activity.this).sendSyncXtDataCommand(Byte.parseByte(split[0]), Byte.parseByte(split[1])
                            , Byte.parseByte(split1[0]), Byte.parseByte(split1[1]), Byte.parseByte(split2[0]), Byte.parseByte(split2[1])
                            , Byte.parseByte(split3[0]), Byte.parseByte(split3[1]), Byte.parseByte(split4[0]), Byte.parseByte(split4[1])
                            , Byte.parseByte(split5[0]), Byte.parseByte(split5[1]));
                    // The toast follows as soon as the call returns; nothing here checks a result.
                    ToastUtils.showSingleToast(XtSetting1Activity.this, getString(R.string.complete));
                } else {
                    ToastUtils.showSingleToast(XtSetting1Activity.this, getString(R.string.Parameter_cannot_be_empty));
                }
            }
        });
    }

    private void init() {


        // Every time, reading and label row gets the same next-arrow icon on its right.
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

        // Readings and times saved by earlier dialogs are read back so the rows show them again
        // after a restart; the key with suffix n belongs to row n.
        String xtz1 = SPUtils.getString(this, "xtz1");
        String xtz2 = SPUtils.getString(this, "xtz2");
        String xtz3 = SPUtils.getString(this, "xtz3");
        String xtz4 = SPUtils.getString(this, "xtz4");
        String xtz5 = SPUtils.getString(this, "xtz5");
        String xtz6 = SPUtils.getString(this, "xtz6");

        String xtsj1 = SPUtils.getString(this, "xtsj1");
        String xtsj2 = SPUtils.getString(this, "xtsj2");
        String xtsj3 = SPUtils.getString(this, "xtsj3");
        String xtsj4 = SPUtils.getString(this, "xtsj4");
        String xtsj5 = SPUtils.getString(this, "xtsj5");
        String xtsj6 = SPUtils.getString(this, "xtsj6");

        // Only these stored readings, or later ruler picks, feed the send in initTopbar, so a
        // stored reading that is not in whole.fraction form fails there.
        ir_clear_cache.setRightText(xtz1);
        ir_clear_cache2.setRightText(xtz2);
        ir_clear_cache3.setRightText(xtz3);
        ir_clear_cache4.setRightText(xtz4);
        ir_clear_cache5.setRightText(xtz5);
        ir_clear_cache6.setRightText(xtz6);
        ir_unit_setting.setRightText(xtsj1);
        ir_unit_setting2.setRightText(xtsj2);
        ir_unit_setting3.setRightText(xtsj3);
        ir_unit_setting4.setRightText(xtsj4);
        ir_unit_setting5.setRightText(xtsj5);
        ir_unit_setting6.setRightText(xtsj6);
        // The meal labels are fixed strings set here; no click branch changes them.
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

        list2 = new ArrayList<>();
        BigDecimal start = new BigDecimal(4.5);
        while (start.compareTo(new BigDecimal(15)) <= 0) {
            list2.add(start);
            start = start.add(new BigDecimal("0.1"));
        }


    }

    /**
     * Opens a bottom ruler dialog for one reading row; type 1 to 6 selects the key xtz1 to xtz6
     * that the value is saved under.
     */
    private void initOptionsPicker(ItemRelativeLayout ir_clear_cache, int type) {
        RulerView rulerView = new RulerView(this);
        // The ruler covers 0 to 10 mmol/L and opens at 6.6 every time, not at the value the row
        // already shows.
        rulerView.setMaxScale(10);
        rulerView.setMinScale(0);
        rulerView.setFirstScale(6.6f);
        rulerView.setUnit("mmol/L");
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        layoutParams.gravity = Gravity.BOTTOM;
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(rulerView, true)
                .positiveText(getString(R.string.confirm))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // On confirm, the ruler's current scale becomes the row text via
                        // String.valueOf, such as "6.6", and that same text is stored. The send in
                        // initTopbar later splits exactly this text.
                        ir_clear_cache.setRightText(String.valueOf(rulerView.mCurrentScale));

                        // A type outside 1 to 6 updates only the row text, so that value is not
                        // restored the next time init runs.
                        if (1 == type) {
                            SPUtils.putString(XtSetting1Activity.this, "xtz1", String.valueOf(rulerView.mCurrentScale));
                        } else if (2 == type) {
                            SPUtils.putString(XtSetting1Activity.this, "xtz2", String.valueOf(rulerView.mCurrentScale));
                        } else if (3 == type) {
                            SPUtils.putString(XtSetting1Activity.this, "xtz3", String.valueOf(rulerView.mCurrentScale));
                        } else if (4 == type) {
                            SPUtils.putString(XtSetting1Activity.this, "xtz4", String.valueOf(rulerView.mCurrentScale));
                        } else if (5 == type) {
                            SPUtils.putString(XtSetting1Activity.this, "xtz5", String.valueOf(rulerView.mCurrentScale));
                        } else if (6 == type) {
                            SPUtils.putString(XtSetting1Activity.this, "xtz6", String.valueOf(rulerView.mCurrentScale));
                        }


                        dialog.dismiss();
                    }
                })
                .negativeText(getString(R.string.cancel))
                .show();
        // Applied to the shown dialog's window: full screen width, 500 raw pixels tall (not dp),
        // and anchored to the bottom edge.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 500);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

    }


    private void initOptionsPicker2(List list, ItemRelativeLayout ir_clear_cache) {
        OptionsPickerView build = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            ir_clear_cache.setRightText(String.valueOf(list.get(options1)));
        })
                .setSelectOptions(mapEngine)
                .setItemVisibleCount(5)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        build.setPicker(list);
        build.show();

    }

    /**
     * Dispatches taps from all eighteen row views. The six meal-label ids are bound here but fall
     * through to the default branch, so tapping them does nothing.
     */
    @OnClick({R.id.ir_unit_setting, R.id.ir_clear_cache, R.id.ir_map_engine, R.id.ir_unit_setting2, R.id.ir_clear_cache2, R.id.ir_map_engine2,

            R.id.ir_unit_setting3, R.id.ir_clear_cache3, R.id.ir_map_engine3,
            R.id.ir_unit_setting4, R.id.ir_clear_cache4, R.id.ir_map_engine4,
            R.id.ir_unit_setting5, R.id.ir_clear_cache5, R.id.ir_map_engine5,
            R.id.ir_unit_setting6, R.id.ir_clear_cache6, R.id.ir_map_engine6

    })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ir_unit_setting:
                // Time rows go to showTime and reading rows to initOptionsPicker, each with its
                // own view and row number 1 to 6. Pairing a view with another row's number would
                // store its value under the other row's key.
                showTime(ir_unit_setting, 1);
                break;
            case R.id.ir_clear_cache:
                initOptionsPicker(ir_clear_cache, 1);
                break;

            case R.id.ir_unit_setting2:
                showTime(ir_unit_setting2, 2);
                break;
            case R.id.ir_clear_cache2:
                initOptionsPicker(ir_clear_cache2, 2);
                break;
            case R.id.ir_unit_setting3:
                showTime(ir_unit_setting3, 3);
                break;
            case R.id.ir_clear_cache3:
                initOptionsPicker(ir_clear_cache3, 3);
                break;
            case R.id.ir_unit_setting4:
                showTime(ir_unit_setting4, 4);
                break;
            case R.id.ir_clear_cache4:
                initOptionsPicker(ir_clear_cache4, 4);
                break;
            case R.id.ir_unit_setting5:
                showTime(ir_unit_setting5, 5);
                break;
            case R.id.ir_clear_cache5:
                initOptionsPicker(ir_clear_cache5, 5);
                break;
            case R.id.ir_unit_setting6:
                showTime(ir_unit_setting6, 6);
                break;
            case R.id.ir_clear_cache6:
                initOptionsPicker(ir_clear_cache6, 6);
                break;
            default:
                break;
        }
    }


    /**
     * Opens a picker of time entries for one time row; type 1 to 6 selects the key xtsj1 to xtsj6
     * that the chosen text is saved under.
     */
    public void showTime(ItemRelativeLayout ir_unit_setting, int type) {
        // The entries from DemoDataProvider.getTimePeriod are copied into a List, which is what
        // setPicker takes.
        String[] timePeriod = DemoDataProvider.getTimePeriod(15);
        List<String> list = new ArrayList<>();
        for (String s : timePeriod) {
            list.add(s);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        System.out.println("当前日期字符串：" + sdf.format(date) + "。");
        // Today's date is captured once, when the picker opens, and is used as the prefix of
        // whatever entry is chosen.
        String format1 = sdf.format(date);

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {

                // The saved text is the date, a space, the chosen entry and ":00". The same string
                // is stored and shown on the row, so after a restart init shows it unchanged.
                String tx = format1 + " " + list.get(options1) + ":00";//设置显示的内容
                // As with the readings, a type outside 1 to 6 changes only the row text and
                // nothing is persisted.
                if (type == 1) {
                    SPUtils.putString(XtSetting1Activity.this, "xtsj1", tx);
                } else if (2 == type) {
                    SPUtils.putString(XtSetting1Activity.this, "xtsj2", tx);
                } else if (3 == type) {
                    SPUtils.putString(XtSetting1Activity.this, "xtsj3", tx);
                } else if (4 == type) {
                    SPUtils.putString(XtSetting1Activity.this, "xtsj4", tx);
                } else if (5 == type) {
                    SPUtils.putString(XtSetting1Activity.this, "xtsj5", tx);
                } else if (6 == type) {
                    SPUtils.putString(XtSetting1Activity.this, "xtsj6", tx);
                }
                ir_unit_setting.setRightText(tx);
            }
        })
                .setTitleText("时间点选择")
                .setSelectOptions(32)//初选择项
                .build();
        // A single column is set, so only options1 carries the selection in the listener above.
        pvOptions.setPicker(list);//时
        pvOptions.show();
    }


}
