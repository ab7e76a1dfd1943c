/*
 * Dialog for editing a set of boolean app settings held by the ConfigHelper singleton.
 * onCreateView sizes and centres the dialog window, then inflates the layout and keeps the
 * binding. onViewCreated calls initUI, which loads each switch from the stored value. On confirm,
 * saveConfig compares every switch with the stored value and writes only those that differ. If
 * anything was written, it shows a toast and ends the whole process after 1.5 seconds so the new
 * values take effect on the next launch; otherwise it shows a toast and just closes.
 */
package com.priraro.livefit.jieli.ui.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.priraro.livefit.R;
import com.priraro.livefit.databinding.JlDialogConfigBinding;
import com.priraro.livefit.jieli.config.ConfigHelper;
import com.priraro.livefit.jieli.ui.base.BaseDialogFragment;

/**
 * The binding field is only set in onCreateView, so initUI and saveConfig depend on that method
 * having run first.
 */
public class ConfigDialog extends BaseDialogFragment {
    private JlDialogConfigBinding mBinding;
    /**
     * Taken once when the dialog object is built; every read in initUI and saveConfig and every
     * write in saveConfig goes through this same instance.
     */
    private final ConfigHelper mConfigHelper = ConfigHelper.getInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //去掉Dialog默认的Title,必须要在setContentView之前调用
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // When the dialog has no window, all sizing and background changes are skipped and the
        // layout is still inflated below.
        Window mWindow = requireDialog().getWindow();
        if (mWindow != null) {
            View view = mWindow.getDecorView();
            // 修改宽度，这里实现宽度为屏幕的90%
            view.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            // Width is 90% of the screen width, rounded; for example, a 1080-pixel wide screen
            // gives Math.round(972.0F) = 972 pixels.
            lp.width = Math.round(getScreenWidth() * 0.9F);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 居中
            lp.gravity =  Gravity.CENTER;
            mWindow.setAttributes(lp);
            // 背景透明
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // This assignment must happen before onViewCreated, because initUI dereferences mBinding
        // right away.
        mBinding = JlDialogConfigBinding.bind(inflater.inflate(R.layout.jl_dialog_config, container));
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A cancelable dialog can be closed with back or an outside touch, which, like the cancel
        // button, writes nothing.
        setCancelable(true);
        initUI();
    }

    /**
     * Each switch starts from its stored value, so pressing confirm without touching anything
     * leaves isChange false in saveConfig.
     */
    private void initUI() {
        mBinding.btnConfigCancel.setOnClickListener(v -> dismiss());
        mBinding.btnConfigSure.setOnClickListener(v -> saveConfig());
        mBinding.switchSppConnectWay.setChecked(mConfigHelper.isSPPConnectWay());
        mBinding.switchUseDeviceAuth.setChecked(mConfigHelper.isUseDeviceAuth());
        mBinding.switchBanAutoTest.setChecked(mConfigHelper.isBanAutoTest());
        mBinding.switchTestFileTransfer.setChecked(mConfigHelper.isTestFileTransfer());
        mBinding.switchTestFileBrowse.setChecked(mConfigHelper.isTestFileBrowse());
        mBinding.switchTestSmallFileTransfer.setChecked(mConfigHelper.isTestSmallFileTransfer());
        mBinding.switchTestWatchOp.setChecked(mConfigHelper.isTestWatchOp());
        mBinding.switchTestOta.setChecked(mConfigHelper.isTestOTA());
        mBinding.switchFilterDevice.setChecked(mConfigHelper.isFilterDevice());
    }

    private void saveConfig() {
        // The stored values are read before the switches so each pair can be compared one to one
        // below.
        boolean oldSppConnect = mConfigHelper.isSPPConnectWay();
        boolean oldUseDeviceAuth = mConfigHelper.isUseDeviceAuth();
        boolean oldBanAutoTest = mConfigHelper.isBanAutoTest();
        boolean oldTestFileTransfer = mConfigHelper.isTestFileTransfer();
        boolean oldTestFileBrowse = mConfigHelper.isTestFileBrowse();
        boolean oldTestSmallFileTransfer = mConfigHelper.isTestSmallFileTransfer();
        boolean oldTestWatchOp = mConfigHelper.isTestWatchOp();
        boolean oldTestOta = mConfigHelper.isTestOTA();
        boolean oldFilDevice = mConfigHelper.isFilterDevice();

        boolean newSpp = mBinding.switchSppConnectWay.isChecked();
        boolean newDeviceAuth = mBinding.switchUseDeviceAuth.isChecked();
        boolean newBanAutoTest = mBinding.switchBanAutoTest.isChecked();
        boolean newTestFileTransfer = mBinding.switchTestFileTransfer.isChecked();
        boolean newTestFileBrowse = mBinding.switchTestFileBrowse.isChecked();
        boolean newTestSmallFileTransfer = mBinding.switchTestSmallFileTransfer.isChecked();
        boolean newTestWatchOp = mBinding.switchTestWatchOp.isChecked();
        boolean newTestOta = mBinding.switchTestOta.isChecked();
        boolean newFilDevice = mBinding.switchFilterDevice.isChecked();

        // Each setter is called only when its pair differs, and any single difference turns
        // isChange on; for example, flipping only the OTA test switch calls setTestOTA alone.
        boolean isChange = false;
        if (oldSppConnect != newSpp) {
            mConfigHelper.setSppConnectWay(newSpp);
            isChange = true;
        }
        if (oldUseDeviceAuth != newDeviceAuth) {
            mConfigHelper.setUseDeviceAuth(newDeviceAuth);
            isChange = true;
        }
        if (oldBanAutoTest != newBanAutoTest) {
            mConfigHelper.setBanAutoTest(newBanAutoTest);
            isChange = true;
        }

        if (oldTestFileTransfer != newTestFileTransfer) {
            mConfigHelper.setTestFileTransfer(newTestFileTransfer);
            isChange = true;
        }
        if (oldTestFileBrowse != newTestFileBrowse) {
            mConfigHelper.setTestFileBrowse(newTestFileBrowse);
            isChange = true;
        }
        if (oldTestSmallFileTransfer != newTestSmallFileTransfer) {
            mConfigHelper.setTestSmallFileTransfer(newTestSmallFileTransfer);
            isChange = true;
        }
        if (oldTestWatchOp != newTestWatchOp) {
            mConfigHelper.setTestWatchOp(newTestWatchOp);
            isChange = true;
        }
        if (oldTestOta != newTestOta) {
            mConfigHelper.setTestOTA(newTestOta);
            isChange = true;
        }
        if (oldFilDevice != newFilDevice) {
            mConfigHelper.setFilterDevice(newFilDevice);
            isChange = true;
        }

        // A restart is needed because the toast says the change only applies after relaunch, so no
        // dismiss is done on this path.
        if (isChange) {
            Toast.makeText(requireContext().getApplicationContext(), "修改配置成功，重启应用生效", Toast.LENGTH_LONG).show();
            // The 1500 ms delay on the main looper leaves the long toast visible briefly before
            // System.exit(-1) ends the process with status -1.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    System.exit(-1);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, 1500);
        } else {
            // Nothing was written, so the dialog closes and the app keeps running.
            Toast.makeText(requireContext().getApplicationContext(), "应用配置没有修改", Toast.LENGTH_LONG).show();
            dismiss();
        }
    }
}
