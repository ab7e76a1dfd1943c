/*
 * Provides the shared base for activities that run automated firmware-update tests over GATT. It
 * lazily creates the DFU adapter, its DfuConfig and the CaseTestReport, and builds a Bluetooth
 * scanner in initialize. Adapter callbacks arrive through dfuHelperCallback and are moved onto the
 * UI thread, where they update fields such as mOtaDeviceInfo and mProcessState. They are then
 * forwarded to hook methods that are empty here, such as handleAutoTestResult,
 * notifyDfuProcessChanged and handleMessageImpl. processFlags, set through
 * notifyProcessStateChanged, drives isOtaProcessing, and that flag decides whether a scanned or
 * failing device leads to a connection, an OTA start message or a recorded test result. initialize
 * must run before scanning, because the scan callback reads mScannerPresenter.
 */
package com.realsil.sdk.dfu.quality.automator;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.bluetooth.scanner.ExtendedBluetoothDevice;
import com.realsil.sdk.core.bluetooth.scanner.ScannerCallback;
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams;
import com.realsil.sdk.core.bluetooth.scanner.ScannerPresenter;
import com.realsil.sdk.core.bluetooth.scanner.SpecScanRecord;
import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.quality.CertificationDialogFragment;
import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.dfu.support.DfuHelperImpl;
import com.realsil.sdk.dfu.support.device.DeviceInfoDialogFragment;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.scanner.ScannerActivity;

public abstract class BaseCaseActivity extends BaseActivity
{
    /**
     * These are the message codes posted to mHandle; every one reaches subclasses only through
     * handleMessageImpl.
     */
    public static final int MSG_OTA_FAILED = 1;
    public static final int MSG_AUTO_TEST_DEVICE_SCANED = 2;
    public static final int OTA_GET_FILE_INFO_SUCCESS = 3;
    public static final int OTA_GET_FILE_INFO_FAIL = 4;
    public static final int MSG_PROCESS_STATE_CHANGED = 5;

    public static final int MSG_TRIGGLE_START_OTA = 7;

    public static final int MSG_EXPORT_TEST_REPORT_SUCCESS = 9;

    public BluetoothAdapter bluetoothAdapter;

    public BluetoothDevice connectedDevice;
    /**
     * Receives the old mOtaDeviceInfo each time fresh device info is read on state 1024, so the
     * values before and after can be compared.
     */
    public OtaDeviceInfo previousOtaDeviceInfo;
    public OtaDeviceInfo mOtaDeviceInfo;
    public BinInfo mBinInfo;
    public GattDfuAdapter dfuHelper;
    public CaseTestReport testReport;
    public DfuConfig dfuConfig;
    public DeviceInfoDialogFragment deviceInfoFragment;

    public CertificationDialogFragment certificationFragment;
    public TestResultFragment testResultFragment;

    public ScannerPresenter mScannerPresenter;

    /**
     * Holds the last state passed to notifyProcessStateChanged; its 0x200 bit is what
     * isOtaProcessing tests.
     */
    public int processFlags = 0;

    public int mLoopCounter = 0;
    public int mProcessState = 0;
    /**
     * Minimum time to wait for image activation: 4s
     */
    public static final int MIN_IMAGE_WAIT_ACTIVE_TIME = 4 * 1000;
    /**
     * Set when state 258 arrives, from the active image size of the most recent progress report.
     */
    public long mWaitActiveTime;
    /**
     * Stores the latest progress report, including a null one, and is read again at state 258 for
     * the active image size.
     */
    public DfuProgressInfo mDfuProgressInfo;

