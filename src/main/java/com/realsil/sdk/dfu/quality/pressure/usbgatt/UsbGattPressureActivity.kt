/*
 * Runs a repeated firmware-update stress test over a USB GATT link: the user picks a USB device
 * and an image file, then each round sets up the DFU config, starts the update and adds the
 * outcome to the test report. The DFU helper callbacks post their view work with runOnUiThread and
 * pass success or failure as a TestResult to handleAutoTestResult. That method either ends the run
 * or schedules the next round, after an image-activation wait or at once. The aborted flag links
 * the stop button, the progress callback and handleAutoTestResult, and it is cleared only when a
 * round starts. checkStatus rebuilds the device, file and button views from the current state.
 */
package com.realsil.sdk.dfu.quality.pressure.usbgatt

import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import com.realsil.sdk.core.logger.WriteLog
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.image.BinFactory
import com.realsil.sdk.dfu.image.ImageValidateManager
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.quality.R
import com.realsil.sdk.dfu.quality.TestResult
import com.realsil.sdk.dfu.quality.pressure.TestResultView
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.dfu.support.settings.SettingsActivity
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.dfu.support.view.MessageView
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.DfuUtils
import com.realsil.sdk.support.usb.UsbDevicesDialogFragment
import com.realsil.sdk.support.view.NoDoubleClickListener
import com.realsil.sdk.support.view.SettingsItem
import java.util.UUID
import kotlin.math.min

class UsbGattPressureActivity : BaseUsbGattPressureActivity() {

    /**
     * Assigned in initViews, so it is only usable after onCreate has called initViews.
     */
    lateinit var mToolbar: Toolbar
    /**
     * Set by the stop button or by a progress report that arrives outside a round;
     * handleAutoTestResult then ends the run instead of scheduling another round.
     */
    var aborted = false

    /**
     * Given to dfuHelper.initialize in onCreate; every update of the view goes through
     * runOnUiThread or through handleDfuError, which posts to the UI thread itself.
     */
    private val dfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onError(errorType: Int, errorCode: Int) {
            val message: String
            // An errorType of 0 gets connection-error text; any other type gets the general DFU
            // error text.
            if (errorType == 0) {
                message = DfuHelperImpl.parseConnectionErrorCode(applicationContext, errorCode)
            } else {
                message = DfuHelperImpl.parseErrorCode(applicationContext, errorCode)
            }
            // Codes 256 and 265 become TYPE_WARN, so they stop the run only when the
            // stop-with-exception preference is set; all other codes are TYPE_ERROR and follow the
            // stop-with-error preference.
            if (errorCode != 256 && errorCode != 265) {
                handleDfuError(TestResult(TestResult.TYPE_ERROR, errorCode, message))
            } else {
                handleDfuError(TestResult(TestResult.TYPE_WARN, errorCode, message))
            }
        }

