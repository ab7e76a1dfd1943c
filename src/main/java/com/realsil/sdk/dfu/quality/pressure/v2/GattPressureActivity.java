/*
 * Runs the screen for a GATT firmware pressure test: the user picks a target device through a
 * scanner screen, picks an image file and a work mode, then starts or stops repeated upgrades
 * through the pressure-manager singleton. checkStatus is the single place that redraws state. It
 * shows the device, loads and validates the chosen image against the connected device's info, and
 * swaps the upload and stop buttons. onCreate must find every view before bindClickListeners runs,
 * and it hands the DFU adapter and callback to the manager last.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.ImageValidateManager;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.pressure.TestResultView;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.view.MessageView;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

/**
 * The base class is typed with the adapter and manager it drives, so getDfuHelper and
 * getPressureManager return those concrete types.
 */
public class GattPressureActivity extends BasePressureActivity<GattDfuAdapter, GattPressureManager> {

    public Toolbar toolbar;

    public SettingsItem deviceView;

    public SettingsItem filePathView;
    public SettingsItem workModeView;

    public Button uploadButton, stopButton;

    public MessageView messageView;
    public TestResultView testResultView;

    /**
     * Wires the upload, stop and work-mode rows; it reads the view fields, so it must run after
     * they are assigned in onCreate.
     */
    public final void bindClickListeners() {
        messageView.setMessage(null);
        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // start returns false when the run cannot begin; on success the result view is
                // redrawn at once from the manager's current report.
                if (getPressureManager().start(bluetoothDevice)) {
                    getTestResultView(GattPressureActivity.this).refresh(getPressureManager().getTestReport());
                } else {
                    showShortToast("start failed");
                }
            }
        });
        stopButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // After aborting, checkStatus swaps the stop button back to upload.
                getPressureManager().abort();
                checkStatus();
            }
        });
        workModeView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Changing the work mode is ignored while an upgrade runs or before device info is
                // known, since the mode subtitle comes from that device's config.
                if (getPressureManager().isOtaProcessing()
                        || getPressureManager().getOtaDeviceInfo() == null) {
                    return;
                }
                selectWorkMode();
            }
        });
    }

    public static TestResultView getTestResultView(GattPressureActivity activity) {
        return activity.testResultView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or each lookup returns null.
        setContentView(R.layout.activity_dfu_pressure);
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);

        uploadButton = (Button) findViewById(R.id.btnUpload);
        stopButton = (Button) findViewById(R.id.btnStop);

        deviceView = (SettingsItem) findViewById(R.id.mDeviceView);
        deviceView.setOnClickListener(view -> clickTarget());
        filePathView = (SettingsItem) findViewById(R.id.mFilePathView);
        // Tapping the file row calls longClickFile.
        filePathView.setOnClickListener(view -> longClickFile());
        workModeView = (SettingsItem) findViewById(R.id.mWorkModeView);
        messageView = (MessageView) findViewById(R.id.mMessageView);
        testResultView = (TestResultView) findViewById(R.id.mTestResultView);
        testResultView.setOnClickListener(view -> showTestResult());

        toolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test);
        toolbar.setSubtitle("Bee1/Bee2");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        bindClickListeners();

        isBLESupported();
        // Bluetooth is set up only when it is already on; otherwise the user is sent to enable it
        // first.
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initBluetooth();
        }

        // Creates the manager singleton if needed, then registers the adapter and this screen's
        // callback so progress and state reach the UI.
        GattPressureManager.initialize(this);
        getPressureManager().setDfuAdapter(getDfuHelper(), pressureManagerCallback);
    }

    public void configureDfuConfig() {
    }

    @Override
    public void changeWorkMode(int workMode) {
        super.changeWorkMode(workMode);
        workModeView.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(workMode)));
    }

    @Override
    public void checkStatus() {
        try {
            // Without a chosen device or without device info from it, the device row goes grey and
            // the work-mode subtitle is cleared.
            if (bluetoothDevice == null || getPressureManager().getOtaDeviceInfo() == null) {
                deviceView.setSubTitle(null);
                deviceView.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.material_grey_500));
                workModeView.setSubTitle(null);
            } else {
                deviceView.setSubTitle(String.format("%s/%s", bluetoothDevice.getName(),
                        bluetoothDevice.getAddress()));
                deviceView.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.material_green_500));
                workModeView.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(
                        getPressureManager().getDfuConfig().getOtaWorkMode())));
            }

            // binInfo works as a cache for filePath: an empty path clears it, and a file is loaded
            // and validated only while binInfo is null.
            if (TextUtils.isEmpty(filePath)) {
                binInfo = null;
                filePathView.setSubTitle(null);
            } else if (binInfo == null) {
                // 加载文件信息
                try {
                    // The section-size, IC and version check flags are copied from the manager's
                    // DFU config, so loading follows the same rules as the upgrade.
                    LoadParams loadParams = new LoadParams.Builder()
                            .setFilePath(filePath)
                            .setOtaDeviceInfo(getPressureManager().getOtaDeviceInfo())
                            .setSectionSizeCheckEnabled(getPressureManager().getDfuConfig()
                                    .isSectionSizeCheckEnabled())
                            .setIcCheckEnabled(getPressureManager().getDfuConfig()
                                    .isIcCheckEnabled())
                            .setVersionCheckEnabled(getPressureManager().getDfuConfig()
                                    .isVersionCheckEnabled())
                            .build();
                    binInfo = BinFactory.loadImageBinInfo(loadParams);
                    if (binInfo != null) {
                        int error = ImageValidateManager.check(getPressureManager()
                                .getOtaDeviceInfo(), binInfo);
                        // A nonzero result from the validator is an error code. binInfo is dropped
                        // so the upload button stays disabled, and the code is shown in red.
                        if (error != 0) {
                            binInfo = null;
                            filePathView.setSubTitle(DfuHelperImpl.parseImageValidateError(this, error));
                            filePathView.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.material_red_500));
                        } else {
                            // 文件校验通过
                            getPressureManager().getDfuConfig().setFilePath(filePath);
                            filePathView.setSubTitle(binInfo.fileName);
                            filePathView.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.material_green_500));
                        }
                    } else {
                        filePathView.setSubTitle(null);
                    }
                } catch (DfuException e) {
                    e.printStackTrace();
                    filePathView.setSubTitle(DfuHelperImpl.parseErrorCode(this, e.getErrorNumber()));
                    filePathView.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_red_500));
                }
            }

            if (getPressureManager().isOtaProcessing()) {
                uploadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
            } else {
                messageView.setProgress(null);
                uploadButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);
                // Upload is enabled only when device info exists and a validated image is loaded.
                if (getPressureManager().getOtaDeviceInfo() == null || binInfo == null) {
                    uploadButton.setEnabled(false);
                } else {
                    uploadButton.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public void onProgressBarTimeout() {
        super.onProgressBarTimeout();
        checkStatus();
    }

    @Override
    public void refreshTestResult() {
        super.refreshTestResult();
        try {
            testResultView.refresh(getPressureManager().getTestReport());
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public void updateMessageView(String message) {
        super.updateMessageView(message);
        messageView.setMessage(message);
    }

    @Override
    public GattDfuAdapter getDfuHelper() {
        // Lazily takes the adapter singleton.
        if (mDfuHelper == null) {
            mDfuHelper = GattDfuAdapter.getInstance(this);
        }
        return mDfuHelper;
    }

    /**
     * While idle, a tap with no device info opens the scanner and a tap with device info shows the
     * device dialog. During an upgrade a tap only shows the dialog.
     */
    public void clickTarget() {
        if (!getPressureManager().isOtaProcessing()) {
            messageView.setMessage(null);
            if (getPressureManager().getOtaDeviceInfo() == null) {
                launchScanner();
            } else {
                showDeviceInfoDialogFragment();
            }
        } else {
            showDeviceInfoDialogFragment();
        }
    }

    public final void launchScanner() {
        // Any current adapter connection is dropped before scanning for a new target.
        if (mDfuHelper != null) {
            mDfuHelper.disconnect();
        }
        // The scan hides devices without a name, and the chosen device comes back with request
        // code 36.
        ScannerParams scannerParams = new ScannerParams(17);
        scannerParams.setNameNullable(false);
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra("scannerParams",
                scannerParams);
        startActivityForResult(intent, 36);
    }

    @Override
    public GattPressureManager getPressureManager() {
        // The singleton is read again on every call and rebuilt if it is null, so callers never
        // cache a stale manager.
        mPressureManager = GattPressureManager.getInstance();

        if (mPressureManager == null) {
            GattPressureManager.initialize(this);
            mPressureManager = GattPressureManager.getInstance();
        }
        return mPressureManager;
    }

    @Override
    public void updateMessageView(int progress) {
        super.updateMessageView(progress);
        // Progress values go to the progress line; string messages go to the message line.
        messageView.setProgress(progress);
    }

}
