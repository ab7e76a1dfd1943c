/*
 * Drives the device tab. It shows whether a wearable is connected, along with its name, battery
 * level and firmware version, and it shows or hides feature entries according to the device's
 * capability bits. State is shared through the AppApplication singleton (isConnected,
 * batteryPercent, deviceFuncs, firmwareVersion, macAddress) and through BleService's static
 * myDevice. Local settings such as time format, vibration count and auto-sync live in SPUtils
 * preferences. A tap either opens a settings activity or sends a command through the
 * CommandManager singleton, and nearly every entry first checks isConnected. init must run first,
 * because it sets mManager, the loading dialog and the classic Bluetooth pairing dialog that
 * onConnectChange, onClick and setEvent later use, while EventBus messages decide when that
 * pairing dialog is offered.
 */
package com.priraro.livefit.mvp.ui.home;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.Constant;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MessageEvent;
import com.priraro.livefit.di.component.DaggerDeviceComponent;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.contract.DeviceContract;
import com.priraro.livefit.mvp.presenter.DevicePresenter;
import com.priraro.livefit.mvp.presenter.MainPresenter;
import com.priraro.livefit.mvp.ui.device.AddContactActivity;
import com.priraro.livefit.mvp.ui.device.AlbumActivity;
import com.priraro.livefit.mvp.ui.device.AudioActivity;
import com.priraro.livefit.mvp.ui.device.AutoMeasureHrSettingActivity;
import com.priraro.livefit.mvp.ui.device.BookActivity;
import com.priraro.livefit.mvp.ui.device.ClockReminderActivity;
import com.priraro.livefit.mvp.ui.device.DialCenterActivity;
import com.priraro.livefit.mvp.ui.device.DisturbModeActivity;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.livefit.mvp.ui.device.MingpianActivity;
import com.priraro.livefit.mvp.ui.device.MsgReminderActivity;
import com.priraro.livefit.mvp.ui.device.MusicActivity;
import com.priraro.livefit.mvp.ui.device.QianbaoActivity;
import com.priraro.livefit.mvp.ui.device.ScanDeviceActivity;
import com.priraro.livefit.mvp.ui.device.ScreenSettingActivity;
import com.priraro.livefit.mvp.ui.device.SedentaryReminderActivity;
import com.priraro.livefit.mvp.ui.device.TakePhotoActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.BluetoothUtil;
import com.priraro.livefit.util.CommDialogUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.priraro.livefit.widget.layout.ItemLeftDrawableLayout;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.listener.IGameGSensor;
import com.tenmeter.smlibrary.listener.IGameListItemClickListener;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DeviceFragment extends BaseMvpFragment<DevicePresenter> implements DeviceContract.View {
    @BindView(R.id.ll_statue_connect)
    LinearLayout llStatueConnect;
    @BindView(R.id.ll_statue_unconnect)
    LinearLayout llStatueUnConnect;
    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_connect_state)
    TextView tv_connect_state;
    @BindView(R.id.tv_battery_level)
    TextView tv_battery_level;
    @BindView(R.id.tv_connect_layout)
    LinearLayout tv_connect_layout;
    @BindView(R.id.tv_unconnect)
    TextView tv_unconnect;
    @BindView(R.id.tv_mingpian)
    TextView tvMingpian;
    @BindView(R.id.tv_qianbao)
    TextView tvQianbao;
    @BindView(R.id.tv_screen_setting)
    ItemLeftDrawableLayout screenIldy;
    @BindView(R.id.tv_add_contact)
    ItemLeftDrawableLayout tv_add_contact;
    @BindView(R.id.ir_find_device)
    TextView tvFind;
    @BindView(R.id.tvDianzishu)
    TextView tvDianzishu2;
    @BindView(R.id.tvPhoto)
    TextView tvPhoto2;
    @BindView(R.id.tvYinyue)
    TextView tvYinyue2;
    @BindView(R.id.tvluyin)
    TextView tvluyin2;
    @BindView(R.id.tv_app_market)
    TextView tv_app_market;
    /**
     * These four tiles are not bound from the layout; init builds them in code, gives each its own
     * click handler and hides three of them, while updateDeviceInfo shows or hides the bound
     * tvDianzishu, tvPhoto, tvYinyue and tvluyin views instead.
     */
    LinearLayout dianzishu;
    LinearLayout luyin;
    LinearLayout tvYinyue;
    LinearLayout llPhoto;
    @BindView(R.id.iv_auto_sync_switch)
    ImageView iv_auto_sync_switch;
    @BindView(R.id.ir_vibrate_setting)
    ItemLeftDrawableLayout ir_vibrate_setting;
    @BindView(R.id.ir_time_system)
    ItemLeftDrawableLayout ir_time_system;
    @BindView(R.id.ir_disturb)
    ItemLeftDrawableLayout disturbIldy;
    @BindView(R.id.ir_msg_reminder)
    ItemLeftDrawableLayout msgIldy;
    @BindView(R.id.ir_clock_reminder)
    ItemLeftDrawableLayout clockIldy;
    @BindView(R.id.ir_sedentary_reminder)
    ItemLeftDrawableLayout sedentaryIldy;
    @BindView(R.id.ir_firmware_update)
    ItemLeftDrawableLayout ir_firmware_update;
    @BindView(R.id.ir_restore_factory)
    ItemLeftDrawableLayout restoreIldy;
    @BindView(R.id.ir_hr_auto_measure)
    ItemLeftDrawableLayout ir_hr_auto_measure;
    @BindView(R.id.ir_band_take_photo)
    TextView tvPaizhao;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.img_hot_watch1)
    ImageView img_hot_watch1;
    @BindView(R.id.img_hot_watch2)
    ImageView img_hot_watch2;
    @BindView(R.id.img_hot_watch3)
    ImageView img_hot_watch3;
    @BindView(R.id.layout55)
    LinearLayout linearLayout55;

    @BindView(R.id.ll_games)
    LinearLayout mLlGames;

    /**
     * Mirrors the "vibrate_count" preference; the picker in showVibrateSettingDialog only offers
     * values from 1 to 10.
     */
    private int vibrateCount;// 震动次数 默认3次
    /**
     * Mirrors the "TIME_SYSTEM" preference and doubles as the picker row index: 0 selects the
     * 24-hour label and 1 the 12-hour label.
     */
    private int timeSystem;//时间制式，默认24小时

    /**
     * Mirrors the "is_auto_sync_daya" preference; onClick flips it and writes it back under that
     * exact key, so the read in init and the write in onClick must keep the same spelling.
     */
    private boolean isAutoSyncData;//是否自动同步数据
    private boolean isUpdate = true;
    private boolean isUpdate2 = true;

    /**
     * Created once in init and shared by the pairing confirm, the disconnect flow and setEvent;
     * callers that need a particular text call updateMessage before show, and the pairing confirm
     * shows it with whatever message was set last.
     */
    public MiniLoadingDialog mMiniLoadingDialog;


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // inject(this) fills this fragment's injected members from a component built on the
        // app-wide component plus this fragment as the contract's view, so it has to run before
        // anything uses those members.
        DaggerDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself; attaching here as well would make that later add fail, since the view
        // would already have a parent.
        return inflater.inflate(R.layout.fragment_device, container, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden){
            if (AppApplication.getInstance().isConnected)
                mManager.getBatteryCommand();
        }
    }

    /**
     * Assigned in init from the CommandManager singleton and null until then, so every command
     * path here assumes init has already run.
     */
    private CommandManager mManager;

    @Override
    public void onDestroy() {
        // The isRegistered check keeps this unregister balanced with the single register in init,
        // even when init never ran.
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }


    @Override
    public void init() {
        ImageView imageView = new ImageView(mContext);
        imageView.setImageResource(R.drawable.sb_yysc_dzs);
        TextView textView = new TextView(mContext);
        textView.setText(getString(R.string.e_book));
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        dianzishu = new LinearLayout(mContext);
        dianzishu.setOrientation(LinearLayout.VERTICAL);
        dianzishu.addView(imageView);
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The same params1 object, with its 8dp top margin separating the label from the icon, is
        // reused for the music label below.
        params1.setMargins(0, UiUtil.dip2px(mContext, 8), 0, 0);
        textView.setLayoutParams(params1);
        textView.setTextSize(14);
        dianzishu.addView(textView);
        // Each code-built tile repeats the same gate: with no connection it only shows the
        // unconnect_device toast, otherwise it opens the matching activity.
        dianzishu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(BookActivity.class);
            }
        });


        ImageView imageView1 = new ImageView(mContext);
        imageView1.setImageResource(R.drawable.sb_yysc_music);
        TextView textView1 = new TextView(mContext);
        textView1.setText(getString(R.string.local_music));
        textView1.setGravity(Gravity.CENTER_HORIZONTAL);
        textView1.setTextSize(14);
        textView1.setLayoutParams(params1);

        // params2 gives the music tile a 25dp left margin while its width and height still wrap
        // their content.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params2.setMargins(UiUtil.dip2px(mContext, 25), 0, 0, 0);

        tvYinyue = new LinearLayout(mContext);
        tvYinyue.setLayoutParams(params2);
        tvYinyue.setOrientation(LinearLayout.VERTICAL);
        tvYinyue.addView(imageView1);
        tvYinyue.addView(textView1);
        tvYinyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(MusicActivity.class);
            }
        });


        luyin = new LinearLayout(mContext);
        luyin.setOrientation(LinearLayout.VERTICAL);
        // params3 fixes the tile width at 44dp with a 25dp left margin; because params4 gives the
        // label a MATCH_PARENT width, the label spans those 44dp and CENTER_HORIZONTAL centres the
        // text inside them. The photo tile reuses this same params3 object.
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(UiUtil.dip2px(mContext, 44), ViewGroup.LayoutParams.WRAP_CONTENT);
        params3.setMargins(UiUtil.dip2px(mContext, 25), 0, 0, 0);
        luyin.setLayoutParams(params3);

        ImageView imageView2 = new ImageView(mContext);
        imageView2.setImageResource(R.drawable.sb_yysc_ly);
        TextView textView2 = new TextView(mContext);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params4.setMargins(0, UiUtil.dip2px(mContext, 8), 0, 0);
        textView2.setLayoutParams(params4);
        textView2.setGravity(Gravity.CENTER_HORIZONTAL);
        textView2.setText(getString(R.string.sound_recording));
        textView2.setTextSize(14);
        luyin.addView(imageView2);
        luyin.addView(textView2);
        luyin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(AudioActivity.class);
            }
        });

        llPhoto = new LinearLayout(mContext);
        llPhoto.setOrientation(LinearLayout.VERTICAL);
        llPhoto.setLayoutParams(params3);
        ImageView imageView3 = new ImageView(mContext);
        imageView3.setImageResource(R.drawable.sb_yysc_photo);
        TextView textView3 = new TextView(mContext);
        textView3.setLayoutParams(params4);
        textView3.setGravity(Gravity.CENTER_HORIZONTAL);
        textView3.setText(getString(R.string.photo));
        textView3.setTextSize(14);
        llPhoto.addView(imageView3);
        llPhoto.addView(textView3);
        llPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(AlbumActivity.class);
            }
        });

        // This registration pairs with the unregister in onDestroy; from here on, setEvent
        // receives MessageEvent posts on the main thread.
        EventBus.getDefault().register(this);
        // The card label starts in the active #333333 colour; onConnectChange at the end of init
        // recolours it for the real connection state.
        tvMingpian.setTextColor(Color.parseColor("#333333"));

        mManager = CommandManager.getInstance(mContext);
        // A missing preference reads as 0, the 24-hour setting; vibration defaults to 3 and
        // auto-sync to off when their keys are absent.
        timeSystem = SPUtils.getInt(mContext, "TIME_SYSTEM", 0);
        ir_time_system.setRightText(getString(timeSystem == 0 ? R.string.time_system_24 : R.string.time_system_12));
        vibrateCount = SPUtils.getInt(mContext, "vibrate_count", 3);
        // Locale.ROOT keeps the count in the times_d template in plain ASCII digits whatever the
        // device language; a count of 3 fills the template's number as "3".
        ir_vibrate_setting.setRightText(String.format(Locale.ROOT, getString(R.string.times_d), vibrateCount));
        isAutoSyncData = SPUtils.getBoolean(mContext, "is_auto_sync_daya", false);
        iv_auto_sync_switch.setImageResource(isAutoSyncData ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);

        // An empty macAddress leads to the unconnected panel being shown; onConnectChange at the
        // end of init sets these two panels again from isConnected.
        if (TextUtils.isEmpty(AppApplication.getInstance().macAddress)) {
            llStatueConnect.setVisibility(View.GONE);
            llStatueUnConnect.setVisibility(View.VISIBLE);
        } else {
            llStatueConnect.setVisibility(View.VISIBLE);
            llStatueUnConnect.setVisibility(View.GONE);
        }
        if (AppApplication.getInstance().isConnected)
            mManager.getBatteryCommand();

        // The loader is built only when absent, so a repeated init keeps the instance that pending
        // delayed callbacks may still dismiss.
        if (mMiniLoadingDialog == null) {
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(mContext);
        }
        // Only the music, recording and e-book tiles are hidden here; the photo tile keeps its
        // default visibility.
        tvYinyue.setVisibility(View.GONE);
        luyin.setVisibility(View.GONE);
        dianzishu.setVisibility(View.GONE);
        Timber.i("local======" + SPUtils.getInt(mContext, "localmusic"));

        // The pairing prompt is built here but shown only from setEvent, when a connection event
        // finds the watch unbonded, and it is dismissed there on the follow-up event.
        show1 = new MaterialDialog.Builder(mContext)
                .content(getString(R.string.repair))
                .positiveText(getString(R.string.confirm))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // On Android 12 and later, returns without dismissing the dialog when
                        // BLUETOOTH_CONNECT is missing, so the prompt stays on screen.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        // Once the permission check passes, the prompt closes and the loader stays
                        // up for a fixed 5000 ms regardless of whether bonding succeeds; the
                        // Handler is created on the main thread, so the dismiss runs there too.
                        dialog.dismiss();
                        mMiniLoadingDialog.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mMiniLoadingDialog.dismiss();
                            }
                        }, 5000);
                        // Dual-mode devices on API 23 and later, where
                        // BluetoothDevice.TRANSPORT_BREDR exists, are bonded over the BR/EDR
                        // transport, which targets the classic Bluetooth side; other devices and
                        // older systems use the plain createBond. In both branches the result is
                        // only logged.
                        if (BleService.myDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL
                                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            boolean ret = BluetoothUtil.createBond(getContext(), BleService.myDevice, BluetoothDevice.TRANSPORT_BREDR);
                            Timber.w("-pair- createBond TRANSPORT_BREDR ret = " + ret);
                        } else {
                            boolean ret = BluetoothUtil.createBond(getContext(), BleService.myDevice);
                            Timber.w("-pair- createBond ret = " + ret);
                        }

                    }
                }).build();
        // Applying the state last overrides the panel visibility chosen from macAddress above and
        // the label colour set earlier.
        onConnectChange(AppApplication.getInstance().isConnected);
    }

    /**
     * Built in init, shown by setEvent when a fresh connection is not bonded, and dismissed there
     * when code 1 arrives.
     */
    private MaterialDialog show1;//经典蓝牙配对弹窗

    /**
     * ButterKnife routes clicks on every listed ID to this method. Every case except iv_add,
     * tv_unconnect and tv_add_contact first checks isConnected, and when it is false it shows the
     * unconnect_device toast and returns before doing anything else.
     */
    @OnClick({R.id.ir_auto_sync, R.id.tv_connect_layout,
            R.id.tv_device_name, R.id.tv_dial_setting, R.id.iv_add,
            R.id.ir_time_system, R.id.ir_vibrate_setting,
            R.id.ir_disturb, R.id.ir_msg_reminder,
            R.id.ir_clock_reminder, R.id.ir_sedentary_reminder, R.id.ir_firmware_update,
            R.id.ir_restore_factory, R.id.tv_unconnect, R.id.tv_mingpian, R.id.tv_qianbao,
            R.id.tv_screen_setting, R.id.tv_add_contact, R.id.ir_find_device, R.id.tvDianzishu,
            R.id.tvPhoto, R.id.tvYinyue, R.id.ir_hr_auto_measure, R.id.ir_band_take_photo,R.id.tv_more_games,
            R.id.tvluyin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ir_auto_sync:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                // The flag is flipped, sent to the watch, drawn and persisted in one step without
                // waiting for any reply; for example, off becomes on, the command carries true,
                // the switch shows icon_switch_on and the preference becomes true.
                isAutoSyncData = !isAutoSyncData;
                mManager.sendAutoSyncDataCommand(isAutoSyncData);
                iv_auto_sync_switch.setImageResource(isAutoSyncData ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
                SPUtils.putBoolean(mContext, "is_auto_sync_daya", isAutoSyncData);
                break;
            case R.id.ir_time_system:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                // The picker saves and sends the new value only when the user confirms a row.
                showTimeSystemDialog();

                break;
            case R.id.ir_vibrate_setting:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                showVibrateSettingDialog();

                break;
            case R.id.tv_device_name:
            case R.id.tv_dial_setting:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(DialCenterActivity.class);
                break;
            // Scanning for a device opens even when nothing is connected.
            case R.id.iv_add:
                startAct(ScanDeviceActivity.class);
                break;
            case R.id.ir_disturb:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(DisturbModeActivity.class);
                break;
            case R.id.ir_msg_reminder:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(MsgReminderActivity.class);
                break;
            case R.id.ir_clock_reminder:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(ClockReminderActivity.class);
                break;
            case R.id.ir_sedentary_reminder:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(SedentaryReminderActivity.class);
                break;
            case R.id.ir_firmware_update:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(FirmwareUpdateActivity.class);

                break;
            case R.id.ir_restore_factory:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                // The factory reset is sent only from the confirm callback inside showResetDialog.
                showResetDialog(mContext);
                break;
            case R.id.ir_hr_auto_measure:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(AutoMeasureHrSettingActivity.class);
                break;
            // Unbinding is offered without the connection check; showDisconnectDialog itself skips
            // the Bluetooth teardown when BleService.bleService is null.
            case R.id.tv_unconnect:
                showDisconnectDialog(mContext);
                break;
            case R.id.tv_mingpian:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(MingpianActivity.class);
                break;
            case R.id.tv_qianbao:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(QianbaoActivity.class);
                break;
            case R.id.tv_screen_setting:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(ScreenSettingActivity.class);
                break;
            case R.id.tv_add_contact:
                startAct(AddContactActivity.class);
                break;
            case R.id.ir_find_device:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                // Sends the find command directly; nothing on screen changes.
                mManager.sendFindDeviceCommand();
                break;
            case R.id.tvDianzishu:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(BookActivity.class);
                break;
            case R.id.tvPhoto:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(AlbumActivity.class);
                break;
            case R.id.tvYinyue:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(MusicActivity.class);
                break;
            case R.id.tvluyin:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(AudioActivity.class);
                break;
            case R.id.ir_band_take_photo:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                startAct(TakePhotoActivity.class);

                break;

            // Each tap initialises SMGameClient again with the third-party key and name from
            // AppApplication, sets the user's id, nickname and avatar, and picks "zh" when
            // SettingUtils.systemLanguage returns "zh" and "en" for every other language. It then
            // opens the game list and only after that attaches the listeners in onSMGameClient.
            case R.id.tv_more_games:
                if (!AppApplication.getInstance().isConnected){
                    ToastUtils.showSingleToast(mContext,getString(R.string.unconnect_device));
                    return;
                }
                SMGameClient.init(mContext, AppApplication.getInstance().thirdPartKey, AppApplication.getInstance().thirdPartName);
                SMGameClient.getInstance().setUserInfo(AppApplication.getInstance().thirdPartUid, AppApplication.getInstance().thirdPartNickname, AppApplication.getInstance().thirdPartHeadImage);
                if ("zh".equals(SettingUtils.systemLanguage(mActivity))){
                    SMGameClient.getInstance().setLanguage("zh");
                }else{
                    SMGameClient.getInstance().setLanguage("en");
                }
                SMGameClient.getInstance().startGameList(mActivity);
                onSMGameClient();
                break;
        }
    }

    /**
     * Connects the game list to the watch. Picking a game starts it, turns the watch's game switch
     * on and installs a MainPresenter callback that forwards each x, y and g reading to
     * movePlayer. closeGame undoes both steps by turning the switch off and passing null to
     * addGamesCallback. openGSensor and jsVirtualKeys only log their argument, and closeGSensor
     * does nothing.
     */
    private void onSMGameClient() {
        //设置游戏中G-Sensor监听
        SMGameClient.getInstance().setGameGSensorListener(new IGameGSensor() {
            @Override
            public void openGSensor(int g) {
                Log.d("", "openGSensor: " + g);
            }

            @Override
            public void closeGSensor(int i) {

            }

            @Override
            public void closeGame() {
               CommandManager.getInstance(mContext).sendGameSwitch(false);
               MainPresenter.getInstance().addGamesCallback(null);
            }

            @Override
            public void jsVirtualKeys(int j) {
                Log.d("", "jsVirtualKeys: " + j);
            }

        });
        //设置游戏列表点击监听事件
        SMGameClient.getInstance().setGameListItemClickListener(new IGameListItemClickListener() {
            @Override
            public void gameItemClick(Activity activity, SMGameInfo smGameInfo) {
                SMGameClient.getInstance().startGame(smGameInfo, activity);
                CommandManager.getInstance(mContext).sendGameSwitch(true);
                MainPresenter.getInstance().addGamesCallback(new MainPresenter.GamesCallback() {
                    @Override
                    public void onGames(int x, int y, int g) {
                        // Player index 1 is fixed, so every reading from the watch moves the same
                        // player.
                        SMGameClient.getInstance().movePlayer(1, x, y, g);
                    }
                });
            }
        });



    }

    /**
     * 断开连接的弹窗
     */
    private void showDisconnectDialog(Context context) {
        // With a null root, the inflated view's layout_ attributes are not turned into
        // LayoutParams; setContentView on the dialog gives the view its place.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_disconnect_reminder, null);

        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_disconnect = view.findViewById(R.id.tv_disconnect);

        // Shows the stored device name, or the stored MAC address when no name was saved, so an
        // unnamed device can still be identified.
        String name = SPUtils.getString(context, "DEVICE_NAME_");
        if (!TextUtils.isEmpty(name)) {
            tv_name.setText(name);
        } else {
            tv_name.setText(SPUtils.getString(context, "MAC_ADDRESS"));
        }

        CommDialog dialog = new CommDialog.Builder(context).setContentView(view).create();
        // One listener serves both buttons and switches on the clicked view's ID; the lambda
        // captures dialog, which is assigned before either button can be clicked.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    dialog.dismiss();
                    break;
                case R.id.tv_disconnect:
                    // The teardown runs only when the service exists. First the removeBond command
                    // goes to the watch; then, when RxJavaUtils.delay(2, …) fires, the BLE link is
                    // closed, the phone-side bond is removed, myDevice is cleared and the loader
                    // is dismissed. Telling the watch before dropping the link lets that command
                    // go out while the connection is still open.
                    if (BleService.bleService != null) {
                        System.out.println("开始结束蓝牙");
                        CommandManager.getInstance(mContext).removeBond();
                        RxJavaUtils.delay(2, new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                System.out.println("ble断开");
                                BleService.bleService.disconnect(true);
                                BluetoothUtil.removeBond(mContext, BleService.myDevice);
                                BleService.myDevice = null;
                                System.out.println("ble断开结束");
                                mMiniLoadingDialog.dismiss();
                            }
                        });

                    }
                    // The status text and loader are updated right away (the loader only when the
                    // delayed task above will close it); the actual disconnect happens later there.
                    tv_connect_state.setText(R.string.unbind_device);
                    dialog.dismiss();
                    mMiniLoadingDialog.updateMessage(getString(R.string.unbind_device));
                    if (BleService.bleService != null) {
                        mMiniLoadingDialog.show();
                    }
                    break;
            }
        };
        tv_cancel.setOnClickListener(listener);
        tv_disconnect.setOnClickListener(listener);

        dialog.show();
    }

    /**
     * 时间制式弹窗
     */
    private void showTimeSystemDialog() {
        // Offers two rows whose index is the stored value, 0 for 24-hour and 1 for 12-hour. On
        // confirm the index is saved, shown on the row and sent to the watch; the current
        // timeSystem preselects its row, so the picker opens on the active choice.
        List<String> options1Items = new ArrayList<>();

        options1Items.add(getString(R.string.time_system_24));
        options1Items.add(getString(R.string.time_system_12));

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {

            this.timeSystem = options1;
            SPUtils.putInt(mContext, "TIME_SYSTEM", timeSystem);
            ir_time_system.setRightText(getString(timeSystem == 0 ? R.string.time_system_24 : R.string.time_system_12));

            mManager.sendTimeSystemCommand(timeSystem);

        })
                .setTitleText(getString(R.string.time_system))
                .setSelectOptions(timeSystem)
                .setItemVisibleCount(5)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();

        pvOptions.setPicker(options1Items);
        pvOptions.show();
    }

    /**
     * 震动设置次数dialog
     */
    private void showVibrateSettingDialog() {
        // Row i holds the value i + 1, so picking row 2 stores and sends 3 vibrations. The stored
        // count is mapped back to its row through indexOf when the picker opens, so the default of
        // 3 opens on row 2.
        List<Integer> options1Items = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            options1Items.add(i);
        }

        OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {

            this.vibrateCount = options1Items.get(options1);

            SPUtils.putInt(mContext, "vibrate_count", vibrateCount);
            ir_vibrate_setting.setRightText(String.format(Locale.ROOT, getString(R.string.times_d), vibrateCount));

            mManager.sendVibrateCountCommand(vibrateCount);
        })
                .setTitleText(getString(R.string.vibrate_times))
                .setLabels(getString(R.string.times), "", "")
                .setSelectOptions(options1Items.indexOf(vibrateCount))
                .isFixNum(false)
                .setItemVisibleCount(5)
                .isDialog(true)
                .setDialogGravity(Gravity.BOTTOM)
                .build();

        pvOptions.setPicker(options1Items);

        pvOptions.show();
    }

    private void showResetDialog(Context context) {
        // Only the confirm button gets a callback here; it sends the reboot command with argument
        // 2 and then closes the dialog.
        CommDialogUtils.showCommDialog(context, getString(R.string.reset_setting), getString(R.string.reset_setting_tip), getString(R.string.sure), getString(R.string.cancel), (dialog, which) -> {
            mManager.sendRebootCommand(2);
            dialog.dismiss();
        });
    }

    @Override
    public void onConnectChange(boolean isConnected) {
        String deviceName = SPUtils.getString(mContext, "DEVICE_NAME_");
        SPUtils.getString(mContext, "MAC_ADDRESS");
        if (TextUtils.isEmpty(deviceName)) {
            tv_device_name.setText(R.string.device_name);
        } else {
            if (deviceName.startsWith("GJ")){
                tv_device_name.setText(deviceName.substring(2));
            }else{
                tv_device_name.setText(deviceName);
            }
        }
        Drawable drawable;
        // Connected rows get their normal icons with #333333 labels and #222222 right-hand text;
        // the disconnected branch below swaps in the "_n" icons with #5C5C5C labels and #B8B8B8
        // right-hand text.
        if (isConnected) {
            boolean isSoundCallOpen = SPUtils.getBoolean(mContext, "phone", false);
            CommandManager.getInstance(mContext).send13(isSoundCallOpen);
            drawable = getResources().getDrawable(R.drawable.icon_device_connected);
            tv_connect_state.setText(R.string.ble_connected);
            llStatueConnect.setVisibility(View.VISIBLE);
            llStatueUnConnect.setVisibility(View.GONE);
            tv_unconnect.setVisibility(View.VISIBLE);


            sedentaryIldy.setLeftDrawable(R.drawable.icon_sedentary);
            sedentaryIldy.setFuctionTextClor("#333333");

            clockIldy.setLeftDrawable(R.drawable.icon_clock);
            clockIldy.setFuctionTextClor("#333333");

            msgIldy.setLeftDrawable(R.drawable.icon_msg_reminder);
            msgIldy.setFuctionTextClor("#333333");

            disturbIldy.setLeftDrawable(R.drawable.icon_disturb);
            disturbIldy.setFuctionTextClor("#333333");

            screenIldy.setLeftDrawable(R.drawable.icon_pingmu);
            screenIldy.setFuctionTextClor("#333333");

            ir_time_system.setLeftDrawable(R.drawable.icon_shijianzhi);
            ir_time_system.setFuctionTextClor("#333333");
            ir_time_system.setRightTextClor("#222222");

            ir_vibrate_setting.setLeftDrawable(R.drawable.icon_zhendongshichang);
            ir_vibrate_setting.setFuctionTextClor("#333333");
            ir_vibrate_setting.setRightTextClor("#222222");

            ir_hr_auto_measure.setLeftDrawable(R.drawable.icon_xinlvzidong);
            ir_hr_auto_measure.setFuctionTextClor("#333333");

            restoreIldy.setLeftDrawable(R.drawable.icon_huifuchuchang);
            restoreIldy.setFuctionTextClor("#333333");

            ir_firmware_update.setLeftDrawable(R.drawable.icon_gujianshengji);
            ir_firmware_update.setFuctionTextClor("#333333");
            ir_firmware_update.setRightTextClor("#222222");

            // setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, uses the
            // bounds already set on the drawable, so each icon is first sized to its minimum width
            // and height.
            Drawable drawable1 = getResources().getDrawable(R.drawable.device_mingpian);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvMingpian.setTextColor(Color.parseColor("#333333"));
            tvMingpian.setCompoundDrawables(null, drawable1, null, null);

            Drawable drawable2 = getResources().getDrawable(R.drawable.device_paizhao);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvPaizhao.setTextColor(Color.parseColor("#333333"));
            tvPaizhao.setCompoundDrawables(null, drawable2, null, null);

            Drawable drawable3 = getResources().getDrawable(R.drawable.device_chazhao);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            tvFind.setTextColor(Color.parseColor("#333333"));
            tvFind.setCompoundDrawables(null, drawable3, null, null);

            ivLogo.setBackgroundResource(R.drawable.icon_zidongtongbu);


            boolean isSoundCallOpen2 = SPUtils.getBoolean(mContext, "phone", false);
            CommandManager.getInstance(mContext).send13(isSoundCallOpen2);
            tv_connect_state.setText(R.string.ble_connected);
            drawable = getResources().getDrawable(R.drawable.icon_device_connected);
            // A stored "num" of exactly 1494 selects the hot_watch_1 to hot_watch_3 images and
            // skips the bond check. Otherwise, when myDevice is known, an unbonded watch triggers
            // classic discovery 5000 ms later and the hot_watch_01 to hot_watch_03 images are
            // used. With no myDevice, the images are left as they were.
            if (SPUtils.getInt(mContext, "num")==1494){
                img_hot_watch1.setImageResource(R.drawable.hot_watch_1);
                img_hot_watch2.setImageResource(R.drawable.hot_watch_2);
                img_hot_watch3.setImageResource(R.drawable.hot_watch_3);
            }else{
                if (BleService.myDevice!=null){
                    int state = BleService.myDevice.getBondState();
                    Timber.i("state===="+state);
                    if (state == BluetoothDevice.BOND_BONDED){
                        Timber.i("已配对");
                    }else{
                        new Handler().postDelayed(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            Timber.i("开始查找经典蓝牙");
                                            // On Android 12 and later, discovery needs
                                            // BLUETOOTH_SCAN; without it, the run ends with a
                                            // console message and no scan starts.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                                    && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED) {
                                                System.out.println("没有经典蓝牙权限");
                                                return;
                                            }
                                            AppApplication.getInstance().mBluetoothAdapter.startDiscovery();
                                        } catch (Exception e) {
                                            // Any exception from the discovery call is rethrown
                                            // unchecked, so it leaves the Handler callback on the
                                            // main thread instead of being swallowed.
                                            throw new RuntimeException(e);
                                        }
                                    }
                                }, 5000);
                    }
                    img_hot_watch1.setImageResource(R.drawable.hot_watch_01);
                    img_hot_watch2.setImageResource(R.drawable.hot_watch_02);
                    img_hot_watch3.setImageResource(R.drawable.hot_watch_03);
                }

            }
        } else {
            // In the disconnected state the card, photo and find entries keep the same
            // device_mingpian, device_paizhao and device_chazhao images; only their text colour
            // changes to #5C5C5C.
            drawable = getResources().getDrawable(R.drawable.icon_device_unconnect);
            tv_connect_state.setText(R.string.ble_unconnect);
            llStatueConnect.setVisibility(View.GONE);
            llStatueUnConnect.setVisibility(View.VISIBLE);

            sedentaryIldy.setLeftDrawable(R.drawable.icon_sedentary_n);
            sedentaryIldy.setFuctionTextClor("#5C5C5C");

            clockIldy.setLeftDrawable(R.drawable.icon_clock_n);
            clockIldy.setFuctionTextClor("#5C5C5C");

            msgIldy.setLeftDrawable(R.drawable.icon_msg_reminder_n);
            msgIldy.setFuctionTextClor("#5C5C5C");

            disturbIldy.setLeftDrawable(R.drawable.icon_disturb_n);
            disturbIldy.setFuctionTextClor("#5C5C5C");

            screenIldy.setLeftDrawable(R.drawable.icon_pingmu_n);
            screenIldy.setFuctionTextClor("#5C5C5C");
            // The screen row also gets a white background here; the connected branch leaves its
            // background unchanged.
            screenIldy.setBackgroundColor(Color.WHITE);

            ir_time_system.setLeftDrawable(R.drawable.icon_shijianzhi_n);
            ir_time_system.setFuctionTextClor("#5C5C5C");
            ir_time_system.setRightTextClor("#B8B8B8");

            ir_vibrate_setting.setLeftDrawable(R.drawable.icon_zhendongshichang_n);
            ir_vibrate_setting.setFuctionTextClor("#5C5C5C");
            ir_vibrate_setting.setRightTextClor("#B8B8B8");

            ir_hr_auto_measure.setLeftDrawable(R.drawable.icon_xinlvzidong_n);
            ir_hr_auto_measure.setFuctionTextClor("#5C5C5C");

            restoreIldy.setLeftDrawable(R.drawable.icon_huifuchuchang_n);
            restoreIldy.setFuctionTextClor("#5C5C5C");

            ir_firmware_update.setLeftDrawable(R.drawable.icon_gujianshengji_n);
            ir_firmware_update.setFuctionTextClor("#5C5C5C");
            ir_firmware_update.setRightTextClor("#B8B8B8");

            Drawable drawable1 = getResources().getDrawable(R.drawable.device_mingpian);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            tvMingpian.setTextColor(Color.parseColor("#5C5C5C"));
            tvMingpian.setCompoundDrawables(null, drawable1, null, null);

            Drawable drawable2 = getResources().getDrawable(R.drawable.device_paizhao);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
            tvPaizhao.setTextColor(Color.parseColor("#5C5C5C"));
            tvPaizhao.setCompoundDrawables(null, drawable2, null, null);

            Drawable drawable3 = getResources().getDrawable(R.drawable.device_chazhao);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
            tvFind.setTextColor(Color.parseColor("#5C5C5C"));
            tvFind.setCompoundDrawables(null, drawable3, null, null);

            ivLogo.setBackgroundResource(R.drawable.icon_zidongtongbu);
            // isUpdate goes back to true every time the connection is reported as lost.
            isUpdate = true;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());


        // Feature visibility is reapplied on every connection change, so the entries follow the
        // latest deviceFuncs.
        updateDeviceInfo();
    }

    @Override
    public void updateBatteryPrecent() {
        tv_battery_level.setText(AppApplication.getInstance().batteryPercent + "%");
        Drawable drawable = null;
        if (AppApplication.getInstance().batteryPercent == 0) {
            // Above API 21 the deprecated Resources.getDrawable is used, and otherwise
            // ContextCompat.getDrawable; both load the same resource for the chosen band.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                drawable = mContext.getResources().getDrawable(R.drawable.battery_0);
            else
                drawable = ContextCompat.getDrawable(mContext, R.drawable.battery_0);
        } else if (AppApplication.getInstance().batteryPercent <= 20) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                drawable = mContext.getResources().getDrawable(R.drawable.battery_1);
            else
                drawable = ContextCompat.getDrawable(mContext, R.drawable.battery_1);
        } else if (AppApplication.getInstance().batteryPercent <= 40) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                drawable = mContext.getResources().getDrawable(R.drawable.battery_2);
            else
                drawable = ContextCompat.getDrawable(mContext, R.drawable.battery_2);
        } else if (AppApplication.getInstance().batteryPercent <= 60) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                drawable = mContext.getResources().getDrawable(R.drawable.battery_3);
            else
                drawable = ContextCompat.getDrawable(mContext, R.drawable.battery_3);
        } else if (AppApplication.getInstance().batteryPercent <= 80) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                drawable = mContext.getResources().getDrawable(R.drawable.battery_4);
            else
                drawable = ContextCompat.getDrawable(mContext, R.drawable.battery_4);
        } else if (AppApplication.getInstance().batteryPercent <= 100) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP)
                drawable = mContext.getResources().getDrawable(R.drawable.battery_5);
            else
                drawable = ContextCompat.getDrawable(mContext, R.drawable.battery_5);
        }
        // The chosen icon is sized to its minimum dimensions, as setCompoundDrawables requires,
        // and placed to the right of the percentage text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_battery_level.setCompoundDrawables(null, null, drawable, null);


    }

    /**
     * 根据设备功能位显示或隐藏各功能入口
     */
    @Override
    public void updateDeviceInfo() {
        Log.d("", "updateDeviceInfo: " + AppApplication.getInstance().deviceFuncs);
        if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_BUSINESS_CARD) == 0) {
            tvMingpian.setVisibility(View.GONE);
        } else {
            tvMingpian.setVisibility(View.VISIBLE);
        }

        if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_WALLET) == 0) {
            tvQianbao.setVisibility(View.GONE);
        } else {
            tvQianbao.setVisibility(View.VISIBLE);
        }

        if (((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_LOCAL_MUSIC) == 0)
                && ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_E_BOOK) == 0)
                && ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_PHOTO) == 0))
        {
            tv_app_market.setVisibility(View.GONE);
            linearLayout55.setVisibility(View.GONE);
        } else {
            tv_app_market.setVisibility(View.VISIBLE);
            linearLayout55.setVisibility(View.VISIBLE);
            if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_LOCAL_MUSIC) == 0){
                tvYinyue2.setVisibility(View.GONE);
                tvluyin2.setVisibility(View.GONE);
            }else{
                tvYinyue2.setVisibility(View.VISIBLE);
                tvluyin2.setVisibility(View.VISIBLE);
            }
            if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_E_BOOK) == 0){
                tvDianzishu2.setVisibility(View.GONE);
            }else{
                tvDianzishu2.setVisibility(View.VISIBLE);
            }
            if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_PHOTO) == 0) {
                tvPhoto2.setVisibility(View.GONE);
            } else {
                tvPhoto2.setVisibility(View.VISIBLE);
            }


        }
        // An empty or null version clears the right text; otherwise the row shows "V" plus the
        // version, so "1.0.5" becomes "V1.0.5".
        if (TextUtils.isEmpty(AppApplication.getInstance().firmwareVersion))
            ir_firmware_update.setRightText("");
        else
            ir_firmware_update.setRightText(String.format(Locale.ROOT, "V%s", AppApplication.getInstance().firmwareVersion));

        /**
         * 是否支持游戏功能
         */
        if ((AppApplication.getInstance().deviceFuncs & Constant.FuncConstants.FUNC_GAMES) == 0){
            mLlGames.setVisibility(View.GONE);
        }else{
            mLlGames.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Shows messages handed to this view through the same single-toast helper the click
        // handlers use.
        ToastUtils.showSingleToast(mContext, message);
    }

    /**
     * Checks two conditions in turn: that the watch manager's isSystemInit flag is set and that
     * getWatchManager returns an object. At the first one that fails, it shows the
     * wait_syncing_data toast and returns.
     */
    public void valid() {
        if (!AppApplication.getInstance().watchManagerTest.isSystemInit) {
            ToastUtils.showSingleToast(mContext, getString(R.string.wait_syncing_data));
            return;
        }
        if ((AppApplication.getInstance().watchManagerTest.getWatchManager()) == null) {
            ToastUtils.showSingleToast(mContext, getString(R.string.wait_syncing_data));
            return;
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setEvent(MessageEvent event) {
        Timber.i("setEvent type:" + event.getType());
        if (event.getType() == 0x02) {
            if (event.getCode() == 0) {
                Timber.i("battery==="+AppApplication.getInstance().batteryPercent);
                // Code 0 shows the loader with the connecting_to_Classic_Bluetooth message for a
                // fixed 10000 ms; after that the loader closes, and if the permission is held and
                // myDevice is known but not bonded, the pairing prompt appears.
                mMiniLoadingDialog.updateMessage(getString(R.string.connecting_to_Classic_Bluetooth));
                mMiniLoadingDialog.show();
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                mMiniLoadingDialog.dismiss();
                                // On Android 12 and later without BLUETOOTH_CONNECT, the bond
                                // state is not read and no prompt is shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                                        && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                    return;
                                }
                                if (BleService.myDevice!=null){
                                    int state = BleService.myDevice.getBondState();
                                    System.out.println("state===="+state);
                                    if (state == BluetoothDevice.BOND_BONDED){
                                        Timber.i("已配对");
                                        }else{
                                        show1.show();
                                    }
                                }

                            }
                        }, 10000);

            } else if (event.getCode() == 1){
                mMiniLoadingDialog.dismiss();
                // Dismissing the prompt here also covers the case where the ten-second check has
                // already shown it.
                show1.dismiss();
            }
        }
    }
}
