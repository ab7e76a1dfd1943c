/*
 * Scans for Bluetooth LE devices, lists them and connects to the one the user taps. The presenter,
 * injected through DaggerScanDeviceComponent, drives scanning and calls back scanLeDevice,
 * addDevice and connectStateChange to update the spinner, list and status text. Before scanning,
 * initPermission checks the presenter's permission list and may show an explanatory dialog first.
 * On a tap the scan stops, parseData reads the device's stored scan record, the manufacturer value
 * chooses productionType and the stored USE_JL_DEVICE_AUTH flag, and BleService connects by
 * address. A successful connection opens MainActivity and closes this screen.
 */
package com.priraro.livefit.mvp.ui.device;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.di.component.DaggerScanDeviceComponent;
import com.priraro.livefit.mvp.contract.ScanDeviceContract;
import com.priraro.livefit.mvp.presenter.ScanDevicePresenter;
import com.priraro.livefit.mvp.ui.adapter.DividerDecoration;
import com.priraro.livefit.mvp.ui.adapter.ScanDeviceListAdapter;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.ParsedAd;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.SettingUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import timber.log.Timber;

public class ScanDeviceActivity extends BaseMvpActivity<ScanDevicePresenter> implements ScanDeviceContract.View {

    /**
     * Request code for the location settings screen, matched in onActivityResult separately from
     * the literal code 1.
     */
    private static final int REQUEST_LOCATION_CODE = 2;

    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.iv_state)
    ImageView iv_state;
    @BindView(R.id.iv_circle)
    ImageView iv_circle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_open_location_service)
    TextView tv_open_location_service;

    /**
     * Loaded in init and started on iv_circle by scanLeDevice(true), so it must exist before the
     * first scan callback.
     */
    private Animation rotateAnimation;
    private boolean connected;
    private ScanDeviceListAdapter deviceListAdapter;
    /**
     * Taken from the tapped row as its child at index 5, and kept unchanged when that row view
     * cannot be found.
     */
    private ProgressBar progressBar;
    /**
     * Built near the end of initAdapter, before initPermission can show it.
     */
    private CommDialog commDialog;

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_scan_device_list;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerScanDeviceComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);//注入
    }

    @Override
    public void init() {
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);

        initAdapter();
    }

    /**
     * Reads advertising data as a sequence of [length][type][payload] structures. Only type 0xFF
     * is read: a little-endian 16-bit manufacturer value, 12 skipped bytes, a byte whose bit 7
     * becomes type, then two bytes as characters into com. The length byte detects the zero
     * terminator and skips other structures. adv_data must not be null, because wrap throws
     * NullPointerException.
     */
    public static ParsedAd parseData(byte[] adv_data) {
        ParsedAd parsedAd = new ParsedAd();
        ByteBuffer buffer = ByteBuffer.wrap(adv_data).order(ByteOrder.LITTLE_ENDIAN);
        // A length and a type byte are both needed, so one or two trailing bytes are ignored.
        while (buffer.remaining() > 2) {
            byte length = buffer.get();
            // A zero length byte marks the end of the significant data, so parsing stops there.
            if (length == 0) break;

            byte type = buffer.get();
            switch (type) {
                case (byte) 0xFF:
                    // manufacturer specific data
                    try {
                        if (buffer.remaining() > 0) {
                            // Little-endian order means bytes 0xD6 0x05 give 0x05D6, which is
                            // 1494. The value is signed, so anything above 32767 comes out
                            // negative.
                            parsedAd.manufacturer = buffer.getShort();
                        }
                    } catch (Exception e) {
                        Timber.e("广播数据解析失败"+e.getMessage());
                    }

                    // The offsets in this case are fixed and never consult length, so the same
                    // positions are read whatever size the structure declares.
                    for (int i = 0; i < 12; ++i) {
                        if (buffer.remaining() > 0) {
                            byte s = buffer.get();
                        }
                    }
                    if (buffer.remaining() > 0) {
                        byte b = buffer.get();
                        // getBit(0x80, 7) gives 1 and getBit(0x7F, 7) gives 0.
                        parsedAd.type = ScanDeviceActivity.getBit(b, 7);
                    }
                    if (buffer.remaining() > 0) {
                        char a = (char) buffer.get();
                        if (buffer.remaining() > 0) {
                            char b = (char) buffer.get();
                            // com is set only when both bytes are present, and each byte becomes
                            // one char, so 0x41 0x42 gives "AB".
                            parsedAd.com = String.valueOf(a) + String.valueOf(b);
                        }
                    }
                    break;

                default: // skip
                    // The type byte is already consumed, so length - 1 payload bytes remain. The
                    // mask treats length as unsigned, and the cap keeps the position within the
                    // limit: length 0x03 skips 2 bytes.
                    buffer.position(buffer.position() + Math.min((length & 0xFF) - 1, buffer.remaining()));
                    break;
            }
        }
        return parsedAd;
    }

    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration(this));
        deviceListAdapter = new ScanDeviceListAdapter();
        recyclerView.setAdapter(deviceListAdapter);
        deviceListAdapter.setOnItemClickListener(position -> {
            // -1 means the adapter has no position for the click, so nothing happens.
            if (position == -1) {
                return;
            }
            // findViewByPosition returns null for a row that is not laid out, and the cast assumes
            // each row root is a ConstraintLayout.
            ConstraintLayout layout = (ConstraintLayout) recyclerView.getLayoutManager().findViewByPosition(position);
            if (layout != null) {
                progressBar = (ProgressBar) layout.getChildAt(5);
            }
            // User chose the "Devices to Scan" item, connect to the selected device.
            // Stop scanning
            if (mPresenter.mScanning) {
                mPresenter.scanLeDevice(false);
            }

            BluetoothDevice mBluetoothDevice = deviceListAdapter.getItemAtPosition(position);
            // The record is looked up by MAC address in the adapter's static mDevScanRecords map.
            // parseData throws on null, so a record must be stored for every listed device.
            ParsedAd parsedAd = parseData(ScanDeviceListAdapter.mDevScanRecords.get(mBluetoothDevice.getAddress()));

            Timber.i("getManufacturer===" + parsedAd.getManufacturer());
            // The manufacturer value is stored under "num" before any branching, whichever product
            // type it selects.
            SPUtils.putInt(ScanDeviceActivity.this, "num", parsedAd.getManufacturer());
            // Manufacturer 1494 selects productionType 1. There, type bit 1 clears both the static
            // BleService flag and the stored flag, while type 0 stores true and leaves the static
            // flag as it was. Any other manufacturer stores false and selects productionType 2.
            if (parsedAd.getManufacturer() == 1494) {
                AppApplication.getInstance().productionType = 1;
                System.out.println("type========" + parsedAd.type);
                if (parsedAd.type == 1) {
                    BleService.USE_JL_DEVICE_AUTH = false;
                    SPUtils.putBoolean(ScanDeviceActivity.this, "USE_JL_DEVICE_AUTH", false);
                } else {
                    SPUtils.putBoolean(ScanDeviceActivity.this, "USE_JL_DEVICE_AUTH", true);
                }

            } else {
                SPUtils.putBoolean(ScanDeviceActivity.this, "USE_JL_DEVICE_AUTH", false);
                AppApplication.getInstance().productionType = 2;
            }

            Timber.i("getManufacturer===" + parsedAd.getManufacturer());
            AppApplication.getInstance().getBleService().connect(mBluetoothDevice.getAddress(), false);
            // The row is marked as selected, and connectStateChange(false) resets the selection to
            // -1.
            deviceListAdapter.setSelectedPosition(position);
        });

        String context = getString(R.string.permission_context) + "\n" + getString(R.string.permission_context2);

        commDialog = new CommDialog.Builder(this).setDialogGravity(Gravity.CENTER)
                .setTitle(getString(R.string.permission_description))
                .setMessage(context).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the positive button goes on to initBlePermission. Cancel just
                        // closes the dialog, so nothing proceeds until iv_state is tapped again.
                        mPresenter.initBlePermission();
                        commDialog.dismiss();
                    }
                })
                .setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        commDialog.dismiss();
                    }
                }).create();

        // This is called last because it may show commDialog, which is only built just above.
        initPermission();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Returning from the settings screen restores focus, so the location hint is hidden here
        // once the service is on, even without a settings result.
        if (hasFocus && tv_open_location_service.getVisibility() == View.VISIBLE) {
            //组件已经显示
            if (SettingUtils.isLocationServiceEnable(this)) {
                tv_open_location_service.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_state, R.id.tv_open_location_service})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_state:
                // Tapping the state icon reruns the permission check, which is also the path into
                // a new scan.
                initPermission();
                break;
            case R.id.tv_open_location_service:
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, REQUEST_LOCATION_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For request code 1 with RESULT_OK, API 31 (S) and later start scanning at once, while
        // earlier versions call requestPermissions first.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                mPresenter.scanLeDevice(true);
            } else {
                mPresenter.requestPermissions();
            }
        } else if (requestCode == REQUEST_LOCATION_CODE) {
            if (SettingUtils.isLocationServiceEnable(this)) {
                tv_open_location_service.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed on to PermissionUtils as well as the base class.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void scanLeDevice(boolean mScaning) {
        // A new scan clears the list, so each scan starts empty.
        if (mScaning) {
            iv_circle.startAnimation(rotateAnimation);
            deviceListAdapter.clearDevices();
        } else {
            iv_circle.clearAnimation();

            // When the scan ends, the status text depends on whether any device was found. The
            // location hint appears only when the list is empty and location service is off.
            if (deviceListAdapter.isEmpty()) {
                tv_state.setText(R.string.without_search_tip);
            } else {
                tv_state.setText(R.string.search_complete_tip);
            }

            if (deviceListAdapter.isEmpty() && !SettingUtils.isLocationServiceEnable(this)) {
                tv_open_location_service.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void addDevice(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        // RecyclerView adapters must be changed on the main thread, so the insert is posted there
        // whichever thread delivered the result.
        runOnUiThread(() -> {
            Timber.i("deviceName：" + device.getName() + ", address:" + device.getAddress());
            deviceListAdapter.addDevice(device, rssi, scanRecord);
        });
    }

    @Override
    public void connectStateChange(boolean connected) {
        // Success leaves this screen for MainActivity, while failure shows the error text and
        // clears the selected row.
        if (connected) {
            Timber.i("isConnected===" + connected);
            startAct(MainActivity.class);
            ScanDeviceActivity.this.finish();
        } else {
            tv_state.setText(R.string.connect_fail_tip);
            deviceListAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public void showMessage(@NonNull String message) {
        ToastUtils.showSingleToast(this, message);
    }

    @Override
    public AppCompatActivity getActivity() {
        return ScanDeviceActivity.this;
    }

    private void initPermission() {
        String[] permissions = mPresenter.initPermissions2();
        boolean isRequest = false;//是否需要申请权限

        // isRequest becomes true as soon as PermissionUtils.checkPermission returns true for any
        // entry. An empty array leaves it false.
        for (int i = 0; i < permissions.length; i++) {
            if (PermissionUtils.checkPermission(this, permissions[i])) {
                isRequest = true;
                break;
            }
        }

        // The dialog appears only when isRequest and isDialog are both set and the language is
        // "en" or "zh". Every other case goes straight to initBlePermission.
        if (isRequest && AppApplication.getInstance().isDialog) {
            //展示dialog
            if (AppApplication.getInstance().language.equals("en") || AppApplication.getInstance().language.equals("zh")) {
                commDialog.show();
            } else {
                mPresenter.initBlePermission();
            }
        } else {
            mPresenter.initBlePermission();
        }
    }

    public static int getBit(byte data, int bitPosition) {
        // The shift is arithmetic, but the mask keeps only bit 0, so negative bytes still work:
        // 0x80 (-128) >> 7 is -1, and -1 & 1 is 1.
        return (data >> bitPosition) & 0x01;
    }
}
