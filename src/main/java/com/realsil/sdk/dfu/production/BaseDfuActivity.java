/*
 * Abstract base activity holding the state shared by firmware-update screens: the selected file
 * path, its parsed BinInfo, a lazily built DfuConfig and the certification and file-info dialogs.
 * Picking a file through the content picker stores the path, clears binInfo and calls refresh(), a
 * hook that subclasses fill in along with isOtaProcessing and processBackconnect. The
 * certification dialog's listener finishes the activity when certification fails or is cancelled.
 * scheduleBackconnect posts or cancels a delayed reconnect on the activity's handler. onCreate
 * creates the file service, so it must run before requestFile can do anything.
 */
package com.realsil.sdk.dfu.production;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;

import com.realsil.sdk.core.logger.WriteLog;
import com.realsil.sdk.core.logger.ZLogger;
import com.realsil.sdk.core.utility.FileUtils;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.support.ui.FileInfoDialogFragment;
import com.realsil.sdk.support.base.BaseActivity;
import com.realsil.sdk.support.file.AssetsFileDialogFragment;
import com.realsil.sdk.support.file.RxFiles;

public abstract class BaseDfuActivity extends BaseActivity {
    public CertificationDialogFragment certificationDialog;
    public FileInfoDialogFragment fileInfoDialog;
    /**
     * Reset to null each time selectedFilePath changes, so it never describes an earlier file.
     */
    public BinInfo binInfo;
    public String selectedFilePath;
    public DfuConfig dfuConfig;

    public RxFiles fileService;

    public static final String EXTRA_KEY_TITLE = "title";
    public static final String EXTRA_KEY_SUB_TITLE = "subTitle";

    public BaseDfuActivity() {
        // the listener is created but not kept
        new AssetsFileDialogFragment.OnFileSelectedListener() {
            @Override
            public void onItemClicked(int position, AssetsFileDialogFragment.AssetsFile file) {
                // Joins folder and name with a slash, e.g. "/sdcard/fw" and "app.bin" give
                // "/sdcard/fw/app.bin".
                selectedFilePath = String.format("%s/%s", file.path, file.name);
                binInfo = null;
                refresh();
            }
        };
    }

    /**
     * Only a false result acts, by finishing the activity, so the screen can't be used without
     * passing certification.
     */
    public CertificationDialogFragment.OnDialogListener certificationListener =
            new CertificationDialogFragment.OnDialogListener() {
                @Override
                public void onSubmit(boolean certificate) {
                    if (!certificate) {
                        finish();
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            intent.getStringExtra(EXTRA_KEY_TITLE);
            intent.getStringExtra(EXTRA_KEY_SUB_TITLE);
        }

        WriteLog.getInstance().restartLog();

        // requestFile returns silently while fileService is null.
        fileService = new RxFiles(this);
    }

    /**
     * A null handler logs a warning instead of throwing; the message carries only the what code.
     */
    public void sendMessageSafely(Handler handler, int what){
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what));
        } else {
            ZLogger.w("handler is null");
        }
    }

    public void showCertificationDialog() {
        try {
            if (certificationDialog == null) {
                certificationDialog = CertificationDialogFragment.getInstance(null, certificationListener);
            }

            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            // Acts as a toggle: a dialog already added is dismissed rather than shown a second
            // time.
            if (certificationDialog.isAdded()) {
                certificationDialog.dismiss();
            } else {
                certificationDialog.show(ft, CertificationDialogFragment.TAG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    /**
     * 获取无线升级配置
     */
    public DfuConfig getDfuConfig() {
        // The same instance is returned on every later call, so changes made to it persist.
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
        }
        return dfuConfig;
    }

    /**
     * Called after the selected file changes and after a progress bar timeout; empty here.
     */
    public void refresh() {

    }

    public void requestFile() {
        if (fileService == null) {
            return;
        }
        try {
            // Opens the picker for any MIME type; errors from the stream are logged, and
            // exceptions thrown while subscribing are caught below.
            fileService.request("android.intent.action.GET_CONTENT", "*/*").subscribe(filePath -> {
                ZLogger.v(String.format("accept: %s, suffix:%s", filePath,
                        FileUtils.getSuffix(filePath)));
                selectedFilePath = filePath;
                binInfo = null;
                refresh();
            }, throwable -> ZLogger.e("onError: " + throwable.toString()), () -> ZLogger.v("OnComplete"));
        } catch (Exception e) {
            ZLogger.e(e.toString());
        }
    }

    public void showFileInfoDialog() {
        try {
            ZLogger.v("showFileInfoDialogFragment ...");
            if (fileInfoDialog == null) {
                // Built once with the current binInfo; later calls reload it so it shows the
                // latest parse result.
                fileInfoDialog = FileInfoDialogFragment.getInstance(null, binInfo);
                fileInfoDialog.setOnFragmentListener(() -> {
                    // A new file is requested only while no update is running; otherwise the user
                    // is told an update is in progress.
                    if (!isOtaProcessing()) {
                        requestFile();
                    } else {
                        showOtaProcessingDialog();
                    }
                });
            } else {
                //store selected file parse result
                fileInfoDialog.reload(binInfo);
            }
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (fileInfoDialog.isAdded()) {
                fileInfoDialog.dismiss();
            } else {
                fileInfoDialog.show(ft, "FileInfoDialogFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ZLogger.e(e.toString());
        }
    }

    public void showOtaProcessingExistDialog() {
        //show ota_is_processing
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.rtk_text_ota_is_processing_exist)
                .setPositiveButton(R.string.rtk_cancel, null)
                .setNegativeButton(R.string.rtk_ok, (dialog, which) -> {
                    finish();
                });
        builder.create();
        builder.show();
    }

    public void showOtaProcessingDialog() {
        //show ota_is_processing
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(R.string.rtk_text_ota_is_processing)
                .setPositiveButton(R.string.rtk_ok, null);
        builder.create();
        builder.show();
    }

    public Handler handler = new Handler();
    /**
     * Kept in a field so the same instance that was posted can later be removed.
     */
    public Runnable backconnectRunnable = () -> processBackconnect();

    /**
     * 进行回连操作
     */
    public void processBackconnect() {

    }

    /**
     * With the default false, the file dialog always lets a new file be requested.
     */
    public boolean isOtaProcessing() {
        return false;
    }

    public void scheduleBackconnect(boolean backconnect) {
        Handler handler = this.handler;
        if (handler != null) {
            if (backconnect) {
                // The reconnect runs 4000 ms later; removeCallbacks drops every pending post of
                // this runnable.
                handler.postDelayed(backconnectRunnable, 4000L);
            } else {
                handler.removeCallbacks(backconnectRunnable);
            }
        }
    }

    @Override
    public void onProgressBarTimeout() {
        super.onProgressBarTimeout();
        // Lets subclasses redraw once the base timeout handling is done.
        refresh();
    }
}
