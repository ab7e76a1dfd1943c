/*
 * Runs a screen that connects to a Bluetooth device through a DumpManager, shows the device
 * details it reads, and lets the user pick a dump type and start or stop a dump. Tapping the
 * device row opens ScannerActivity. `connectRemoteDevice` then builds ConnectParams and passes
 * them to the manager. The manager reports progress through `mDumpManagerCallback`, which updates
 * the message view, the info rows and the upload/stop buttons. `dumpManager` is created in
 * `onCreate` and released in `onDestroy`, and every listener and callback reads it in between.
 */
package com.realsil.sdk.dfu.quality.dump

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.realsil.sdk.core.bluetooth.scanner.ScannerParams
import com.realsil.sdk.core.logger.WriteLog
import com.realsil.sdk.core.logger.ZLogger
import com.realsil.sdk.dfu.quality.R
import com.realsil.sdk.dfu.quality.dump.core.DumpHelper
import com.realsil.sdk.dfu.quality.settings.QualityPrefHelper
import com.realsil.sdk.dfu.support.settings.SettingsHelper
import com.realsil.sdk.dfu.utils.ConnectParams
import com.realsil.sdk.support.scanner.ScannerActivity
import com.realsil.sdk.support.settings.RtkSettings
import com.realsil.sdk.support.view.NoDoubleClickListener

import kotlinx.android.synthetic.main.activity_dump.*

import java.util.UUID

class SppDumpActivity : BaseDumpActivity() {

    /**
     * Assigned in onCreate after initViews and initialize; reading it earlier throws
     * UninitializedPropertyAccessException. The click listeners only read it when tapped, which
     * happens after onCreate finishes.
     */
    lateinit var dumpManager: DumpManager

    lateinit var mToolbar: Toolbar

