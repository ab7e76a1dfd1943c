/*
 * Settings screen that lets the user pick a map engine, open unit settings, wipe locally stored
 * health data, toggle this app's battery-optimization exemption, log out or ask for account
 * deletion. onCreate sets the layout and init reads the saved map-engine index and the system's
 * battery-exemption state to fill the rows. Every row click then goes through onClick, which
 * dispatches on the view id. The map-engine index is shared state: init loads it, the picker shows
 * it as the preselected option, and the picker callback writes it back. Both battery settings
 * screens are started for a result so onActivityResult can refresh the switch icon when the user
 * returns.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.DaoSession;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.ui.home.LoginActivity;
import com.priraro.livefit.util.CommDialogUtils;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;
import com.priraro.themvp.base.BaseActivity;
import com.jieli.component.utils.ToastUtil;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述　: 设置
 */
public class SettingActivity extends BaseActivity {

    /**
     * Position in mapEngines of the chosen engine, saved under MAP_ENGINE with 0 as the default,
     * so a first launch selects the first label.
     */
    private int mapEngine; //地图引擎
    /**
     * Picker labels in index order; the saved value is a position in this list, so reordering it
     * changes what stored values mean.
     */
    private List<String> mapEngines;

    /**
     * One request code for both battery screens, so onActivityResult refreshes the switch after
     * either of them.
     */
    private static final int REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE = 1;
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.ir_map_engine)
    ItemRelativeLayout ir_map_engine;
    @BindView(R.id.ir_unit_setting)
    ItemRelativeLayout ir_unit_setting;
    @BindView(R.id.ir_clear_cache)
    ItemRelativeLayout ir_clear_cache;
    @BindView(R.id.ir_whitelist)
    ItemRelativeLayout ir_whitelist;
    @BindView(R.id.logouttext)
    TextView logouttext;

    @BindView(R.id.account_cancellation)
    ItemRelativeLayout account_cancellation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // init writes to the row views, so it has to run after the layout is set.
        init();

    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.setting));
        commonTopBar.setTitleColor(Color.BLACK);
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
    }

    private void init() {
        ir_unit_setting.setRightDrawable(R.drawable.icon_next);
        ir_clear_cache.setRightDrawable(R.drawable.icon_next);
        mapEngines = new ArrayList<>();
        mapEngines.add("高德地图");
        mapEngines.add("Google地图");
        // Example: a stored 1 shows the second label, while nothing stored gives 0 and the first
        // label.
        mapEngine = SPUtils.getInt(this, "MAP_ENGINE", 0);
        ir_map_engine.setRightText(mapEngines.get(mapEngine));
        //电池优化
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The row is only shown from API 23, where the exemption exists; its icon reflects the
            // live system state, not a saved preference.
            ir_whitelist.setVisibility(View.VISIBLE);
            boolean is = SettingUtils.isIgnoringBatteryOptimizations(this);
            ir_whitelist.setRightDrawable(is ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        }
    }

    /**
     * Builds a new bottom-dialog picker on each call with the current index preselected; the
     * callback updates the field, the row text and the saved preference together so all three stay
     * in step.
     */
    private void initOptionsPicker() {
    /*条件选择器初始化，更多设置请参考文档
    OptionsPickerView，TimePickerView用法大同小异*/
        OptionsPickerView pickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            mapEngine = options1;
            // options1 is the position in mapEngines; options2 and options3 carry nothing because
            // only one level is supplied.
            ir_map_engine.setRightText(mapEngines.get(options1));
            SPUtils.putInt(this, "MAP_ENGINE", mapEngine);
        })
                .setTitleText("地图引擎")
                .setSelectOptions(mapEngine)
                .setItemVisibleCount(5)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();
        // Passing a single list gives a one-column picker.
        pickerView.setPicker(mapEngines);
        pickerView.show();
    }

    /**
     * 清除手机数据提示框
     */
    private void showClearCacheDialog(Context context) {
        // The wipe lives in the listener passed here: five DAO tables are emptied with deleteAll,
        // which removes every row, and then the saved sync times are reset.
        CommDialogUtils.showCommDialog(context,
                getString(R.string.clear_phone_data),
                getString(R.string.clear_phone_data_tip),
                getString(R.string.sure),
                getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //执行清除相关数据表和保存同步时间的SP数据
                        AppApplication appInstance = AppApplication.getInstance();
                        DaoSession daoSession = appInstance.getDaoSession();
                        //清除计数表
                        daoSession.getCurrentDataEntryDao().deleteAll();
                        //清除枚举步数表
                        daoSession.getStepEntryDao().deleteAll();
                        //清除睡眠
                        daoSession.getSleepOriginalEntryDao().deleteAll();
                        //清除户外运动
                        daoSession.getSportEntryDao().deleteAll();
                        //清除心率、压力、血氧表
                        daoSession.getDBEntryDao().deleteAll();
                        //清除保存的同步数据的最新同步时间
                        SharedPreferences sharedPreferences = context.getSharedPreferences("HealthSport", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Matching keys are set to 0 rather than removed, so later reads get a
                        // zero timestamp; any key that contains latest_sync_data_time_ anywhere in
                        // its name matches, and other HealthSport entries keep their values.
                        Map<String, ?> stringMap = sharedPreferences.getAll();
                        if (stringMap != null && !stringMap.isEmpty()) {
                            Set<String> keySet = stringMap.keySet();
                            for (String key : keySet) {
                                if (key.contains("latest_sync_data_time_")) {
                                    editor.putLong(key, 0L);
                                    editor.commit();
                                }
                            }
                        }
                        // Posted after the tables and sync times are cleared, so subscribers that
                        // reload see the empty data.
                        EventBus.getDefault().post(new BaseEvent(BaseEvent.EventType.CLEAR_PHONE_DATA));
                        dialog.dismiss();

                    }
                });

    }

    /**
     * One handler serves all six rows; the ids listed here must match the cases in the switch
     * below.
     */
    @OnClick({R.id.ir_map_engine, R.id.ir_unit_setting, R.id.ir_clear_cache, R.id.ir_whitelist, R.id.logouttext, R.id.account_cancellation})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ir_map_engine:
                initOptionsPicker();
                break;
            case R.id.ir_unit_setting:
                startAct(UnitSettingActivity.class);
                break;

            case R.id.ir_clear_cache:
                //清除手机数据
                showClearCacheDialog(this);
                break;
            case R.id.ir_whitelist:
                // If the app is already exempt, the general battery-optimization list opens;
                // otherwise the system prompt asks to exempt this package. Both paths come back
                // through onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (SettingUtils.isIgnoringBatteryOptimizations(this)) {
                        startBatteryOptimizationsActivity();
                    } else {
                        requestIgnoreBatteryOptimizations();
                    }
                }
                break;
            case R.id.logouttext:
                // Logout writes empty strings over the saved token and user instead of removing
                // the keys, then opens login and finishes this screen so Back does not return to
                // it.
                SPUtils.putString(this, "authori-zation", "");
                SPUtils.putString(this, "user", "");
                startAct(LoginActivity.class);
                finish();
                break;
            case R.id.account_cancellation:
                new MaterialDialog.Builder(this).content(getString(R.string.Whether_to_permanently_cancel_the_account)).positiveText(R.string.sure).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // The request is tagged with 1 for handler; the toast is shown here
                        // whatever the server replies.
                        HttpUtil.getAndToken(SettingActivity.this, "modelUser/delModelUserById", handler, 1);
                        ToastUtil.showToastShort(getString(R.string.Cancelled));
                    }
                }).negativeText(R.string.cancel).show();
                break;

            default:
                break;
        }
    }

    /**
     * Tied to the main looper, so any reply message is handled on the UI thread.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * 申请加入电池优化白名单
     */
    private void requestIgnoreBatteryOptimizations() {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        // The package: URI names this app as the one to exempt.
        intent.setData(Uri.parse("package:" + getPackageName()));
        // resolveActivity skips the launch on devices with no screen for this intent, and the
        // catch shows a not-supported toast if the launch itself fails; when nothing resolves, the
        // method does nothing.
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(intent, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE);
            } catch (Exception ex) {
                ToastUtils.showSingleToast(this, getString(R.string.device_no_support));
            }
        }
    }

    /**
     * 启动系统的省电管理界面
     */
    public void startBatteryOptimizationsActivity() {
        // This intent carries no data; it opens the system list where the user can change the
        // exemption for any app.
        Intent intent = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
            try {
                startActivityForResult(intent, REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE);
            } catch (Exception ex) {
                ToastUtils.showSingleToast(this, getString(R.string.device_no_support));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored and the state is read again from the system, because the user
        // may have declined or changed it.
        if (requestCode == REQUEST_IGNORE_BATTERY_OPTIMIZATIONS_CODE) {
            boolean isIgnoring = SettingUtils.isIgnoringBatteryOptimizations(this);
            ir_whitelist.setRightDrawable(isIgnoring ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        }
    }

}