        override fun onProcessStateChanged(currentState: Int, throughput: Throughput?) {
            super.onProcessStateChanged(currentState, throughput)
            // Outside a round the change is only logged; the logged value is the activity's own
            // currentState, not the callback argument.
            if (!isOtaProcessing) {
                ZLogger.v(
                    String.format(
                        ">>igore onProcessStateChanged when mstate= 0x%04X",
                        this@UsbGattPressureActivity.currentState,
                    ),
                )
                return
            }
            runOnUiThread {
                cancelProgressBar()
                // Stored so that onProgressChanged can check whether state 521 is current when it
                // builds the file message.
                mProcessState = currentState
                val message = getString(
                    DfuHelperImpl.getProgressStateResId(currentState),
                )

                updateMessageView(message)
                // State 258 is the only process state that ends a round successfully: the
                // activation time is computed and a success result is recorded. isOtaProcessing is
                // checked again because the state can change before the posted block runs.
                if (currentState == 258) {
                    calcuActiveImageTime()
                    if (isOtaProcessing) {
                        handleAutoTestResult(
                            TestResult(
                                TestResult.TYPE_SUCCESS, 0, message
                            )
                        )
                    }
                }
            }
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo?) {
            super.onProgressChanged(progressInfo)
            // A progress report after the run has stopped sets aborted and aborts the helper, so a
            // transfer that is still running is cancelled and the next result ends the run.
            if (!isOtaProcessing) {
                ZLogger.v(
                    String.format(
                        ">>igore onProcessStateChanged when mstate= 0x%04X",
                        currentState,
                    ),
                )
                ZLogger.v("abort exception upgrade processing ...")
                aborted = true
                dfuHelper.abort()
                return
            }
            runOnUiThread {
                mDfuProgressInfo = progressInfo
                // A non-null report shows its percentage; a null report sets the progress to -1.
                progressInfo?.also {
                    updateMessageView(it.progress)
                    // During state 521 the message names the current file, counted from one and
                    // capped at the total; for example, index 2 of 3 files shows 3 of 3, and an
                    // index of 3 also shows 3 because of min.
                    if (mProcessState == 521) {
                        updateMessageView(
                            getString(
                                R.string.rtk_dfu_state_ota_send_file,
                                min(
                                    it.currentFileIndex + 1,
                                    it.maxFileCount,
                                ),
                                it.maxFileCount,
                            ),
                        )
                    }
                } ?: run {
                    updateMessageView(-1)
                }
            }
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            runOnUiThread {
                // Only states 258, 1024, 2049 and 2050 act here; 516 and all other states are
                // ignored.
                when (state) {
                    258 -> {
                        cancelProgressBar()
                    }
                    516 -> {}
                    1024 -> {
                        cancelProgressBar()
                        ZLogger.v("onTargetInfoChanged...")
                        // Takes fresh device info from the helper and posts
                        // MSG_TARGET_INFO_CHANGED so that the views that depend on it are updated.
                        otaDeviceInfo = dfuHelper.otaDeviceInfo
                        postEmptyMessage(MSG_TARGET_INFO_CHANGED)
                    }
                    2049, 2050 -> {
                        cancelProgressBar()
                        // Device info is cleared only when no round is running, so a state change
                        // in the middle of an update does not wipe the target.
                        if (!isOtaProcessing) {
                            otaDeviceInfo = null
                            postEmptyMessage(MSG_TARGET_INFO_CHANGED)
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(true, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dfu_pressure)
        // Views are wired before the helper gets the callback, because the callbacks update the
        // message view and the buttons.
        initViews()
        initUsb()
        dfuHelper.initialize(dfuHelperCallback)
        val appSettings = QualityPrefHelper.getInstance()

        // check certification
        if (!appSettings!!.isCertified) {
            // The dialog appears whenever the quality preferences are not marked as certified.
            showCertificationDialog()
        }
    }

    override fun changeWorkMode(workMode: Int) {
        super.changeWorkMode(workMode)
        // Shows the name of the new work mode under the work-mode item.
        findViewById<SettingsItem>(R.id.mWorkModeView)!!.subTitle =
            getString(DfuHelperImpl.getWorkModeNameResId(workMode))
    }

    /**
     * Reads usbDevice, otaDeviceInfo, selectedFilePath and binInfo and updates the views to match,
     * loading and validating the image when a path is set but not yet loaded. Any exception is
     * logged and swallowed, so the views after the failing step keep their old state.
     */
    override fun checkStatus() {
        findViewById<TestResultView>(R.id.mTestResultView).refresh(testReport)
        try {
            // The device shows in green only when both the USB device and its OTA info are
            // present; otherwise the device and work-mode subtitles are cleared.
            if (usbDevice == null || otaDeviceInfo == null) {
                findViewById<SettingsItem>(R.id.mDeviceView).subTitle = null
                findViewById<SettingsItem>(R.id.mDeviceView).subTextColor =
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500,
                    )
                findViewById<SettingsItem>(R.id.mWorkModeView).subTitle = null
            } else {
                findViewById<SettingsItem>(R.id.mDeviceView).subTitle = usbDevice.deviceName
                findViewById<SettingsItem>(R.id.mDeviceView).subTextColor =
                    ContextCompat.getColor(applicationContext, R.color.material_green_500)
                findViewById<SettingsItem>(R.id.mWorkModeView).subTitle =
                    getString(DfuHelperImpl.getWorkModeNameResId(dfuConfig.otaWorkMode))
            }
            // An empty path drops any loaded image, so the upload button turns off below.
            if (TextUtils.isEmpty(selectedFilePath)) {
                binInfo = null
                findViewById<SettingsItem>(R.id.mFilePathView).subTitle = null
            } else if (binInfo == null) {
                try {
                    binInfo = BinFactory.loadImageBinInfo(
                        selectedFilePath,
                        otaDeviceInfo,
                        dfuConfig.isVersionCheckEnabled,
                    )
                    if (binInfo != null) {
                        //check image
                        val checkResult = ImageValidateManager.check(otaDeviceInfo, binInfo)
                        // A check result of 0 accepts the image and copies its path into
                        // dfuConfig. Any other value discards binInfo and shows the validation
                        // error in red, so the next call loads the file again.
                        if (checkResult == 0) {
                            dfuConfig.filePath = selectedFilePath
                            findViewById<SettingsItem>(R.id.mFilePathView).subTitle =
                                binInfo!!.fileName
                            findViewById<SettingsItem>(R.id.mFilePathView).subTextColor =
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.material_green_500,
                                )
                        } else {
                            binInfo = null
                            findViewById<SettingsItem>(R.id.mFilePathView).subTitle =
                                DfuHelperImpl.parseImageValidateError(this, checkResult)
                            findViewById<SettingsItem>(R.id.mFilePathView).subTextColor =
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.material_red_500,
                                )
                        }
                    } else {
                        findViewById<SettingsItem>(R.id.mFilePathView).subTitle = null
                    }
                } catch (e: DfuException) {
                    // binInfo stays null after a load failure, so the upload button stays disabled
                    // and the next call tries the file again.
                    e.printStackTrace()
                    findViewById<SettingsItem>(R.id.mFilePathView).subTitle =
                        DfuHelperImpl.parseErrorCode(this, e.errorNumber)
                    findViewById<SettingsItem>(R.id.mFilePathView).subTextColor =
                        ContextCompat.getColor(applicationContext, R.color.material_red_500)
                }
            }
            if (isOtaProcessing) {
                findViewById<Button>(R.id.btnUpload).visibility = View.GONE
                findViewById<Button>(R.id.btnStop).visibility = View.VISIBLE
            } else {
                findViewById<MessageView>(R.id.mMessageView).setProgress(null)
                findViewById<Button>(R.id.btnUpload).visibility = View.VISIBLE
                findViewById<Button>(R.id.btnStop).visibility = View.GONE
                // Upload is enabled only when the target info and a validated image are both
                // present.
                if (otaDeviceInfo != null && binInfo != null) {
                    findViewById<Button>(R.id.btnUpload).isEnabled = true
                } else {
                    findViewById<Button>(R.id.btnUpload).isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e("" + e.toString())
        }
    }

    override fun redirect2Settings() {
        super.redirect2Settings()
        // The flags are ORed together so that the settings screen shows the DFU, DFU developer and
        // USB GATT sections together.
        val flag =
            SettingsHelper.PREF_DFU or SettingsHelper.PREF_DFU_DEV or SettingsHelper.PREF_DFU_USB_GATT
        SettingsActivity.newInstance(this, flag)
    }

    /**
     * Copies the current settings into mDfuConfig; startOtaProcess calls it before every round, so
     * changes to the settings take effect on the next round.
     */
    fun configureDfuConfig() {
        //config speed control
        val settings = SettingsHelper.getInstance()
        val speedControl = DfuUtils.getControlSpeed(settings!!.dfuSpeedControlLevel)
        // DfuUtils turns the level into a speed; a result of 0 or less turns speed control off and
        // stores 0.
        if (speedControl > 0) {
            mDfuConfig!!.isSpeedControlEnabled = true
            mDfuConfig!!.controlSpeed = speedControl
        } else {
            mDfuConfig!!.isSpeedControlEnabled = false
            mDfuConfig!!.controlSpeed = 0
        }

        //config BufferCheckLevel
        val bufferCheckLevel = settings!!.dfuBufferCheckLevel
        // A level of 0 or below falls back to 16; for example, a setting of 0 gives 16 and a
        // setting of 8 stays 8.
        if (bufferCheckLevel <= 0) {
            mDfuConfig!!.bufferCheckLevel = 16
        } else {
            mDfuConfig!!.bufferCheckLevel = bufferCheckLevel
        }
        mDfuConfig!!.isIcCheckEnabled = settings!!.isDfuChipTypeCheckEnabled
    }

    override fun startOtaProcess() {
        ZLogger.v("startOtaProcess")
        cancelProgressBar()
        // config DfuConfig
        configureDfuConfig()
        // start DFU
        dfuConfig.address = usbDevice.deviceName
        if (otaDeviceInfo != null) {
            dfuConfig!!.protocolType = otaDeviceInfo!!.protocolType
        } else {
            dfuConfig!!.protocolType = 0
        }
        dfuConfig!!.channelType = 2

        // The state is updated before checkStatus so that the stop button replaces the upload
        // button.
        updateState(STATE_OTA_PROCESSING)

        checkStatus()
        findViewById<MessageView>(R.id.mMessageView).setProgress(null)
        // aborted is cleared only here, so a stop from an earlier round cannot end this one.
        aborted = false
        // If the helper refuses to start, a warning result is passed through handleAutoTestResult
        // just like a finished round.
        if (!dfuHelper.startOtaProcedure(dfuConfig)) {
            handleAutoTestResult(
                TestResult(
                    TestResult.TYPE_WARN, getString(
                        R.string.rtk_dfu_toast_operation_failed
                    )
                )
            )
        }
    }

    override fun updateMessageView(message: String) {
        super.updateMessageView(message)
        findViewById<MessageView>(R.id.mMessageView).setMessage(message)
    }

    override fun updateMessageView(progress: Int) {
        super.updateMessageView(progress)
        findViewById<MessageView>(R.id.mMessageView).setProgress(progress)
    }

    /**
     * During a round the error becomes that round's result and the log is restarted. Outside a
     * round the device info is cleared, the views are refreshed and the report is exported.
     */
    override fun handleDfuError(testResult: TestResult) {
        super.handleDfuError(testResult)
        runOnUiThread {
            cancelProgressBar()
            findViewById<MessageView>(R.id.mMessageView).setMessage(testResult.message)
            if (isOtaProcessing) {
                handleAutoTestResult(testResult)  //再次进入下一轮
                //处理最后一次错误的日志信息
                WriteLog.getInstance().restartLog()
            } else {
                otaDeviceInfo = null
                checkStatus()
                exportTestReport()
            }
        }
    }

    /**
     * The checks run in a fixed order: the stop-on-warning and stop-on-error preferences, then the
     * round limit, then a user abort, then a missing device. The first match ends the run through
     * onTestCompleted.
     */
    override fun handleAutoTestResult(testResult: TestResult) {
        super.handleAutoTestResult(testResult) //处理结果的保存
        if (testResult.type == TestResult.TYPE_WARN &&
            QualityPrefHelper.getInstance()!!.isAutoTestStopWithException
        ) {
            //中途出现了错误，但是遇到错误的时候选择了停止
            ZLogger.w(true, "stop with exception to analysis")
            onTestCompleted()
            return
        }
        if (testResult.type == TestResult.TYPE_ERROR &&
            QualityPrefHelper.getInstance()!!.isAutoTestStopWithError
        ) {
            //中途出现了错误，但是遇到错误的时候选择了停止
            ZLogger.w(true, "stop with error to analysis")
            onTestCompleted()
            return
        }


        // For example, with pressureTestTimes set to 10 the run ends once totalCount reaches 10 or
        // more.
        if (testReport!!.totalCount >= QualityPrefHelper.getInstance()!!.pressureTestTimes) {
            //完成了所设定的最大测试次数
            ZLogger.w(
                true, "exceed max pressure test times:" + testReport!!.totalCount
            )
            onTestCompleted()
            return
        }
        if (aborted) {//用户点击了测试完成，不再进行下一轮的建立
            ZLogger.w(true, "auto test finished manually")
            otaDeviceInfo = null
            onTestCompleted()
            return
        }
        if (usbDevice == null) {
            ZLogger.w(true, "mSelectedDevice == null")
            onTestCompleted()
            return
        }
        findViewById<TestResultView>(R.id.mTestResultView).refresh(testReport)

        // With an activation handler present, the next round waits mWaitActiveTime milliseconds in
        // STATE_OTA_WAIT_ACTIVE_IMAGE before mActiveRunnable runs; the stop button can remove that
        // pending runnable.
        if (mActiveHandler != null) {
            ZLogger.d("wait image active time: $mWaitActiveTime")  //加入等待
            updateState(STATE_OTA_WAIT_ACTIVE_IMAGE)
            mActiveHandler!!.postDelayed(mActiveRunnable, mWaitActiveTime.toLong())
        } else {
            ZLogger.v(
                true,
                "continue the next round ",
            )
            postEmptyMessage(MSG_TRIGGLE_START_OTA)  //无需等待，就立即进入下一轮
        }
    }

    /**
     * Stores the device, enters the connecting state and shows a progress bar limited by
     * CONNECT_TIME_OUT; when the connection is ready, onStateChanged sees state 1024 and picks up
     * the device info.
     */
    override fun connectDevice(device: UsbDevice) {
        usbDevice = device
        updateState(STATE_OTA_CONNECTING_LE)
        showProgressBar(
            getString(R.string.rtk_dfu_connect_device, device.deviceName),
            CONNECT_TIME_OUT.toLong(),
        )
        ZLogger.v("attempt to connect device:" + device.deviceName)
        checkStatus()
        // The connection parameters come from the settings: reconnect count, USB GATT endpoint
        // type and the local name set when the device was chosen.
        val builder = ConnectParams.Builder().address(usbDevice.deviceName)
            .reconnectTimes(SettingsHelper.getInstance()!!.dfuMaxReconnectTimes)
            .usbGattRxEndpointType(SettingsHelper.getInstance()!!.dfuUsbGattEndpoint)
            .localName(dfuConfig.localName)
        val otaServiceUUID = SettingsHelper.getInstance()!!.otaServiceUUID
        // A non-empty service UUID string is parsed with UUID.fromString, which throws
        // IllegalArgumentException on malformed text.
        if (!TextUtils.isEmpty(otaServiceUUID)) {
            builder.otaServiceUuid(UUID.fromString(otaServiceUUID))
        }
        dfuHelper.connectDevice(builder.build())
    }

    fun showUsbDevicesDialog() {
        // Any existing link is dropped before a new device is chosen.
        mDfuAdapter?.disconnect()
        val usbDevicesDialogFragment =
            UsbDevicesDialogFragment.getInstance(
                Bundle(),
                object : UsbDevicesDialogFragment.OnDeviceSelectedListener {
                    override fun onDeviceSelected(device: UsbDevice) {
                        dfuConfig.localName = device.deviceName
                        // Without permission, usbDevice is cleared and permission is requested
                        // instead of connecting, so the upload button reports that no device is
                        // selected until a later connect.
                        if (!usbManager.hasPermission(device)) {
                            ZLogger.w("no permission, start to request permission")
                            usbDevice = null
                            requestUsbPermission(device)
                        } else {
                            connectDevice(device)
                        }
                    }
                },
            )
        val ft = supportFragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        usbDevicesDialogFragment.show(ft, "UsbDevicesDialogFragment")
    }

    /**
     * While idle with no device info, a tap opens the USB device picker; otherwise it shows the
     * current device's info.
     */
    fun clickTarget() {
        if (!isOtaProcessing) {
            findViewById<MessageView>(R.id.mMessageView).setMessage(null)
            if (otaDeviceInfo == null) {
                showUsbDevicesDialog()
            } else {
                showDeviceInfoDialogFragment()
            }
        } else {
            showDeviceInfoDialogFragment()
        }
    }

    fun initViews() {
        mToolbar = findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        findViewById<SettingsItem>(R.id.mDeviceView).setOnClickListener {
            clickTarget()
        }

        findViewById<SettingsItem>(R.id.mFilePathView).setOnClickListener {
            selectFile()
        }
        findViewById<TestResultView>(R.id.mTestResultView).setOnClickListener {
            showTestResult()
        }

        mToolbar.setTitle(R.string.rtk_dfu_quality_title_pressure_test)
        mToolbar.setSubtitle("RTL8761BRU")
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        mToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        findViewById<MessageView>(R.id.mMessageView).setMessage(null)
        findViewById<Button>(R.id.btnUpload).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                super.onNoDoubleClick(view)
                // A round can start only after a device has been chosen; each press restarts the
                // log, starts a new record and posts the start trigger.
                if (usbDevice == null) {  //首选判断是否有链接到设备
                    showShortToast(R.string.rtk_toast_no_device)
                    return
                }
                // start next round
                WriteLog.getInstance().restartLog()
                testReport?.startRecord()
                findViewById<TestResultView>(R.id.mTestResultView).refresh(testReport)
                postEmptyMessage(MSG_TRIGGLE_START_OTA)
            }
        })
        findViewById<Button>(R.id.btnStop).setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                super.onNoDoubleClick(view)
                ZLogger.v("click stop, mState=$currentState")
                // A second tap while an abort is in progress does nothing.
                if (currentState == STATE_ABORT_PROCESSING) {
                    ZLogger.v("is alreay in abort processing")
                } else if (currentState == STATE_OTA_PROCESSING) {
                    updateState(STATE_ABORT_PROCESSING)
                    aborted = true
                    dfuHelper.abort()
                } else {
                    // test completed actively
                    aborted = true
                    dfuHelper.abort()
                    updateState(STATE_ABORTED)
                    mActiveHandler?.removeCallbacks(mActiveRunnable)
                    notifyScanLock()
                    checkStatus()
                }
            }
        })
        findViewById<SettingsItem>(R.id.mWorkModeView).setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    super.onNoDoubleClick(view)
                    // The work mode can be changed only while idle and after the device info is
                    // known.
                    if (!isOtaProcessing && otaDeviceInfo != null) {
                        selectWorkMode()
                    }
                }
            })
    }

    companion object {

    }
}