    /**
     * Every view change is posted with runOnUiThread, so the manager may call these methods from a
     * thread other than the UI thread.
     */
    private val mDumpManagerCallback = object : DumpManagerCallback() {
        override fun onStateChanged(state: Int) {
            super.onStateChanged(state)
            ZLogger.v(String.format("state=0x%04X", state))
            // Upload is enabled only on CONNECTED, PREPARED and DUMP_COMPLETED. It is disabled on
            // CONNECTING, DISCONNECTED and DUMP_ERROR, and the other states leave its enabled flag
            // unchanged.
            when (state) {
                DumpManager.STATE_COMPLETED -> {
                    runOnUiThread {
                        cancelProgressBar()
                    }
                }

                DumpManager.STATE_CONNECTED -> {
                    runOnUiThread {
                        mMessageView.setMessage("CONNECTED")
                        btnUpload.isEnabled = true
                        cancelProgressBar()
                    }
                }

                DumpManager.STATE_DISCONNECTED -> {
                    runOnUiThread {
                        mMessageView.setMessage("DISCONNECTED")
                        btnUpload.isEnabled = false
                        cancelProgressBar()
                    }
                }

                DumpManager.STATE_CONNECTING -> {
                    runOnUiThread {
                        btnUpload.isEnabled = false;
                        mMessageView.setMessage("CONNECTING...");
                    }
                }

                DumpManager.STATE_DUMP_ERROR -> {
                    runOnUiThread {
                        mMessageView.setMessage("ERROR")
                        btnUpload.isEnabled = false
                        btnUpload.visibility = View.VISIBLE
                        btnStop.visibility = View.GONE
                    }
                }

                DumpManager.STATE_GET_LE_NAME -> {
                    runOnUiThread {
                        mMessageView.setMessage("STATE_GET_LE_NAME...")
                    }
                }

                DumpManager.STATE_GET_LEGACY_NAME -> {
                    runOnUiThread {
                        mMessageView.setMessage("STATE_GET_LEGACY_NAME...")
                    }
                }

                DumpManager.STATE_GET_BD_ADDR -> {
                    runOnUiThread {
                        mMessageView.setMessage("GET_BD_ADDR...")
                    }
                }

                DumpManager.STATE_GET_FW_VERSION -> {
                    runOnUiThread {
                        mMessageView.setMessage("STATE_GET_FW_VERSION...")
                    }
                }

                DumpManager.STATE_GET_SUPPORT_DUMP_MASK -> {
                    runOnUiThread {
                        mMessageView.setMessage("STATE_GET_SUPPORT_DUMP_MASK...")
                    }
                }

                DumpManager.STATE_GET_PACKAGE_ID -> {
                    runOnUiThread {
                        mMessageView.setMessage("STATE_GET_PACKAGE_ID...")
                    }
                }

                // PREPARED means the device details have been read, so each info row is filled
                // from the manager's DumpDeviceInfo. The version fields go through VersionWrapper
                // formatters before display.
                DumpManager.STATE_PREPARED -> {
                    runOnUiThread {
                        mMessageView.setMessage("PREPARED")

                        val dumpDeviceInfo = dumpManager.getDumpDeviceInfo()
                        ZLogger.d(dumpDeviceInfo.toString())
                        mLeName.setSubTitle(dumpDeviceInfo.leName)
                        mLegacyName.setSubTitle(dumpDeviceInfo.legacyName)
                        mBdAddr.setSubTitle(dumpDeviceInfo.bdAddr)
                        // The IC row is built from two fields together, icId and packageId, by
                        // DumpHelper.parseIcInfo.
                        itemIcPackage.setSubTitle(DumpHelper.parseIcInfo(dumpDeviceInfo.icId, dumpDeviceInfo.packageId))

                        mAppVersion.setSubTitle(VersionWrapper.formatAppVersion(dumpDeviceInfo.appVersion))
                        mPatchVersion.setSubTitle(VersionWrapper.formatPatchVersion(dumpDeviceInfo.patchVersion))
                        mMcuConfigToolVersion.setSubTitle(VersionWrapper.formatMcuConfigToolVersion(dumpDeviceInfo.mcuConfigToolVersion))
                        mDspConfigToolVersion.setSubTitle(VersionWrapper.formatDspConfigToolVersion(dumpDeviceInfo.dspConfigToolVersion))
                        mDspAppVersion.setSubTitle(VersionWrapper.formatDspAppVersion(dumpDeviceInfo.dspAppVersion))
                        mDspSysVersion.setSubTitle(VersionWrapper.formatDspSystemVersion(dumpDeviceInfo.dspSysVersion))
                        btnUpload.isEnabled = true
                        cancelProgressBar()
                    }
                }

                DumpManager.STATE_DUMP_COMPLETED -> {
                    runOnUiThread {
                        mMessageView.setMessage("DUMP COMPLETED")
                        btnUpload.isEnabled = true
                        btnUpload.visibility = View.VISIBLE
                        btnStop.visibility = View.GONE
                        showAlertMessage("DUMP COMPLETED")
                    }
                }

                else -> {
                    runOnUiThread {
                        if (dumpManager.isDumping()) {
                            btnUpload.visibility = View.GONE;
                            btnStop.visibility = View.VISIBLE;
                        } else {
                            btnUpload.visibility = View.VISIBLE;
                            btnStop.visibility = View.GONE;
                        }
                    }
                }
            }
        }

        // Shows the code as four hex digits; for example, 261 is shown as "errorCode:0x0105".
        // Upload stays visible but disabled until a later state enables it again.
        override fun onError(code: Int) {
            super.onError(code)
            runOnUiThread {
                mMessageView.setMessage(String.format("errorCode:0x%04X", code))
                btnUpload.visibility = View.VISIBLE
                btnUpload.isEnabled = false
                btnStop.visibility = View.GONE
            }
        }

        override fun onDumpProgressUpdate(info: DumpProgressInfo?) {
            super.onDumpProgressUpdate(info)
            runOnUiThread {
                // return@runOnUiThread leaves only the posted lambda, so a null progress report
                // changes nothing on screen.
                if (info == null) {
                    return@runOnUiThread
                }
                // Integer percentage: 1536 received of 4096 gives 153600 / 4096 = 37. coerceAtMost
                // caps the result at 100 if the received size exceeds the total.
                val progress = (info.curDumpReceivedSize * 100 / info.curDumpTotalSize).coerceAtMost(100)
                mMessageView.setProgress(progress)
                mMessageView.setMessage(
                    String.format(
                        "dump: 0x%02X, %d/%d",
                        info.curDumpBitmask,
                        info.curDumpReceivedSize,
                        info.curDumpTotalSize
                    )
                )
            }
        }
    }

    /**
     * Stores the device and sends message 1 to mHandler before connecting. The reconnect count
     * comes from SettingsHelper.
     */
    override fun connectRemoteDevice(bluetoothDevice: BluetoothDevice, isHid: Boolean) {
        mBluetoothDevice = bluetoothDevice
        sendHandlerMessage(mHandler, 1)
        val connectParamsBuilder = ConnectParams.Builder()
            .address(bluetoothDevice.address)
            .hid(isHid)
            .reconnectTimes(SettingsHelper.getInstance()!!.dfuMaxReconnectTimes)
        val serviceUUIDString = SettingsHelper.getInstance()!!.otaServiceUUID
        // The OTA service UUID is set only when the setting is non-empty. UUID.fromString throws
        // IllegalArgumentException for a string that is not in UUID form.
        if (!TextUtils.isEmpty(serviceUUIDString)) {
            connectParamsBuilder.otaServiceUuid(UUID.fromString(serviceUUIDString))
        }
        dumpManager.connectDevice(connectParamsBuilder.build())
    }


    /**
     * Disconnects first so a new scan starts without a live connection, then opens ScannerActivity
     * with request code 36.
     */
    fun startScanner() {
        dumpManager.disconnect()

        val scannerParams = ScannerParams(32)
        scannerParams.isNameNullable = RtkSettings.getInstance().isNameNullable
        // Scan period is in milliseconds, so 60000 is one minute.
        scannerParams.scanPeriod = 60000

        val intent = Intent(this, ScannerActivity::class.java).apply {
            putExtra("scannerParams", scannerParams)
            putExtra("SCAN_FILTER", true)
        }
        startActivityForResult(intent, 36)
    }

