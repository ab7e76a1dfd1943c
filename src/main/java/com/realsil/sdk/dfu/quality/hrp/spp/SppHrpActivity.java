/*
 * Activity screen that runs an HRP quality test through the HRP manager and mirrors its state in
 * the UI. The start, stop and result buttons call into the manager. The manager's callback posts
 * messages that arrive in handleMessageImpl, which updates the progress bar, the automator view
 * and the result view. checkStatus is the shared refresh step: it reads connection state, device
 * address, OTA activity and the test report from the manager, and then redraws the buttons, the
 * device subtitle and both report views. onCreate must set the layout before initViews looks up
 * the views, and onDestroy tears the manager down and stops the log.
 */
package com.realsil.sdk.dfu.quality.hrp.spp;

import android.bluetooth.BluetoothAdapter;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.automator.AutomatorView;
import com.realsil.sdk.dfu.quality.automator.TestResultView;
import com.realsil.sdk.dfu.quality.hrp.base.BaseHrpManager;
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.support.view.NoDoubleClickListener;
import com.realsil.sdk.support.view.SettingsItem;

public class SppHrpActivity extends BaseHrpActivity {

    public BluetoothAdapter bluetoothAdapter;

    public Toolbar toolbar;
    public SettingsItem deviceView;
    public AutomatorView automatorView;
    public Button startButton;
    public Button stopButton;
    public TestResultView resultView;

    /**
     * Looks up every view and installs the toolbar and click listeners, so it must run after
     * setContentView; any later use of these fields depends on it.
     */
    public final void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        deviceView = (SettingsItem) findViewById(R.id.mDeviceView);
        automatorView = (AutomatorView) findViewById(R.id.mAutomatorView);
        startButton = (Button) findViewById(R.id.btnStart);
        stopButton = (Button) findViewById(R.id.btnStop);
        resultView = (TestResultView) findViewById(R.id.mResultView);
        toolbar.setTitle(R.string.title_hrp_test);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        automatorView.setMessage(null);