    /**
     * Registered once, in getDfuHelper. Each callback posts its work through runOnUiThread, so
     * field updates and hook calls happen on the main thread rather than the adapter's callback
     * thread.
     */
    public final DfuAdapter.DfuHelperCallback dfuHelperCallback = new DfuAdapter.DfuHelperCallback()
    {
        @Override
		public void onError(final int type, final int errorCode)
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    try
                    {
                        cancelProgressBar();
                        String message = "";
                        // type 0: connection error
                        if (type == 0)
                        {
                            // Only connection errors produce a toast; other error types only
                            // produce text for the test result.
                            message = DfuHelperImpl.parseConnectionErrorCode(
                                    getApplicationContext(),
                                    errorCode);
                            showShortToast(message);
                        } else
                        {
                            message = DfuHelperImpl.parseErrorCode(
                                    getApplicationContext(),
                                    errorCode);
                        }

                        // During an OTA run, the error becomes a TYPE_ERROR result carrying the
                        // raw code and the parsed text. Outside a run, nothing is recorded.
                        if (isOtaProcessing())
                        {
                            TestResult testResult = new TestResult(TestResult.TYPE_ERROR,
                                    errorCode, message);
                            handleAutoTestResult(testResult);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();

                        ZLogger.e(e.toString());
                    }
                }
            });
        }


        @Override
        public void onProcessStateChanged(final int state, final Throughput throughput)
        {
            super.onProcessStateChanged(state, throughput);
            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {
                    cancelProgressBar();
                    // The state is stored before any branch, so the hooks called below can read
                    // mProcessState.
                    mProcessState = state;
                    String message = getString(DfuHelperImpl.getProgressStateResId(state));
                    // State 258 hides the progress, computes the activation wait and, during an
                    // OTA run, records a success result with code 0.
                    if (state == 258)
                    {
                        updateDfuProcessState(message);
                        notifyDfuProcessChanged(-1);

                        // wait time for activating the image grows with the image size
                        mWaitActiveTime = (mDfuProgressInfo != null) ?
                                (mDfuProgressInfo.getActiveImageSize() / 30 + MIN_IMAGE_WAIT_ACTIVE_TIME) : MIN_IMAGE_WAIT_ACTIVE_TIME;
                        ZLogger.v("mWaitActiveTime= " + mWaitActiveTime);

                        if (isOtaProcessing())
                        {
                            TestResult testResult = new TestResult(TestResult.TYPE_SUCCESS,
                                    0, message);
                            handleAutoTestResult(testResult);
                        } else
                        {
                            ZLogger.v("");
                        }
                    } else if (state == 521)
                    {
                        // State 521 changes only the state text and leaves the progress display as
                        // it was.
                        updateDfuProcessState(message);
                    } else if (state == 514)
                    {
                        updateDfuProcessState(message);
                        notifyDfuProcessChanged(-1);
                    } else
                    {
                        // Every other state updates the text and resets progress to -1, the
                        // no-progress value.
                        updateDfuProcessState(message);
                        notifyDfuProcessChanged(-1);

                    }
                }
            });
        }

        @Override
        public void onProgressChanged(final DfuProgressInfo progressInfo)
        {
            super.onProgressChanged(progressInfo);

            runOnUiThread(new Runnable()
            {
                @Override
                public void run()
                {

                    // Stored before the null check, so a null report also clears the size used
                    // later for mWaitActiveTime.
                    mDfuProgressInfo = progressInfo;
                    if(progressInfo != null){
                        notifyDfuProcessChanged(progressInfo.getProgress());
                    }else{
                        notifyDfuProcessChanged(-1);
                    }

                }
            });
        }

        @Override
        public void onStateChanged(int state)
        {
            super.onStateChanged(state);

            if (state == 1024)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        cancelProgressBar();

                        // The old info must be saved before it is replaced by the adapter's fresh
                        // device info.
                        previousOtaDeviceInfo = mOtaDeviceInfo;
                        mOtaDeviceInfo = getDfuHelper().getOtaDeviceInfo();

                        // Makes sure a DfuConfig exists, creating the default one if needed,
                        // before subclasses are told the target changed.
                        dfuConfig = getDfuConfig();
                        /**
                         * notify ota device info changed!
                         */
                        notifyTargetInfoChanged();
                    }
                });
            } else if (state == 2049 ||
                    state == 2050)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (!isOtaProcessing())
                        {
                            mOtaDeviceInfo = null;
                            mBinInfo = null;
                            notifyTargetInfoChanged();
                        } else
                        {
                            /**
                             * the mOtaDeviceInfo and mBinInfo are kept
                             */
                            notifyTargetInfoChanged();
                        }
                    }
                });
            }
        }
    };

    public boolean aborted = false;
    /**
     * Created with the no-argument constructor on the thread constructing the activity. Each
     * message is given to handleMessageImpl before the default handling.
     */
    public final Handler mHandle = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
            handleMessageImpl(msg);
			super.handleMessage(msg);
		}
	};
	
    /**
     * Creates the report on first use; every later call returns the same instance.
     */
    public CaseTestReport getTestReport()
    {
    	if (testReport == null)
    	{
    		testReport = new CaseTestReport();
    	}
    	
        return testReport;
    }

    /**
     * Runs the export on a new thread and then posts MSG_EXPORT_TEST_REPORT_SUCCESS back to
     * mHandle once export() returns.
     */
    public void exportTestReport()
    {
        new Thread(() -> {
            getTestReport().export();
            sendMessageSafely(mHandle, MSG_EXPORT_TEST_REPORT_SUCCESS);
        }).start();
    }

    /**
     * Builds the default config only once: file indicator -1, battery and version checks off,
     * automatic activation on. Later calls return that same object, including any address set on
     * it elsewhere.
     */
    public DfuConfig getDfuConfig()
    {
        if (dfuConfig == null)
        {
            dfuConfig = new DfuConfig();
            dfuConfig.setFileIndicator(-1);

            /**
             * do not check battery level when ota start
            */
            dfuConfig.setBatteryCheckEnabled(false);

            /**
             * do not check old version before ota
             */
            dfuConfig.setVersionCheckEnabled(false);

            dfuConfig.setAutomaticActiveEnabled(true);

        }

        return dfuConfig;
    }

    /**
     * The first call fetches the shared GattDfuAdapter and registers dfuHelperCallback on it, so
     * the callback is added once per activity; later calls reuse the stored adapter.
     */
    public GattDfuAdapter getDfuHelper()
    {
        if(dfuHelper == null){
            dfuHelper = GattDfuAdapter.getInstance(this);
            dfuHelper.addDfuHelperCallback(dfuHelperCallback);
        }

        return dfuHelper;
    }

    /**
     * Determines if Bluetooth Low Energy is supported on this device.
     */
    public boolean isBLESupported()
    {
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
        {
            return false;
        }

        return true;
    }
    
    /**
     * Checks if Bluetooth Low Energy is enabled.
     */
    public boolean isBLEEnabled()
    {
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        final BluetoothAdapter adapter = bluetoothManager != null ?
        		bluetoothManager.getAdapter() : null;
        return adapter != null && adapter.isEnabled();
    }
    
    /**
     * Without a Bluetooth adapter, the activity finishes and returns before the DFU helper and
     * scanner are set up, so mScannerPresenter stays null. Otherwise the helper is initialized
     * first, then a scanner with a 30000 ms scan period is created.
     */
    public void initialize()
    {
    	ZLogger.v("initialize");
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null)
        {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!" );
            finish();
            return;
        }

        getDfuHelper().initialize();

        ScannerParams scannerParams = new ScannerParams(17);
        scannerParams.setScanPeriod(30000L);
        mScannerPresenter = new ScannerPresenter(this,
                scannerParams, scannerCallback);
        mScannerPresenter.init();

        ZLogger.v("initialize finished");
    }

    /**
     * Setting state 2048 clears the 0x200 bit, so isOtaProcessing reports false from this point;
     * checkStatus then runs, and the report is exported in the background.
     */
    public void onTestComplete()
    {
        aborted = true;
        notifyProcessStateChanged(2048);

        checkStatus();
        exportTestReport();
    }

    /**
     * Drops any current connection before opening the scanner screen with request code 36.
     */
    public void selectTargetDevice()
    {
        getDfuHelper().disconnect();

        ScannerParams scannerParams = new ScannerParams(17);
        scannerParams.setNameNullable(false);
        Intent intent = new Intent(this, ScannerActivity.class);
        intent.putExtra("scannerParams", scannerParams);
        startActivityForResult(intent, 36);
    }

    /**
     * The dialog is created once and then reused, with reload giving it the current device and
     * info. A second call while it is showing dismisses it instead. Its listener disconnects only
     * when no OTA run is in progress.
     */
    public void showDeviceInfoDialogFragment()
    {
        try
        {

            if (deviceInfoFragment == null)
            {
                deviceInfoFragment = DeviceInfoDialogFragment.getInstance(null,
                        connectedDevice, mOtaDeviceInfo);
                deviceInfoFragment.setOnFragmentListener(() -> {
                    /**
                     * do not disconnect dfu device in this mode
                     */
                    if (!isOtaProcessing())
                    {
                        getDfuHelper().disconnect();
                    }
                });
            } else
            {
                deviceInfoFragment.reload(connectedDevice,
                        mOtaDeviceInfo);
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (deviceInfoFragment.isAdded())
            {
                deviceInfoFragment.dismiss();
            } else
            {
                deviceInfoFragment.show(ft, "DeviceInfoDialogFragment");
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * A failed certification closes the activity; a passed one changes nothing here.
     */
    public CertificationDialogFragment.OnDialogListener certificationListener = new
            CertificationDialogFragment.OnDialogListener()
    {
                @Override
                public void onSubmit(boolean passed)
                {
                    if (!passed){
                        finish();
                    }
                }
            };

    /**
     * Uses the same toggle as the device info dialog: it is created once, shown when absent and
     * dismissed when already added.
     */
    public void showCertificationDialog()
    {
        try{
            if(certificationFragment == null)
            certificationFragment = CertificationDialogFragment.getInstance(null,
                    certificationListener);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (certificationFragment.isAdded()){
                certificationFragment.dismiss();
            }else{
                certificationFragment.show(ft, "CertificationDialogFragment");
            }
        } catch (Exception e){
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }


    /**
     * Does nothing when the report has no cases. Otherwise it hands the current report to the
     * fragment every time before toggling it shown or dismissed.
     */
    public void showTestResult()
    {
        if (getTestReport().getTotalCasesCount() <= 0)
        {
            return;
        }

        if (testResultFragment == null)
        {
            testResultFragment = new TestResultFragment();
        }

        testResultFragment.setTestResults(getTestReport());

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        if (testResultFragment.isAdded())
        {
            testResultFragment.dismiss();
        } else
        {
            testResultFragment.show(ft, "TestResultFragment");
        }
    }

    /**
     * Shows a notice with a single OK button; the null listener means the button only closes the
     * dialog.
     */
    public void warnOtaProcessing()
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this)
                .setMessage(R.string.rtk_dfu_toast_ota_is_processing)
                .setPositiveButton(R.string.rtk_ok, null);
        alertDialogBuilder.create();
        alertDialogBuilder.show();
    }

    /**
     * Scanner callback: connects to, or starts ota on, the device whose address matches the dfu config.
     */
    public ScannerCallback scannerCallback = new ScannerCallback()
    {
        @Override
        public void onNewDevice(final ExtendedBluetoothDevice device)
        {
            super.onNewDevice(device);
            if (device != null)
            {

                BluetoothDevice mBluetoothDevice = device.getDevice();
                if (mBluetoothDevice != null)
                {

                    /**
                     * get device info
                     */
                    String deviceAddress = mBluetoothDevice.getAddress();
                    // Only a device whose address equals the configured target address is acted
                    // on; all others are ignored.
                    if (deviceAddress.equals(getDfuConfig().getAddress()))
                    {
                        deviceFound = true;
                        ZLogger.d(mBluetoothDevice.toString());
                        // Outside an OTA run, the matching device is connected directly. During a
                        // run, MSG_TRIGGLE_START_OTA is posted so the subclass starts OTA through
                        // handleMessageImpl.
                        if (!isOtaProcessing())
                        {
                            connectTargetDevice(mBluetoothDevice, false);
                        } else
                        {
                            if (mHandle != null)
                            {
                                mHandle.sendMessage(mHandle.obtainMessage(MSG_TRIGGLE_START_OTA));
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onScanStateChanged(final int state)
        {
            super.onScanStateChanged(state);
            // When scanning stops during an OTA run without a match, MSG_OTA_FAILED is posted with
            // the reason text as its obj.
            if (!mScannerPresenter.isScanning())
            {
                /**
                 *  judge whether device found!
                 */
                if (isOtaProcessing() && !deviceFound)
                {
                    if (mHandle != null)
                    {
                        mHandle.sendMessage(mHandle.obtainMessage(MSG_OTA_FAILED,
                                "no target device scanned"));
                    }
                }
            }
        }

    };

    public void connectTargetDevice(BluetoothDevice device,
                                       boolean isHid)
    {
        // The device is stored before checkStatus so the hook sees the new target; the connection
        // parameters use only its address, with HID set to false.
        connectedDevice = device;
        checkStatus();

        ZLogger.v("isHid:" + isHid);
        ConnectParams connectParams = new ConnectParams.Builder().address(connectedDevice.getAddress())
                .hid(false)
                .build();
        getDfuHelper().connectDevice(connectParams);
    }

    public void notifyProcessStateChanged(int state)
    {
        // Replaces all flags instead of combining them, and logs old and new in hex, for example
        // ">> mstate=0x0200 > 0x0800".
        ZLogger.v(String.format(">> mstate=0x%04X > 0x%04X", processFlags, state));
        processFlags = state;
        sendMessageSafely(mHandle, MSG_PROCESS_STATE_CHANGED);

    }

    /**
     * A monitor that notifyScanLock wakes every thread waiting on.
     */
    public Object scanLock = new Object();

    public void notifyScanLock()
    {
        synchronized (scanLock)
        {
            try
            {
                scanLock.notifyAll();
            } catch (Exception e)
            {
                ZLogger.e(e.toString());
            }
        }
    }

    /**
     * The following hooks are empty here and are overridden by subclasses; the DFU callbacks and
     * mHandle call them.
     */
    public void checkStatus(){

    }

    public void handleAutoTestResult(TestResult testResult){

    }

    public void notifyTargetInfoChanged(){
        ZLogger.v("onTargetInfoChanged...");

    }

    /**
     *
     * @param state : progress 0~100, or -1 when there is none
     */
    public void notifyDfuProcessChanged(int state){

    }

    public void handleMessageImpl(Message msg){

    }

    public void updateDfuProcessState(final String description) {
    }

    public boolean isOtaProcessing()
    {
        // 0x200 equals 512, so this tests a single bit: flags 0x0205 give true, and 2048 (0x0800)
        // gives false.
        return ((processFlags & 0x200) == 512);
    }

    public boolean deviceFound = false;

    /**
     * Connects to each device delivered here, whether or not a scan record came with it.
     */
    @Override
    public void onBtScannerCallback(BluetoothDevice device, SpecScanRecord record)
    {
        super.onBtScannerCallback(device, record);

        if (record != null)
        {
            connectTargetDevice(device, false);
        } else
        {
            connectTargetDevice(device, false);
        }
    }

    /**
     * Marks the run aborted, then aborts and closes the DFU adapter only if it was created,
     * releases the scanner and stops log writing.
     */
    @Override
    public void onDestroy()
    {
    	ZLogger.d(true, "onDestroy");
        super.onDestroy();
        aborted = true;
        if (dfuHelper != null)
        {
            dfuHelper.abort();
            dfuHelper.close();
        }

        if (mScannerPresenter != null){
            mScannerPresenter.onDestroy();
        }

        WriteLog.getInstance().stopLog();
    }

    /**
     * Scanning stops whenever the activity pauses; nothing here restarts it on resume.
     */
    @Override
    public void onPause()
    {
        super.onPause();
        if (mScannerPresenter != null)
        {
            mScannerPresenter.scanDevice(false);
        }
    }

    /**
     * Sends an empty message with only a what code; a null handler is logged and the message is
     * dropped.
     */
    public void sendMessageSafely(Handler handler, int what){
        if (handler != null){
            handler.sendMessage(handler.obtainMessage(what));
        }else{
            ZLogger.w("handler is null");
        }
    }
}
