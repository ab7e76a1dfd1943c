/*
 * Runs a GATT over-the-air upgrade pressure test screen. It builds the views, wires the clicks,
 * and hands the chosen bluetoothDevice to the shared GattPressureManagerImpl, which runs the
 * repeated upgrades. The manager reports back through pressureCallback, which mostly just posts
 * message codes. handleMessageImpl, here and in the base class, turns those codes into view
 * updates. checkStatus is the central refresh: it reads bluetoothDevice, filePath, binInfo and the
 * manager's state, then recomputes every subtitle, colour and button state, so most actions end by
 * calling it.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.bbpro.BumblebeeService;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.quality.keyassistant.KeyAssistantActivity;
import com.realsil.sdk.dfu.quality.keyassistant.RobotService;
import com.realsil.sdk.dfu.quality.pressure.PressureManagerCallback;
import com.realsil.sdk.dfu.quality.pressure.TestResultView;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.view.MessageView;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

public class BBProGattPresureActivity extends BasePressureActivity<GattDfuAdapter, GattPressureManagerImpl> {
    /**
     * These codes share msg.what with the base-class codes handled in super.handleMessageImpl, so
     * their values have to stay distinct from those.
     */
    public static final int MSG_ROBOT_CONNECTION_UPDATE = 7;
    public static final int MSG_BREDR_CONNECTION_STATE_CHANGED = 8;

    public Toolbar toolbar;
    public Button uploadButton;
    public Button stopButton;

    public SettingsItem keyAssistantItem;
    public SettingsItem filePathItem;
    public SettingsItem targetDeviceItem;
    public SettingsItem deviceLeAddrItem;
    public SettingsItem workModeItem;
    public MessageView messageView;
    public TestResultView testResultView;

    /**
     * Each override calls super first and then reacts; work that touches views is posted as a
     * message rather than done inline.
     */
    public PressureManagerCallback pressureCallback = new PressureManagerCallback() {
        @Override
        public void onPressureStateChanged(int state) {
            super.onPressureStateChanged(state);
            sendEmptyMessage(MSG_PRESSURE_STATE_CHANGED);
        }

        @Override
        public void onTestResultChanged(TestResult report) {
            super.onTestResultChanged(report);
            sendEmptyMessage(MSG_TEST_RESULT_CHANGED);
        }

        @Override
        public void onOtaStateChanged(int state) {
            super.onOtaStateChanged(state);
            // Only states 516 and 1024 are acted on here; every other OTA state is passed to super
            // and then ignored, with no message posted.
            switch (state) {
                case 516:
                    mPressureManager.triggerBleAdvertise();
                    break;
                case 1024:
                    // Clearing binInfo makes the next checkStatus parse the image file again, this
                    // time against the device info the manager holds then.
                    binInfo = null;
                    sendEmptyMessage(MSG_TARGET_INFO_CHANGED);
                    break;
            }
        }

        @Override
        public void onOtaProcessStateChanged(int state) {
            super.onOtaProcessStateChanged(state);
            // Four process states ask the manager to advertise again. The process-state message is
            // posted for every state, whether or not advertising was triggered.
            switch (state) {
                case 515:
                case 516:
                case 519:
                case 520:
                    mPressureManager.triggerBleAdvertise();
                    break;
            }
            sendEmptyMessage(MSG_OTA_PROCESS_STATE_CHANGED);
        }

        @Override
        public void onOtaProgressChanged(DfuProgressInfo progressInfo) {
            super.onOtaProgressChanged(progressInfo);
            // The progress object travels in msg.obj for the handler to read.
            sendMessage(MSG_OTA_PROCESS_CHANGED, progressInfo);
        }

        @Override
        public void onAssistantStateChanged(int state) {
            super.onAssistantStateChanged(state);
            // The int state is boxed into msg.obj and unboxed again in the
            // MSG_ROBOT_CONNECTION_UPDATE case below.
            sendMessage(MSG_ROBOT_CONNECTION_UPDATE,
                    state);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_pressure_bbpro);
        // Views are bound first because the manager callbacks and checkStatus both write to them.
        initViews();
        isBLESupported();
        if (!isBLEEnabled()) {
            // When Bluetooth is off, initBluetooth is not called here and the user is sent to
            // enable it instead.
            redirect2EnableBT();
        } else {
            initBluetooth();
        }
        // getPressureManager tolerates a null instance, so initialize has to run before it for the
        // adapter and callback to be attached at all.
        GattPressureManagerImpl.initialize(this);
        getPressureManager();
        Intent service = new Intent(getApplicationContext(), BumblebeeService.class);
        // ContextCompat picks startForegroundService on newer platform levels and plain
        // startService on older ones.
        ContextCompat.startForegroundService(getApplicationContext(), service);
    }

    public void configureDfuConfig() {
    }

    @Override
    public void refreshTestResult() {
        super.refreshTestResult();
        // A failure while refreshing is logged and swallowed, so a bad report never crashes the
        // screen.
        try {
            testResultView.refresh(mPressureManager.getTestReport());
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
        // The adapter is created once and cached in mDfuHelper; later calls return the same
        // object.
        if (mDfuHelper == null) {
            mDfuHelper = GattDfuAdapter.getInstance(this);
        }
        return mDfuHelper;
    }

    @Override
    public GattPressureManagerImpl getPressureManager() {
        // The singleton is fetched again on every call, and the adapter and pressureCallback are
        // re-registered each time. The upload click relies on this to start with a current
        // registration.
        mPressureManager = GattPressureManagerImpl.getInstance();
        if (mPressureManager != null) {
            mPressureManager.setDfuAdapter(getDfuHelper(), pressureCallback);
        }
        return mPressureManager;
    }

    @Override
    public void updateMessageView(int progressBarCount) {
        super.updateMessageView(progressBarCount);
        messageView.setProgress(progressBarCount);
    }

    public final void initViews() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        uploadButton = findViewById(R.id.action_upload);
        stopButton = findViewById(R.id.button_stop);
        keyAssistantItem = findViewById(R.id.view_key_assistant);
        filePathItem = findViewById(R.id.view_file_path);
        // A plain tap on the file item runs longClickFile.
        filePathItem.setOnClickListener(v -> longClickFile());
        targetDeviceItem = findViewById(R.id.view_target_device);
        targetDeviceItem.setOnClickListener(v -> clickTargetInfo());
        deviceLeAddrItem = findViewById(R.id.view_device_le_addr);
        workModeItem = findViewById(R.id.view_work_mode);
        messageView = findViewById(R.id.message_view);
        testResultView = findViewById(R.id.test_result_view);
        testResultView.setOnClickListener(v -> showTestResult());

        toolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test);
        toolbar.setSubtitle("8763B");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up arrow is enabled only when a bar exists.
        if (null != getSupportActionBar()) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        messageView.setMessage(null);
        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // start reports whether the run began. Only then is the result view refreshed at
                // once, instead of waiting for the first result callback.
                if (getPressureManager().start(bluetoothDevice)) {
                    testResultView.refresh(mPressureManager.getTestReport());
                }
            }
        });
        stopButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // checkStatus right after abort swaps the buttons according to whatever
                // isOtaProcessing reports at that moment.
                mPressureManager.abort();
                checkStatus();
            }
        });

        keyAssistantItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                triggerKeyAssistant(BBProGattPresureActivity.this);
            }
        });
        workModeItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The work mode can only be changed while no OTA is running and device info is
                // known; otherwise the click does nothing.
                if (!mPressureManager.isOtaProcessing()) {
                    if (mPressureManager.getOtaDeviceInfo() != null) {
                        selectWorkMode();
                    }
                }
            }
        });
    }

    public void clickTargetInfo() {
        // Picking a new target is refused during an OTA, because scanning first drops the current
        // connection.
        if (mPressureManager.isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            messageView.setMessage(null);
            startDeviceScanner();
        }
    }

    /**
     * Static forwarder that opens the key assistant screen for the given activity.
     */
    public static void triggerKeyAssistant(BBProGattPresureActivity context) {
        context.startKeyAssistant();
    }


    public final void startKeyAssistant() {
        startActivity(new Intent(this, KeyAssistantActivity.class));
    }

    public final void startDeviceScanner() {
        // The existing link is dropped before the scanner opens, so the next selection starts from
        // a disconnected state.
        mPressureManager.disconnectDevice();
        ScannerParams scannerParams = new ScannerParams(32);
        scannerParams.setNameNullable(false);
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra("scannerParams", scannerParams);

        // Request code 36 identifies this scan when the selected device comes back as an activity
        // result.
        startActivityForResult(intent, 36);
    }

    @Override
    public void checkStatus() {
        try {
            // With a device present, green means the manager holds OTA device info for it and grey
            // means it does not yet.
            if (bluetoothDevice != null) {
                targetDeviceItem.setSubTitle(String.format("%s/%s",
                        bluetoothDevice.getName(), bluetoothDevice.getAddress()));
                deviceLeAddrItem.setSubTitle(mPressureManager.getDeviceLeAddr());
                if (mPressureManager.getOtaDeviceInfo() != null) {
                    targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_green_500));
                    deviceLeAddrItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_green_500));
                    // The work-mode subtitle is read from the manager's current DfuConfig, so it
                    // follows any change made through changeWorkMode.
                    workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(mPressureManager.getDfuConfig().getOtaWorkMode())));
                } else {
                    deviceLeAddrItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_grey_500));
                    workModeItem.setSubTitle(null);
                    targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_grey_500));
                }
            } else {
                targetDeviceItem.setSubTitle(null);
                targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.material_grey_500));
                deviceLeAddrItem.setSubTitle(null);
                deviceLeAddrItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                        R.color.material_grey_500));
            }

            // An empty path also drops any parsed image, which keeps the upload button disabled
            // further down.
            if (TextUtils.isEmpty(filePath)) {
                binInfo = null;
                filePathItem.setSubTitle(null);
            } else {
                // A path is parsed only while binInfo is null. A new filePath therefore shows up
                // only after something resets binInfo, such as OTA state 1024 or an empty path.
                if (binInfo == null) {
                    try {
                        // The check flags come from the manager's DfuConfig, and the device info
                        // may still be null. The result is cached either way until binInfo is
                        // cleared.
                        binInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                                .setFilePath(filePath)
                                .setOtaDeviceInfo(mPressureManager.getOtaDeviceInfo())
                                .setSectionSizeCheckEnabled(mPressureManager.getDfuConfig().isSectionSizeCheckEnabled())
                                .setIcCheckEnabled(mPressureManager.getDfuConfig().isIcCheckEnabled())
                                .setVersionCheckEnabled(mPressureManager.getDfuConfig().isVersionCheckEnabled())
                                .build());
                        if (binInfo != null) {
                            // The path is copied into DfuConfig only after it parses, so a failed
                            // file never becomes the configured image.
                            mPressureManager.getDfuConfig().setFilePath(filePath);
                            filePathItem.setSubTitle(mPressureManager.getDfuConfig().getFilePath());
                            filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.material_green_500));
                        } else {
                            filePathItem.setSubTitle(null);
                            filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                    R.color.material_red_500));
                        }
                    } catch (DfuException e) {
                        e.printStackTrace();
                        // A parse error is shown in red in place of the path. binInfo stays null,
                        // so the file is parsed again on the next checkStatus.
                        filePathItem.setSubTitle(e.getMessage());
                        filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_red_500));
                    }
                }
            }

            // During an OTA only the stop button is visible; otherwise the progress is cleared and
            // only the upload button is visible.
            if (mPressureManager.isOtaProcessing()) {
                uploadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
            } else {
                messageView.setProgress(null);
                uploadButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);
                // Upload needs both device info and a parsed image. For example, a connected
                // device with an unparsed file leaves the button disabled.
                if (mPressureManager.getOtaDeviceInfo() != null && binInfo != null) {
                    uploadButton.setEnabled(true);
                } else {
                    uploadButton.setEnabled(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public void changeWorkMode(int otaWorkMode) {
        super.changeWorkMode(otaWorkMode);
        // The subtitle is set straight from the requested mode rather than read back from
        // DfuConfig.
        workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(otaWorkMode)));
    }

    @Override
    public void handleMessageImpl(Message msg) {
        super.handleMessageImpl(msg);
        switch (msg.what) {
            case MSG_ROBOT_CONNECTION_UPDATE: {
                // msg.obj holds the Integer boxed by onAssistantStateChanged.
                int connState = (int) msg.obj;
                ZLogger.d(String.format("key assistent' state =0x%04X", connState));
                // The key assistant state is a bit field; the higher bits select the connection phase
                if ((connState & 0x300) == RobotService.STATE_CONNECTED) {
                    // Inside the connected phase, a state exactly equal to STATE_CONFIGURE_OK
                    // counts as connected. Larger values show as not supported, and smaller ones
                    // still show as connecting.
                    if (connState == RobotService.STATE_CONFIGURE_OK) {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connected));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_green_500));
                    } else if (connState > RobotService.STATE_CONFIGURE_OK) {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_not_supported));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_red_500));
                    } else {
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.material_orange_500));
                    }
                } else if ((connState & 0x400) == RobotService.STATE_DISCONNECTING) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_orange_500));
                } else if ((connState & 0x200) == RobotService.STATE_CONNECTING) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_orange_500));
                } else if ((connState & 0x100) == RobotService.STATE_INITIAL
                        || (connState & 0x101) == RobotService.STATE_DISCONNECTED) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnected));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),
                            R.color.material_grey_500));
                }
            }
            break;
            case MSG_BREDR_CONNECTION_STATE_CHANGED: {
                // A BR/EDR change dismisses any progress bar and redraws everything through
                // checkStatus.
                cancelProgressBar();
                checkStatus();
            }
            break;
        }
    }

}
