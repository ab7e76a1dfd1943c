/*
 * Runs a repeated firmware-update pressure test over SPP, driving a shared SppPressureManager
 * through an SppDfuAdapter. onCreate inflates the layout, wires views and listeners in bindViews,
 * starts Bluetooth and binds the manager to the adapter and pressureCallback. Manager callbacks
 * never touch views; they post messages, and handleMessageImpl reacts to the two codes defined
 * here after the base class has handled its own. checkStatus reconciles the device row, image
 * file, work mode and Upload/Stop buttons with the manager's state, so mPressureManager must
 * already be set when it runs.
 */
package com.realsil.sdk.dfu.quality.pressure.v2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.realsil.sdk.dfu.utils.SppDfuAdapter;
import com.realsil.sdk.support.scanner.ScannerActivity;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

public class BBproSppPresureActivity extends BasePressureActivity<SppDfuAdapter,SppPressureManager> {

    /**
     * Carries the key assistant state as a boxed Integer in msg.obj, posted from
     * onAssistantStateChanged.
     */
    public final static int MSG_ROBOT_CONNECTION_UPDATE = 7;
    /**
     * On receipt the progress bar is dismissed and checkStatus re-run so the rows follow the new
     * connection.
     */
    public final static int MSG_BREDR_CONNECTION_STATE_CHANGED = 8;


    public Toolbar toolbar;
    public Button uploadButton,stopButton;

    /**
     * Rows bound in bindViews; the subtitle colour of the device and file rows doubles as a status
     * sign (green ok, grey absent, red failed).
     */
    public SettingsItem keyAssistantItem,filePathItem,targetDeviceItem,workModeItem;
    public MessageView messageView;
    public TestResultView testResultView;

    {
        // a Handler is created on construction but not kept
        new Handler();
    }

