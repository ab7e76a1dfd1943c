/*
 * Drives a production firmware update over a serial Bluetooth channel: the user picks a device
 * through a scanner screen and an image file, then starts or stops the upload. onCreate sets up
 * the views and the DFU config, then registers mDfuHelperCallback with the SppDfuAdapter. The
 * adapter reports errors, process states, progress and connection states through that callback.
 * The callback moves its work onto the UI thread and updates the base-class fields deviceInfo,
 * binInfo and retryCount. refresh() reads those fields, with isOtaProcessing, to colour the device
 * and file rows and to decide whether Upload is enabled, so any change to them should be followed
 * by a refresh.
 */
package com.realsil.sdk.dfu.production

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.DfuException
import com.realsil.sdk.dfu.image.BinFactory
import com.realsil.sdk.dfu.image.FirmwareLoaderX
import com.realsil.sdk.dfu.image.LoadParams
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.support.DfuHelperImpl
import com.realsil.sdk.dfu.utils.DfuAdapter
import com.realsil.sdk.dfu.utils.SppDfuAdapter
import com.realsil.sdk.support.scanner.ScannerActivity
import com.realsil.sdk.support.settings.RtkSettings
import com.realsil.sdk.support.view.NoDoubleClickListener
import com.realsil.sdk.support.view.SettingsItem
import kotlinx.android.synthetic.main.activity_dfu_production.*
import kotlin.math.min

/**
 * Binds the base activity to SppDfuAdapter, so every dfuAdapter call here goes to the
 * serial-channel adapter.
 */
class SppProductionActivity : BaseBluetoothDfuActivity<SppDfuAdapter>() {

