/*
 * Runs the HRP quality test screen over GATT. It sets up the toolbar and the start, stop and
 * result views, checks Bluetooth, and starts HrpManager with hrpManagerCallback. After that,
 * handleMessageImpl turns each manager message into button visibility, progress bar and automator
 * or result view changes. checkStatus is the shared re-sync step, called from onResume, connection
 * changes, OTA failures and several states; it redraws the UI from connectionState,
 * isOtaProcessing and testReport. Start begins UDP and restarts the log, stop calls stopHrp, and
 * onDestroy tears down the manager and stops logging.
 */
package com.realsil.sdk.dfu.quality.hrp.gatt

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Message
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.realsil.sdk.core.logger.WriteLog
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.quality.R
import com.realsil.sdk.dfu.quality.hrp.base.BaseHrpManager
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.support.view.NoDoubleClickListener
import kotlinx.android.synthetic.main.activity_dfu_quality_hrp.*
import kotlin.math.min

class GattHrpActivity : BaseHrpActivity() {

    private lateinit var mToolbar: Toolbar
    private var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Any exception here is caught and logged, so a refresh that fails does not crash the
     * activity.
     */
    fun checkStatus() {
        try {
            val hrpState = hrpManager.connectionState
            // Only STATE_CONNECTED shows Stop; every other value, including connecting states,
            // shows Start.
            if (hrpState == BluetoothAdapter.STATE_CONNECTED) {
                btnStop.visibility = View.VISIBLE
                btnStart.visibility = View.GONE
            } else {
                btnStop.visibility = View.GONE
                btnStart.visibility = View.VISIBLE
            }
            mDeviceView.setSubTitle(hrpManager.btAddr)
            if (hrpManager.isOtaProcessing) {
                mDeviceView.setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_green_500))
            } else {
                // Setting the progress to -1 resets the automator progress whenever no OTA is
                // running.
                mAutomatorView.setProgress(-1)
                mDeviceView.setSubTextColor(ContextCompat.getColor(applicationContext, R.color.material_red_500))
            }
            mResultView.refresh(hrpManager.testReport)
            mAutomatorView.refresh(hrpManager.testReport)
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    fun initViews() {
        mToolbar = findViewById(R.id.toolbar_actionbar)
        mToolbar.setTitle(R.string.title_hrp_test)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        mAutomatorView.setMessage(null)
        btnStart.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                super.onNoDoubleClick(view)
                // The log is restarted only when startUdp reports success, so a failed start
                // leaves the current log as it is.
                if (hrpManager.startUdp()) {
                    WriteLog.getInstance().restartLog()
                }
            }
        })
        btnStop.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                super.onNoDoubleClick(view)
                ZLogger.v("aborted: click stop button")
                // The "Waiting..." progress bar stays up until a later state message cancels it,
                // such as STATE_OTA_COMPLETED or a non-OTA state.
                showProgressBar("Waiting...")
                btnStop.visibility = View.GONE
                checkStatus()
                hrpManager.stopHrp()
            }
        })

        mResultView.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                super.onNoDoubleClick(view)
                showTestResult()
            }
        })
    }

    override fun handleMessageImpl(msg: Message) {
        // The base class handles the message first; this method adds its screen updates
        // afterwards.
        super.handleMessageImpl(msg)
        when (msg.what) {
            MSG_HRP_STATE_CHANGED -> {
                val state = hrpManager.state
                when (state) {
                    // While initialising or binding, both buttons are hidden. The progress bar is
                    // kept if an OTA is still running.
                    BaseHrpManager.STATE_INT, BaseHrpManager.STATE_HRP_BINDING -> {
                        btnStart.visibility = View.GONE
                        btnStop.visibility = View.GONE
                        if (!hrpManager.isOtaProcessing) {
                            cancelProgressBar()
                        }
                    }
                    BaseHrpManager.STATE_HRP_READY -> {
                        btnStart.visibility = View.GONE
                        btnStop.visibility = View.VISIBLE
                        if (!hrpManager.isOtaProcessing) {
                            cancelProgressBar()
                        }
                        // UDP is started automatically only from STATE_DISCONNECTED. Any other
                        // connection state is treated as UDP already running, which avoids a
                        // second start.
                        if (hrpManager.connectionState == BluetoothAdapter.STATE_DISCONNECTED) {
                            hrpManager.startUdp()
                        } else {
                            ZLogger.d("udp already started")
                        }
                    }
                    BaseHrpManager.STATE_OTA_COMPLETED -> {
                        cancelProgressBar()
                        checkStatus()
                    }
                    BaseHrpManager.STATE_OTA_REPORT_EXPORTING -> {
                        showProgressBar(R.string.message_export_test_report_peocessing)
                    }
                    BaseHrpManager.STATE_OTA_RESULT_UPDATED -> {
                        mResultView.refresh(hrpManager.testReport)
                        mAutomatorView.refresh(hrpManager.testReport)
                    }
                    BaseHrpManager.STATE_OTA_CONNECTING, BaseHrpManager.STATE_OTA_PROCESSING -> {
                        checkStatus()
                    }
                    BaseHrpManager.STATE_OTA_CONNECTED -> {
                        // only the process state text below is updated
                    }
                    else -> {
                        if (!hrpManager.isOtaProcessing) {
                            checkStatus()
                            cancelProgressBar()
                        }
                    }
                }

                // This runs for every state, after its branch, so the automator text always shows
                // the latest parsed state.
                mAutomatorView.updateProcessState(
                        BaseHrpManager.parseState(this, state))
            }
            MSG_HRP_CONNECTION_STATE_CHANGED -> {
                checkStatus()
            }
            MSG_OTA_FAILED -> {
                ZLogger.w("aborted: start ota failed")
                // msg.obj is cast directly to String here, so this message must carry the failure
                // reason as a String.
                val reason = msg.obj as String
                showShortToast(reason)
                cancelProgressBar()
                checkStatus()
            }
            MSG_EXPORT_TEST_REPORT_SUCCESS -> {
                cancelProgressBar()
            }
            MSG_OTA_PROGRESS_CHANGED -> {
                val dfuProgressInfo: DfuProgressInfo = msg.obj as DfuProgressInfo
                notifyDfuProcessChanged(dfuProgressInfo)
            }
            MSG_OTA_STATE_CHANGED -> {
                // The stage Int is turned into a string resource through
                // DfuHelperImpl.getStateResId.
                val stage = msg.obj as Int
                mAutomatorView.updateProcessState(getString(DfuHelperImpl.getStateResId(stage)))
            }
        }
    }

    fun updateDfuProcessState(state: String?) {
        mAutomatorView.updateProcessState(state)
    }

    fun initialize() {
        ZLogger.v("initialize")
        // getDefaultAdapter returns null on devices without Bluetooth, and the activity then
        // finishes.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter == null) {
            ZLogger.e(true, "Bluetooth Not Suppoerted !!!")
            finish()
        }
    }

    fun notifyDfuProcessChanged(dfuProgressInfo: DfuProgressInfo?) {
        dfuProgressInfo?.let {
            mAutomatorView.setProgress(dfuProgressInfo.progress)
            updateDfuProcessState(
                    getString(
                            R.string.rtk_dfu_state_ota_send_file,
                            min(dfuProgressInfo.currentFileIndex + 1, dfuProgressInfo.maxFileCount),
                            dfuProgressInfo.maxFileCount
                    )
            )
        } ?: let {
            // A null progress info resets the progress to -1.
            mAutomatorView.setProgress(-1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(true, "onCreate")
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews, which looks up and wires the views from this
        // layout.
        setContentView(R.layout.activity_dfu_quality_hrp)

        initViews()

        if (!isBLESupported) {
            showShortToast(R.string.rtk_dfu_toast_no_ble)
            finish()
        }
        if (!isBLEEnabled) {
            // When Bluetooth is off, initialize is not called here; the adapter lookup only runs
            // when Bluetooth is already enabled.
            redirect2EnableBT()
        } else {
            initialize()
        }

        // The manager is set up whether or not Bluetooth is enabled, and it reports back through
        // hrpManagerCallback.
        HrpManager.initialize(this, hrpManagerCallback)


        // The certification dialog is shown on every creation until the helper reports
        // isCertified.
        if (!QualityPrefHelper.getInstance()!!.isCertified) {
            showCertificationDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The manager is destroyed before log writing stops.
        hrpManager?.destroy()
        WriteLog.getInstance().stopLog()
    }

    override fun onResume() {
        super.onResume()
        // The UI is re-synced on every resume, because manager state may have changed while the
        // activity was in the background.
        checkStatus()
    }

    companion object
}