    /**
     * The outer catch turns any failure, such as a null mPressureManager, into a log entry, so the
     * screen may be left partly refreshed instead of crashing.
     */
    @Override
    public void checkStatus() {
        try {
            testResultView.refresh(mPressureManager.getTestReport());
            //@1 refresh target device
            if (bluetoothDevice != null) {
                targetDeviceItem.setSubTitle(String.format("%s/%s",bluetoothDevice.getName(), bluetoothDevice.getAddress()));
                //if connected
                if (mPressureManager.getOtaDeviceInfo()!=null){
                    targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_green_500));
                    workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(mPressureManager.getDfuConfig().getOtaWorkMode())));
                }else{
                    workModeItem.setSubTitle(null);
                    targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_grey_500));
                }

            } else {
                targetDeviceItem.setSubTitle(null);
                targetDeviceItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_grey_500));
            }

            //@2 refresh file path
            if (TextUtils.isEmpty(filePath)) {
                binInfo = null;
                filePathItem.setSubTitle(null);
            } else {
                if (binInfo == null) {
                    try {
                        // Parsing uses the current device info and the config's section size, IC
                        // and version check flags, so the same file may load or fail depending on
                        // the connected device.
                        binInfo = BinFactory.loadImageBinInfo(new LoadParams.Builder()
                                .setFilePath(filePath)
                                .setOtaDeviceInfo(mPressureManager.getOtaDeviceInfo())
                                .setSectionSizeCheckEnabled(mPressureManager.getDfuConfig().isSectionSizeCheckEnabled())
                                .setIcCheckEnabled(mPressureManager.getDfuConfig().isIcCheckEnabled())
                                .setVersionCheckEnabled(mPressureManager.getDfuConfig().isVersionCheckEnabled())
                                .build());
                        if (binInfo != null) {
                            // The path is copied into the DFU config only after a successful
                            // parse, so the config never points at an image that failed to load
                            // here.
                            mPressureManager.getDfuConfig().setFilePath(filePath);
                            filePathItem.setSubTitle(mPressureManager.getDfuConfig().getFilePath());
                            filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_green_500));
                        } else {
                            filePathItem.setSubTitle(null);
                            filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_red_500));
                        }
                    } catch (DfuException e) {
                        // The exception message is shown in red as the subtitle; binInfo stays
                        // null, so the next checkStatus tries the load again.
                        e.printStackTrace();
                        filePathItem.setSubTitle(e.getMessage());
                        filePathItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_red_500));
                    }
                }
            }

            // During an OTA only Stop shows; otherwise progress is cleared and Upload is enabled
            // only when both a connected device and a parsed image exist.
            if(mPressureManager.isOtaProcessing()){
                uploadButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.VISIBLE);
            }else{
                messageView.setProgress(null);
                uploadButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.GONE);

                if(mPressureManager.getOtaDeviceInfo()==null || binInfo==null){
                    uploadButton.setEnabled(false);
                }else {
                    uploadButton.setEnabled(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }


    /**
     * Scanning is refused during an OTA because startDeviceScan disconnects the adapter first.
     */
    public void clickTargetInfo(){
        if (mPressureManager.isOtaProcessing()) {
            warnOtaProcessing();
        } else {
            messageView.setMessage(null);
            startDeviceScan();
        }
    }


    /**
     * Must run after setContentView, since every findViewById here depends on the inflated layout.
     */
    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar_actionbar);
        uploadButton = findViewById(R.id.action_upload);
        stopButton=findViewById(R.id.button_stop);

        keyAssistantItem = findViewById(R.id.view_key_assistant);
        filePathItem = findViewById(R.id.view_file_path);
        filePathItem.setOnClickListener(v -> longClickFile());

        targetDeviceItem=findViewById(R.id.view_target_device);
        targetDeviceItem.setOnClickListener(v -> clickTargetInfo());

        workModeItem=findViewById(R.id.view_work_mode);

        messageView = findViewById(R.id.message_view);

        testResultView=findViewById(R.id.test_result_view);

        toolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test);
        toolbar.setSubtitle("8763B");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        messageView.setMessage(null);


        // Action buttons use NoDoubleClickListener so a quick repeat tap does not start or abort
        // twice.
        uploadButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The report view is refreshed only when start accepts the selected device and
                // returns true.
                if (getPressureManager().start(bluetoothDevice)) {
                    testResultView.refresh(getPressureManager().getTestReport());
                }
            }
        });

        stopButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // checkStatus runs right away so the buttons swap back to Upload once the manager
                // no longer reports processing.
                mPressureManager.abort();
                checkStatus();
            }
        });

        keyAssistantItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                openKeyAssistant(BBproSppPresureActivity.this);
            }
        });

        workModeItem.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // Work mode selection is offered only with no OTA running and a device connected;
                // in the other two cases the tap does nothing.
                if (mPressureManager.isOtaProcessing()) {
                }else if(mPressureManager.getOtaDeviceInfo()==null){
                }else{
                    selectWorkMode();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_pressure_bbpro_spp);

        bindViews();

        if (!isBLESupported()) {
        }
        // With Bluetooth off the user is sent to enable it and initBluetooth is skipped for now.
        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initBluetooth();
        }
        // initialize is called with this activity before getPressureManager fetches the instance
        // and binds adapter and callback, so later handlers find mPressureManager set.
        SppPressureManager.initialize(this);
        getPressureManager();

    }

    /**
     * Does nothing; the config is left as the manager holds it.
     */
    public void configureDfuConfig(){
        return;
    }

    @Override
    public SppDfuAdapter getDfuHelper() {
        // Created once on first use and reused for every later call.
        if (mDfuHelper == null)
            mDfuHelper = SppDfuAdapter.getInstance(this);

        return mDfuHelper;
    }

    @Override
    public SppPressureManager getPressureManager() {
        // Re-reads the singleton on each call and rebinds adapter and callback every time; if the
        // instance is null the field becomes null and checkStatus falls into its catch.
        mPressureManager = SppPressureManager.getInstance();
        if (mPressureManager != null) {
            mPressureManager.setDfuAdapter(getDfuHelper(), pressureCallback);
        }
        return mPressureManager;
    }

    @Override
    public void updateMessageView(String msg) {
        super.updateMessageView(msg);
        // The base class is updated first, then the text is mirrored into messageView.
        messageView.setMessage(msg);
    }

    @Override
    public void updateMessageView(int progress) {
        super.updateMessageView(progress);
        // Same order as the text overload, here for the progress value.
        messageView.setProgress(progress);
    }

    @Override
    public void refreshTestResult() {
        super.refreshTestResult();
        try{
            // A failure while refreshing the report is logged rather than thrown out of the
            // message handler.
            testResultView.refresh(mPressureManager.getTestReport());
        }catch (Exception e){
            e.printStackTrace();
            ZLogger.e(""+e.toString());
        }
    }

    @Override
    public void changeWorkMode(final int mode) {
        super.changeWorkMode(mode);
        // After the base class applies the mode, the row shows that mode's name resource.
        workModeItem.setSubTitle(getString(DfuHelperImpl.getWorkModeNameResId(mode)));
    }

    @Override
    public void handleMessageImpl(Message msg) {
        super.handleMessageImpl(msg);
        switch (msg.what) {
            case MSG_ROBOT_CONNECTION_UPDATE:
                // msg.obj must be an Integer; anything else throws ClassCastException here.
                int state = (Integer) msg.obj;
                // Branches test masked bits of state against RobotService constants in order:
                // 0x300 for connected, 0x400 for disconnecting, 0x200 for connecting, then 0x100
                // or 0x101 for initial or disconnected; the first match wins and an unmatched
                // state leaves the row unchanged.
                ZLogger.d(String.format("key assistent' state =0x%04X", state));
                //通信信道状态
                if ((state & 0x300) == RobotService.STATE_CONNECTED) {
                    // Inside the connected case, equality with STATE_CONFIGURE_OK means
                    // configured, a larger value is shown as not supported and a smaller one as
                    // still connecting.
                    if(state== RobotService.STATE_CONFIGURE_OK){
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connected));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_green_500));
                    }else if(state> RobotService.STATE_CONFIGURE_OK){
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_not_supported));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_red_500));
                    }else{
                        keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                        keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_orange_500));
                    }
                } else if ((state & 0x400) == RobotService.STATE_DISCONNECTING) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_orange_500));

                } else if ((state & 0x200) == RobotService.STATE_CONNECTING) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_connecting));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_orange_500));

                } else if ((state & 0x100) == RobotService.STATE_INITIAL || (state & 0x101) == RobotService.STATE_DISCONNECTED) {
                    keyAssistantItem.setSubTitle(getString(R.string.rtk_dfu_connection_state_disconnected));
                    keyAssistantItem.setSubTextColor(ContextCompat.getColor(getApplicationContext(),R.color.material_grey_500));
                }
                break;
            case MSG_BREDR_CONNECTION_STATE_CHANGED:
                // The progress bar is dismissed before the refresh so it does not linger over the
                // updated rows.
                cancelProgressBar();
                checkStatus();
                break;
        }

    }
    ///////////////////////////////////////////////////////////////////////////
    //////////////////// assitant method at here
    //////////////////////////////////////////////////////////////////////////

    public final void startDeviceScan(){
        if(mDfuHelper!=null){
            // Any current link is dropped before a new device is picked.
            mDfuHelper.disconnect();
        }
        ScannerParams scannerParams = new ScannerParams(32);
        scannerParams.setNameNullable(false);
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra("scannerParams", scannerParams);
        // The picked device comes back through the activity result under request code 36, which is
        // handled elsewhere.
        startActivityForResult(intent, 36);
    }

    /**
     * Static entry used by the click listener; it only forwards to the instance method.
     */
    public static void openKeyAssistant(BBproSppPresureActivity bbProSppPresureActivity) {
        bbProSppPresureActivity.startKeyAssistantActivity();
    }
    public final void startKeyAssistantActivity() {
        Intent intent = new Intent(BBproSppPresureActivity.this, KeyAssistantActivity.class);
        startActivity(intent);
    }
    ///////////////////////////////////////////////////////////////////////////
    //////////////////// PressureManagerCallback for ota test
    //////////////////////////////////////////////////////////////////////////
    /**
     * Ota call back
     */
    public PressureManagerCallback pressureCallback = new PressureManagerCallback() {
        @Override
        public void onTestResultChanged(TestResult result) {
            super.onTestResultChanged(result);
            // Each callback first lets the base callback run, then posts a message so the views
            // are updated from the handler rather than from here.
            sendEmptyMessage(MSG_TEST_RESULT_CHANGED);
        }

        @Override
        public void onOtaStateChanged(int state) {
            super.onOtaStateChanged(state);
            // Only state 1024 drops the cached image info, so the next checkStatus reparses the
            // file against the current device info.
            if (state == 1024) {
                binInfo = null;
                sendEmptyMessage(MSG_TARGET_INFO_CHANGED);
            }
        }

        @Override
        public void onOtaProgressChanged(DfuProgressInfo progressInfo) {
            super.onOtaProgressChanged(progressInfo);

            // The progress object is passed through unchanged as the message payload.
            sendMessage(MSG_OTA_PROCESS_CHANGED, progressInfo);
        }

        @Override
        public void onOtaProcessStateChanged(int processState) {
            super.onOtaProcessStateChanged(processState);

            sendEmptyMessage(MSG_OTA_PROCESS_STATE_CHANGED);
        }

        @Override
        public void onPressureStateChanged(int state) {
            super.onPressureStateChanged(state);
            sendEmptyMessage(MSG_PRESSURE_STATE_CHANGED);
        }

        @Override
        public void onAssistantStateChanged(int state) {
            super.onAssistantStateChanged(state);
            // The int state is boxed into msg.obj and unboxed again in handleMessageImpl.
            sendMessage(MSG_ROBOT_CONNECTION_UPDATE,state);
        }
    };

}