    /**
     * Assigned in initViews(); reading it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mToolbar: Toolbar

    /**
     * Creates the adapter on first use and reuses it afterwards; the dfuAdapter reads below read
     * the base's field, which this fills.
     */
    override fun getDfuAdapter(): SppDfuAdapter {
        if (dfuAdapter == null) {
            dfuAdapter = SppDfuAdapter.getInstance(this)
        }
        return dfuAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(logEnabled, "onCreate")
        super.onCreate(savedInstanceState)
        // The layout must be set before initViews(), because the views it binds come from this
        // layout.
        setContentView(R.layout.activity_dfu_production)
        initViews()

        // Channel type 1 and a primary MTU of 256 are written into the config before the adapter
        // is initialized and before any OTA can start, so every update from this screen uses them.
        getDfuConfig().channelType = 1

        getDfuConfig().primaryMtuSize = 256
        checkBleSupport()

        if (!isBluetoothEnabled) {
            redirect2EnableBT()
        } else {
            initialize()
        }

        // Registered whether or not Bluetooth is on yet, so state callbacks can arrive once the
        // adapter starts working.
        getDfuAdapter().initialize(mDfuHelperCallback)


        val prefHelper = ProductionPrefHelper.getInstance()
        // The !! throws a NullPointerException if getInstance() returns null; the certification
        // dialog appears on every create until isCertified() returns true.
        if (!prefHelper!!.isCertified()) {
            showCertificationDialog()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips cleanup when no adapter was ever created; abort comes before close
        // so that a running update is stopped first.
        dfuAdapter?.apply {
            abort()
            close()
        }
    }

    fun startScan() {
        // Drops the current link and cancels any pending back-connect, so the old device does not
        // reconnect while a new one is being picked.
        dfuAdapter.disconnect()
        scheduleBackconnect(false)
        val params = ScannerParams(32)
        val settings = RtkSettings.getInstance()
        params.isNameNullable = settings.isNameNullable
        // The scan runs for a period of 60000 in the scanner's own units; the name filter follows
        // the user's RtkSettings choice.
        params.scanPeriod = 60000

        val intent = Intent(this, ScannerActivity::class.java)
        intent.putExtra("scannerParams", params)
        intent.putExtra("SCAN_FILTER", true)
        // The chosen device comes back through the activity result under request code 36.
        startActivityForResult(intent, 36)
    }

    fun initViews() {
        // toolbar
        mToolbar = findViewById(R.id.toolbar_actionbar)
        mToolbar.setTitle(R.string.text_production_test)
        setSupportActionBar(mToolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        // Starts with an empty message area.
        mMessageView.setMessage(null)

        btnUpload.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(view: View) {
                super.onNoDoubleClick(view)
                startOtaWithDefaultIndicator()
            }
        })

        // The button is hidden before abort() so it cannot be pressed twice; refresh() shows it
        // again while an OTA is running.
        btnStop.setOnClickListener {
            btnStop.visibility = View.GONE
            dfuAdapter.abort()
        }

        findViewById<SettingsItem>(R.id.mFilePathView)
            .setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(view: View) {
                    super.onNoDoubleClick(view)
                    // When idle with no parsed image, tapping asks for a file; otherwise it only
                    // shows the image info. During an OTA it never opens the picker, so the file
                    // cannot change in the middle of an update.
                    if (!isOtaProcessing) {
                        if (binInfo == null) {
                            requestFile()
                        } else {
                            showFileInfoDialog()
                        }
                    } else {
                        showFileInfoDialog()
                    }
                }
            })

        findViewById<SettingsItem>(R.id.mDeviceView)
            .setOnClickListener {
                // Same rule as the file row: a scan starts only when idle with no device info, so
                // the target cannot be swapped during an update.
                if (!isOtaProcessing) {
                    if (deviceInfo == null) {
                        startScan()
                    } else {
                        showDeviceInfoDialog()
                    }
                } else {
                    showDeviceInfoDialog()
                }
            }
    }

    override fun refresh() {
        // Every step is wrapped so that a failure in the view or image code is logged instead of
        // crashing the screen.
        try {
            // Device row: a remote device with deviceInfo is green, a remote device without it is
            // grey, and no device shows the "no device" text.
            remoteDevice?.let {
                mDeviceView.setSubTitle(String.format("%s/%s", it.name, it.address))
                // device title color
                if (deviceInfo != null) {
                    mDeviceView.setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_green_500
                        )
                    )
                } else {
                    mDeviceView.setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_grey_500
                        )
                    )
                }
            } ?: run {
                mDeviceView.setSubTitle(getString(R.string.rtk_toast_no_device))
                mDeviceView.setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
            }

            val path = selectedFilePath

            // An empty path also drops any image parsed earlier, so a stale binInfo cannot enable
            // Upload.
            if (TextUtils.isEmpty(path)) {
                binInfo = null
                mFilePathView.setSubTitle(R.string.text_no_file)
                mFilePathView.setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
            } else {
                // The image is parsed only when binInfo is null, so repeated refreshes do not
                // reload the file. The failure branches leave it null, so the next refresh tries
                // again.
                if (binInfo == null) {
                    try {
                        // The version check is turned off while loading; version ordering is
                        // decided later by compareVersion.
                        val loadParams = LoadParams.Builder()
                            .with(this)
                            .setPrimaryIcType(4)
                            .setFilePath(path)
                            .setOtaDeviceInfo(deviceInfo)
                            .setVersionCheckEnabled(false)
                            .build()
                        binInfo = BinFactory.loadImageBinInfo(loadParams)

                        binInfo?.apply {
                            // Only status 0 is accepted, and only then is the path stored in
                            // dfuConfig. Any other status shows its parsed error in red and clears
                            // binInfo.
                            if (status == 0) {
                                dfuConfig.filePath = path
                                mFilePathView.setSubTitle(binInfo!!.fileName)
                            } else {
                                mFilePathView.setSubTitle(
                                    DfuHelperImpl.parseBinInfoError(
                                        applicationContext,
                                        status
                                    )
                                )
                                mFilePathView.setSubTextColor(
                                    ContextCompat.getColor(
                                        applicationContext,
                                        R.color.material_red_500
                                    )
                                )
                                binInfo = null
                            }
                        } ?: run {
                            mFilePathView.setSubTitle(path)
                            mFilePathView.setSubTextColor(
                                ContextCompat.getColor(
                                    applicationContext,
                                    R.color.material_grey_500
                                )
                            )
                        }
                    } catch (e: DfuException) {
                        e.printStackTrace()
                        mFilePathView.setSubTitle(e.message)
                        mFilePathView.setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_red_500
                            )
                        )
                    }
                } else {
                    mFilePathView.setSubTitle(binInfo!!.fileName)
                    mFilePathView.setSubTextColor(
                        ContextCompat.getColor(
                            applicationContext,
                            R.color.material_green_500
                        )
                    )
                }
            }

            if (isOtaProcessing) {
                // process View
                if (retryCount == 524) {
                    btnStop.isEnabled = false
                } else {
                    btnStop.isEnabled = true
                }

                btnStop.visibility = View.VISIBLE
                btnUpload.visibility = View.GONE
            } else {
                // normal View
                btnStop.visibility = View.GONE
                btnUpload.visibility = View.VISIBLE

                // Upgrade is only allowed when the file version is newer than the device's
                if (deviceInfo != null && binInfo != null) {
                    val appUiParameterVersion =
                        binInfo!!.getAppUiParameterVersion(0)
                    val appUiParameterOemVersion = deviceInfo!!.getAppUiParameterVersion()

                    // The sign of compareStatus decides the row colours. For example, a negative
                    // result means the file is older than the device: the file row turns red and
                    // Upload is disabled.
                    val compareStatus = FirmwareLoaderX.compareVersion(
                        appUiParameterVersion,
                        2,
                        appUiParameterOemVersion,
                        2,
                        2
                    )
                    if (compareStatus < 0) {
                        // Version is older than remote
                        mFilePathView.setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_red_500
                            )
                        )
                        btnUpload.isEnabled = false
                    } else if (compareStatus == 0) {
                        // Version is the same as remote
                        mFilePathView.setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_green_500
                            )
                        )
                        mDeviceView.setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_red_500
                            )
                        )
                        btnUpload.isEnabled = false
                    } else {
                        // Version is newer than remote
                        mFilePathView.setSubTextColor(
                            ContextCompat.getColor(
                                applicationContext,
                                R.color.material_green_500
                            )
                        )
                        btnUpload.isEnabled = true
                    }
                } else {
                    // Upload needs both a connected device's info and a parsed image.
                    btnUpload.isEnabled = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }
    }

    /**
     * Every handler moves its UI work onto runOnUiThread, so the adapter may call them from
     * another thread.
     */
    private val mDfuHelperCallback = object : DfuAdapter.DfuHelperCallback() {
        override fun onError(errSource: Int, errType: Int) {
            // Runs off the UI thread, before the posted block. Device info is dropped only during
            // an OTA, so an error while idle keeps the current connection shown.
            if (isOtaProcessing) {
                deviceInfo = null
            }
            runOnUiThread(Runnable {
                cancelProgressBar()
                val error = DfuHelperImpl.parseError(applicationContext, errSource, errType)
                mMessageView.setMessage(error)
                setState(STATE_ABORTED)
            })
        }

        override fun onProcessStateChanged(processState: Int, throughput: Throughput?) {
            super.onProcessStateChanged(processState, throughput)
            runOnUiThread(Runnable {
                cancelProgressBar()

                // The process state is kept in retryCount. refresh() and onProgressChanged read it
                // to gate the Stop button and the progress display.
                retryCount = processState
                val message = DfuHelperImpl.getProgressStateResId(retryCount)
                val result = getString(message)

                // On state 258 both device and image info are cleared and a back-connect is
                // scheduled, so both are read again once the device returns.
                if (processState == 258) {
                    mMessageView.setMessage(result)

                    deviceInfo = null
                    binInfo = null

                    setState(STATE_OTA_BANKLINK_PROCESSING)
                    scheduleBackconnect(true)
                } else if (processState == 523) {
                    mMessageView.setMessage(result)

                    // State 523 hands over to onPendingActiveImage().
                    onPendingActiveImage()
                } else if (processState == 521) {
                    mMessageView.setMessage(result)
                } else if (processState == 524) {
                    mMessageView.setMessage(result)
                    // Matches the rule in refresh(): Stop cannot be used in state 524.
                    val upgradeStopButton: Button = findViewById(R.id.btnStop)
                    upgradeStopButton.setEnabled(false)
                } else {
                    mMessageView.setMessage(result)
                }
            })
        }

        override fun onProgressChanged(progressInfo: DfuProgressInfo?) {
            super.onProgressChanged(progressInfo)
            runOnUiThread(Runnable {
                // Progress is drawn only while the last process state is 521; in any other state
                // the bar is cleared.
                if (retryCount == 521
                    && progressInfo != null
                ) {
                    mMessageView.setProgress(progressInfo)
                    mMessageView.setMessage(
                        getString(
                            R.string.rtk_dfu_state_ota_send_file,
                            min(
                                progressInfo.currentFileIndex + 1,
                                progressInfo.maxFileCount
                            ),
                            progressInfo.maxFileCount
                        )
                    )
                } else {
                    mMessageView.setProgress(null)
                }
            })
        }

        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            runOnUiThread(Runnable {
                when (state) {
                    258 -> {
                        cancelProgressBar()
                    }

                    1024 -> { // The connection is complete, update the interface
                        cancelProgressBar()
                        mMessageView.setMessage(null)
                        mMessageView.setProgress(0)

                        // Device info comes from the adapter once it reports state 1024. Message 3
                        // on eventHandler follows each change to deviceInfo in this handler.
                        deviceInfo = dfuAdapter.otaDeviceInfo
                        ZLogger.v(deviceInfo.toString())
                        sendMessageSafely(eventHandler, 3)
                    }

                    2049, 2050 -> {
                        cancelProgressBar()
                        // States 2049 and 2050 clear device info only when no OTA is running, so
                        // the update's own states are not cut short by this path.
                        if (!isOtaProcessing) {
                            deviceInfo = null
                            sendMessageSafely(eventHandler, 3)
                        }
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Mutable and shared by every instance; read by the verbose log in onCreate.
         */
        var logEnabled = true
    }
}