    /**
     * Must run after setContentView, because the toolbar and the synthetic view references come
     * from activity_dump.
     */
    fun initViews() {
        mToolbar = findViewById(R.id.toolbar_actionbar)
        mToolbar.setTitle(R.string.text_quality_spp_dump)
        setSupportActionBar(mToolbar)
        val actionBar: ActionBar? = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        mToolbar.setNavigationOnClickListener { onBackPressed() }

        mMessageView.setMessage(null)
        // Upload stays disabled until the callback reports CONNECTED or PREPARED.
        btnUpload.isEnabled = false
        btnUpload.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View?) {
                super.onNoDoubleClick(v)
                val dumpDeviceInfo = dumpManager.getDumpDeviceInfo()

                // no dump type selected yet
                if (selectedDumpType == 0) {
                    // The dialog lists only the dump types allowed by the device's supportBitmask.
                    showSelectDumpDialog(DumpHelper.wrapperFlashTypeInfo(dumpDeviceInfo.supportBitmask))
                } else {
                    // The log is restarted before each dump. The dump uses the chosen type, the
                    // interval from QualityPrefHelper and the device's bdAddr.
                    WriteLog.getInstance().restartLog()
                    dumpManager.start(
                        selectedDumpType,
                        QualityPrefHelper.getInstance()!!.dfuDumpInterval,
                        dumpDeviceInfo.bdAddr
                    )
                }
            }
        })
        btnStop.setOnClickListener {
            // The stop button is hidden at once. The upload button comes back through a later
            // state callback or through refresh.
            btnStop.visibility = View.GONE
            dumpManager.stop()
        }
        // When no OTA is in progress and no device info exists yet, the tap opens the scanner. In
        // every other case it shows the device info dialog instead.
        mDeviceView.setOnClickListener {
            if (!isOtaProcessing()) {
                if (deviceInfo == null) {
                    startScanner();
                } else {
                    showDeviceInfoDialog()
                }
            } else {
                showDeviceInfoDialog()
            }
        }

        // Does nothing unless the manager reports a connection, because the choices come from the
        // connected device's supportBitmask.
        itemDumpMask.setOnClickListener {
            if (dumpManager.isConnected()) {
                val dumpDeviceInfo = dumpManager.getDumpDeviceInfo()
                showSelectDumpDialog(DumpHelper.wrapperFlashTypeInfo(dumpDeviceInfo.supportBitmask))
            }
        }
    }

    /**
     * The layout is set before initViews, which needs its views. Bluetooth is checked next: if it
     * is off, the user is redirected to enable it; otherwise initialize runs. The manager is
     * created last with this screen's callback.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ZLogger.v(isDebug, "onCreate")
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dump)
        initViews()
        checkBleSupport()
        if (!isBluetoothEnabled()) {
            redirect2EnableBT()
        } else {
            initialize()
        }
        dumpManager = DumpManager.getInstance(this, mDumpManagerCallback)
        // The certification dialog appears on every launch until QualityPrefHelper reports the app
        // as certified.
        if (!QualityPrefHelper.getInstance()!!.isCertified) {
            showCertificationDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the manager after the base class has finished its own teardown.
        dumpManager.destroy()
    }

    /**
     * Redraws the device and dump-mask rows and the upload/stop buttons from the current state.
     * Any exception is caught and logged, so a failed redraw does not crash the screen.
     */
    override fun refresh() {
        try {
            mBluetoothDevice?.let {
                mDeviceView.setSubTitle(String.format("%s/%s", it.name, it.address))
                // The device row turns green once the manager holds device info, and stays grey
                // until then.
                if (dumpManager.getDumpDeviceInfo() != null) {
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
                itemDumpMask.setSubTitle(selectedDumpName)
                itemDumpMask.setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_green_500
                    )
                )
            } ?: run {
                mDeviceView.setSubTitle(getString(R.string.rtk_toast_no_device))
                mDeviceView.setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
                itemDumpMask.setSubTitle("NA")
                itemDumpMask.setSubTextColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.material_grey_500
                    )
                )
            }

            if (isOtaProcessing()) {
                // While an OTA is in progress, the stop button is shown but disabled when counter
                // equals 524, and enabled for any other value.
                if (counter == 524) {
                    btnStop.isEnabled = false
                } else {
                    btnStop.isEnabled = true
                }
                btnStop.visibility = View.VISIBLE
                btnUpload.visibility = View.GONE
            } else {
                btnStop.visibility = View.GONE
                btnUpload.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ZLogger.e(e.toString())
        }

    }

    companion object {
        /**
         * Passed to ZLogger.v in onCreate to control whether that verbose line is logged.
         */
        private var isDebug = true;
    }

}
