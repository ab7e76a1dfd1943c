/*
 * Runs the app's home screen, where a radio group switches among four tab fragments held in an
 * injected list. init builds the tab list, selects the home tab, registers ViewModel observers,
 * binds or starts background services, sets the map SDK privacy flags and asks the presenter to
 * request permissions. When the ViewModel reports an unfinished resource or a mandatory upgrade,
 * one reusable dialog is shown; it either disconnects the device or opens the firmware update
 * screen. Restore-system progress shows a waiting state and then a toast. onDestroy removes the
 * observers that are not tied to the lifecycle and unbinds or stops the services. The back key
 * sends the task to the background instead of finishing.
 */
package com.priraro.livefit.mvp.ui.home;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;

import com.amap.api.maps.MapsInitializer;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.di.component.DaggerMainComponent;
import com.priraro.livefit.jieli.bean.DeviceConnectionData;
import com.priraro.livefit.jieli.bean.WatchOpData;
import com.priraro.livefit.jieli.ui.home.MainViewModel;
import com.priraro.livefit.mvp.contract.MainContract;
import com.priraro.livefit.mvp.presenter.MainPresenter;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.service.GrayService;
import com.priraro.livefit.service.NotificationService;
import com.priraro.livefit.service.WebSocketService;
import com.priraro.livefit.service.WhiteService;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_dialog.Jl_Dialog;
import com.jieli.jl_fatfs.utils.FatUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Description：APP主页
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener {

    /**
     * Injected through MainActivity_MembersInjector; onCheckedChanged passes it to showAndHide to
     * swap the visible tab.
     */
    @Inject
    FragmentManager mFragmentManager;

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * Injected list that initFragments fills; a tab's position in this list must equal its radio
     * button's child index in radioGroup.
     */
    @Inject
    List<BaseMvpFragment> mFragmentList;

    /**
     * Passed to the presenter's permission request; the same code comes back in
     * onRequestPermissionsResult and is forwarded to PermissionUtils.
     */
    private static final int REQUEST_PERMISSIONS_CODE = 1;
    private MainViewModel mViewModel;
    /**
     * Built lazily in showNotifyDialog and set back to null in dismissNotifyDialog, so the next
     * show builds a fresh dialog with the new content.
     */
    private Jl_Dialog mNotifyDialog;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Fills mPresenter, mFragmentManager and mFragmentList; init uses all three, so they must
        // be injected before it runs.
        DaggerMainComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    public void init() {
        // Must come before radioGroup.check, because check fires onCheckedChanged, which reads
        // mFragmentList by index; on an empty list get(0) would throw.
        initFragments();
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(R.id.rb_home);
        // Scoped to this activity; created before addObserver, which reads its LiveData fields.
        mViewModel = new ViewModelProvider(this).get(MainViewModel.class);

        // 初始化监听
        addObserver();
        // 启动相关服务
        startServices();

        // Reports to the AMap SDK that its privacy notice was shown and accepted; the SDK requires
        // this before its map features are used.
        MapsInitializer.updatePrivacyShow(this,true,true);
        MapsInitializer.updatePrivacyAgree(this,true);

        // 执行权限申请
        mPresenter.requestPermissions(initPermissions(), REQUEST_PERMISSIONS_CODE);

        // Publishes this activity's support FragmentManager on the application singleton for other
        // code to use; stopServices sets it back to null.
        AppApplication.getInstance().getSupportFragmentManager= getSupportFragmentManager();
    }


    /**
     * On API 31 and above returns BLUETOOTH_SCAN and BLUETOOTH_CONNECT. On older versions it
     * returns an empty array, so the presenter has nothing to request there.
     */
    String[] initPermissions() {
        //不同的SDK版本对应不同的权限设定
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{
                    Manifest.permission.BLUETOOTH_SCAN,
                    Manifest.permission.BLUETOOTH_CONNECT,
            };
        } else {
            return new String[]{

            };
        }
    }

    private String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.INSTALL_PACKAGES,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.CAMERA,
    };


    /**
     * The order of these adds fixes the tab mapping: index 0 is home, 1 sport, 2 device and 3
     * mine. It must match the order of the radio buttons.
     */
    private void initFragments() {
        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new SportFragment());
        mFragmentList.add(new DeviceFragment());
        mFragmentList.add(new MineFragment());
    }

    /**
     * 启动相关服务
     */
    private void startServices() {
        // The BLE service is bound rather than started, so it lives as long as this activity holds
        // the binding.
        bindBleService();
        startNotificationService();
        // Android requires a service started with startForegroundService to call startForeground
        // shortly afterwards, or the system stops the app.
        startForegroundService(new Intent(this, WhiteService.class));
        startService(new Intent(this, WebSocketService.class));
    }

    /**
     * Publishes the bound BleService on the application singleton so other code can reach it. The
     * platform calls onServiceDisconnected only when the service is lost unexpectedly, and then
     * the reference is cleared to null.
     */
    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            BleService bleService = ((BleService.LocalBinder) iBinder).getService();
            AppApplication.getInstance().setBleService(bleService);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            AppApplication.getInstance().setBleService(null);
        }
    };

    private void bindBleService() {
        Log.e("Jl_MainActivity","bindBleService");
        Intent bindIntent = new Intent(this, BleService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; stopServices releases this
        // binding with unbindService.
        bindService(bindIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
    }

    private void startNotificationService() {
        ComponentName componentName = new ComponentName(this, NotificationService.class);
        PackageManager pm = getPackageManager();
        // Disables and then immediately re-enables the NotificationService component.
        // DONT_KILL_APP keeps the app process alive, and the package manager re-registers the
        // component.
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    private void stopServices() {
        // Pairs with bindService in bindBleService; the platform throws IllegalArgumentException
        // if this connection is not bound.
        unbindService(mServiceConnection);
        AppApplication.getInstance().getSupportFragmentManager=null;
        // Only NotificationService and GrayService are stopped here; WhiteService and
        // WebSocketService, started in startServices, are not touched.
        stopService(new Intent(this, NotificationService.class));
        stopService(new Intent(this, GrayService.class));
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(this, message);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        //显示隐藏fragment
        int index = group.indexOfChild(group.findViewById(checkedId));//得到index
        // The index comes from the checked button's position among the group's children. For
        // example, the third button gives index 2, which maps to DeviceFragment. This holds only
        // while the buttons are direct children laid out in tab order.
        showAndHide(mFragmentManager, R.id.fl_fragment_container, mFragmentList.get(index).getClass());
    }

    @Override
    public MainActivity getActivity() {
        return MainActivity.this;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result with its request code to PermissionUtils after the base handling.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * 显示通知更新资源的提示
     *
     * @param content
     */
    private void showNotifyDialog(String content) {
        // Skips showing a dialog on an activity that is finishing or already destroyed.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // Builds the dialog once and reuses it until it is dismissed. The content is fixed at
        // build time, so a second event that arrives while the dialog exists shows the first
        // event's text.
        if (null == mNotifyDialog) {
            mNotifyDialog = Jl_Dialog.builder()
                    .width(0.9f)
                    .cancel(false)
                    .title(getString(R.string.tips))
                    .content(content)
                    .left(getString(R.string.cancel))
                    .leftColor(getResources().getColor(R.color.text_secondary_disable_color))
                    .leftClickListener((v, dialog) -> {
                        // Cancel closes the dialog and then disconnects the watch through the
                        // ViewModel.
                        dismissNotifyDialog();
                        mViewModel.disconnect();
                    })
                    .right(getString(R.string.sure))
                    .rightColor(getResources().getColor(R.color.auxiliary_error))
                    .rightClickListener((v, dialog) -> {
                        // Confirm closes the dialog and opens FirmwareUpdateActivity.
                        dismissNotifyDialog();
                        startActivity(new Intent(this, FirmwareUpdateActivity.class));//跳到OTA页面
                    }).build();
        }
        // Clears isUpdate2 on every call. The dialog is shown only when the app-wide isUpdate flag
        // is set and the dialog is not already showing, and the flag is consumed, so one setting
        // of it gives at most one display.
        AppApplication.getInstance().isUpdate2=false;
        if (!mNotifyDialog.isShow() && AppApplication.getInstance().isUpdate) {
            AppApplication.getInstance().isUpdate=false;
            mNotifyDialog.show(getSupportFragmentManager(), "notify_update_resource");
        }
    }

    /**
     * 移除通知更新资源的提示
     */
    private void dismissNotifyDialog() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        if (null != mNotifyDialog) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            // Dropping the reference forces the next showNotifyDialog to rebuild the dialog with
            // fresh content.
            mNotifyDialog = null;
        }
    }

    /**
     * 添加状态监听
     */
    private void addObserver() {
        // A system status of 0 triggers updateConnectionStatus with connected set to true and the
        // ViewModel's connected device.
        mViewModel.mWatchSysStatusMLD.observe(this, integer -> {
            if (integer == 0) {
                updateConnectionStatus(true, mViewModel.getConnectedDevice());
            }
        });
        // Lifecycle-bound, so it stops delivering once the activity is destroyed; non-restore
        // operations are filtered out in handleWatchOpData.
        mViewModel.mWatchRestoreSysMLD.observe(this, this::handleWatchOpData);
        // observeForever is not tied to the lifecycle, so removeObserver in onDestroy must detach
        // these two observers, or they keep this activity reachable.
        mViewModel.mWatchUpdateExceptionMLD.observeForever(mUpdateResourceObserver);
        mViewModel.mMandatoryUpgradeMLD.observeForever(mMandatoryUpgradeObserver);
    }

    /**
     * 移除状态监听
     */
    private void removeObserver() {
        mViewModel.mWatchUpdateExceptionMLD.removeObserver(mUpdateResourceObserver);
        mViewModel.mMandatoryUpgradeMLD.removeObserver(mMandatoryUpgradeObserver);
    }

    /**
     * 通知更新资源监听
     */
    private final Observer<BluetoothDevice> mUpdateResourceObserver = device -> runOnUiThread(() ->
            showNotifyDialog(getString(R.string.resource_unfinished_tips)));

    /**
     * 强制升级监听
     */
    private final Observer<BluetoothDevice> mMandatoryUpgradeObserver = device -> runOnUiThread(() ->
            showNotifyDialog(getString(R.string.firmware_mandatory_upgrade)));

    /**
     * Treats status 1 as connected and any other status as disconnected, and applies the result on
     * the UI thread.
     */
    private final Observer<DeviceConnectionData> mConnectionDataObserver = connectionData -> runOnUiThread(() ->
            updateConnectionStatus(connectionData.getStatus() == 1, connectionData.getDevice()));

    /**
     * 状态更新
     *
     * @param isConnected 是否连接
     * @param device      设备
     */
    private void updateConnectionStatus(boolean isConnected, BluetoothDevice device) {

    }

    /**
     * Handles only OP_RESTORE_SYS. STATE_START shows the waiting state, and STATE_END hides it and
     * toasts the outcome; other states are ignored.
     */
    private void handleWatchOpData(WatchOpData data) {
        // 只处理恢复系统操作
        if (data.getOp() != WatchOpData.OP_RESTORE_SYS) {
            return;
        }
        switch (data.getState()) {
            case WatchOpData.STATE_START:
                showWaitingDialog();
                break;
            case WatchOpData.STATE_END:
                dismissWaitingDialog();
                boolean ret = data.getResult() == 0;
                // A result of 0 means success; any other code is turned into a readable message by
                // FatUtil.getFatFsErrorCodeMsg.
                String result = ret ? "恢复系统成功" : "恢复系统失败，原因：" + FatUtil.getFatFsErrorCodeMsg(data.getResult());
                ToastUtil.showToastLong(result);
                break;
        }
    }

    private void showWaitingDialog() {

    }

    private void dismissWaitingDialog() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every activity result, whatever the request or result code, and tries to
        // install MainPresenter.apkFile.
        AppUtils.installApp(getActivity(),MainPresenter.apkFile);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the forever observers, then unbinds BleService and stops services;
        // removeObserver reads mViewModel, which init set.
        removeObserver();
        stopServices();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //当按下的是返回键时，比如应用内共用一个Activity的情况，
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //返回桌面，不调用Destroy方法
            moveTaskToBack(true);
            // Returning true consumes the back key, so the default finish never runs; the activity
            // stays alive in the background with its bindings intact.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