        startButton.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                // The log is restarted only when startUdp reports success, so a failed start
                // leaves the previous log running.
                if (getHrpManager().startUdp()) {

                    WriteLog.getInstance().restartLog();
                }
            }
        });
        stopButton.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                ZLogger.i("aborted: click stop button");
                // The progress bar is shown and the stop button hidden before stopHrp, so a second
                // stop cannot be issued; later HRP state messages cancel the bar again.
                showProgressBar("Waiting...");
                stopButton.setVisibility(View.GONE);
                checkStatus();
                getHrpManager().stopHrp();
            }
        });
        resultView.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                showTestResult();
            }
        });
    }

    @Override
    public void handleMessageImpl(Message msg) {
        // The base handler runs first, then this switch handles the screen-specific message codes.
        super.handleMessageImpl(msg);
        switch (msg.what) {
            case MSG_OTA_FAILED: {
                ZLogger.w("aborted: start ota failed");
                // The failure message is expected as a String in msg.obj; any other type makes the
                // cast throw.
                showShortToast((String) msg.obj);
                cancelProgressBar();
                checkStatus();
            }
            break;
            case MSG_OTA_STATE_CHANGED: {
                // msg.obj must hold an Integer here; a null or another type makes the unboxing
                // cast throw.
                int dfuState = (int) msg.obj;
                updateDfuProcessState(getString(DfuHelperImpl.getStateResId(dfuState)));
            }
            break;
            case MSG_OTA_PROGRESS_CHANGED: {
                DfuProgressInfo progressInfo = (DfuProgressInfo) msg.obj;
                notifyDfuProcessChanged(progressInfo);
            }
            break;
            case MSG_EXPORT_TEST_REPORT_SUCCESS:
                cancelProgressBar();
                break;
            case MSG_HRP_STATE_CHANGED: {
                // The state is read from the manager rather than from the message, so the latest
                // state is rendered even if several messages queue up.
                int state = getHrpManager().getState();
                switch (state) {
                    case BaseHrpManager.STATE_HRP_READY: {
                        startButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.VISIBLE);

                        // While an OTA is running, the progress bar stays up through state
                        // changes; it is only dismissed once no OTA is in progress.
                        if (!getHrpManager().isOtaProcessing()) {
                            cancelProgressBar();
                        }
                        // On READY, UDP is started again when the manager reports itself
                        // disconnected; otherwise it is left alone and only logged.
                        if (getHrpManager().getConnectionState() == BluetoothAdapter.STATE_DISCONNECTED) {
                            getHrpManager().startUdp();
                        } else {
                            ZLogger.d("udp already started");
                        }
                    }
                    break;
                    case BaseHrpManager.STATE_INT:
                    case BaseHrpManager.STATE_HRP_BINDING: {
                        startButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.GONE);
                        if (!getHrpManager().isOtaProcessing()) {
                            cancelProgressBar();
                        }
                    }
                    break;
                    case BaseHrpManager.STATE_OTA_REPORT_EXPORTING:
                        showProgressBar(R.string.message_export_test_report_peocessing);
                        break;
                    case BaseHrpManager.STATE_OTA_CONNECTED:
                        break;
                    case BaseHrpManager.STATE_OTA_COMPLETED:
                        cancelProgressBar();
                        checkStatus();
                        break;
                    case BaseHrpManager.STATE_OTA_RESULT_UPDATED:
                        resultView.refresh(getHrpManager().getTestReport());
                        automatorView.refresh(getHrpManager().getTestReport());
                        break;
                    case BaseHrpManager.STATE_OTA_CONNECTING:
                    case BaseHrpManager.STATE_OTA_PROCESSING:
                        checkStatus();
                        break;
                    // Unlisted states refresh the screen and drop the progress bar, but only when
                    // no OTA is in progress, so a running OTA keeps its UI.
                    default:
                        if (!getHrpManager().isOtaProcessing()) {
                            checkStatus();
                            cancelProgressBar();
                        }
                        break;
                }
                // Every HRP state change, including the ones that only break out of the inner
                // switch, ends by showing the parsed state text in the automator view.
                automatorView.updateProcessState(BaseHrpManager.parseState(this, state));
            }
            break;
            case MSG_HRP_CONNECTION_STATE_CHANGED: {
                checkStatus();
            }
            break;
        }
    }

    public void notifyDfuProcessChanged(DfuProgressInfo progressInfo) {
        if (progressInfo != null) {
            automatorView.setProgress(progressInfo.getProgress());
            // The file index starts at zero, so one is added and the result is clamped to the file
            // count: index 1 of 3 shows 2/3, and an index of 3 of 3 would give 4 but is capped at
            // 3/3.
            updateDfuProcessState(getString(R.string.rtk_dfu_state_ota_send_file, Math.min(progressInfo.getCurrentFileIndex() + 1, progressInfo.getMaxFileCount()), progressInfo.getMaxFileCount()));
        } else {
            // With no progress info, -1 is passed, the same value checkStatus sets whenever no OTA
            // is running.
            automatorView.setProgress(-1);
        }
    }

    public void updateDfuProcessState(String stateString) {
        automatorView.updateProcessState(stateString);
    }

    public void checkStatus() {
        // Any exception is logged and swallowed, so a failure partway through leaves the rest of
        // the views unrefreshed instead of crashing the activity.
        try {
            // Only STATE_CONNECTED shows the stop button; every other connection state shows the
            // start button.
            if (getHrpManager().getConnectionState() == BluetoothAdapter.STATE_CONNECTED) {
                stopButton.setVisibility(View.VISIBLE);
                startButton.setVisibility(View.GONE);
            } else {
                stopButton.setVisibility(View.GONE);
                startButton.setVisibility(View.VISIBLE);
            }
            deviceView.setSubTitle(getHrpManager().getBtAddr());
            // The device subtitle is red when no OTA is running and green while one is in
            // progress.
            if (!getHrpManager().isOtaProcessing()) {
                automatorView.setProgress(-1);
                deviceView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_red_500));
            } else {
                deviceView.setSubTextColor(ContextCompat.getColor(getApplicationContext(), R.color.material_green_500));
            }
            resultView.refresh(getHrpManager().getTestReport());
            automatorView.refresh(getHrpManager().getTestReport());
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ZLogger.v(true, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dfu_quality_hrp);
        initViews();

        // finish() does not return from onCreate, so the Bluetooth check, manager initialization
        // and certification check still run after it.
        if (!isBLESupported()) {
            showShortToast(R.string.rtk_dfu_toast_no_ble);
            finish();
        }

        if (!isBLEEnabled()) {
            redirect2EnableBT();
        } else {
            initialize();
        }

        // The manager is initialized whether or not Bluetooth was enabled above, and it receives
        // the callback that feeds handleMessageImpl.
        HrpManager.initialize(this, ssHrpCallback);
        //check certificated
        if (!QualityPrefHelper.Companion.getInstance().isCertified()) {
            showCertificationDialog();
        }
    }

    public void initialize() {
        ZLogger.v("initialize");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no default adapter, the activity is finished, but the method still returns normally
        // to its caller.
        if (bluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!");
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the screen from the manager's current state each time the activity returns to
        // the foreground.
        checkStatus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is destroyed only if it exists; the log is stopped in either case.
        if (hrpManager != null) {
            hrpManager.destroy();
        }

        WriteLog.getInstance().stopLog();
    }

}
