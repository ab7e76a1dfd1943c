/*
 * Checks the server for a newer app version, offers the update in a dialog and downloads the
 * package while a progress dialog is shown. checkUpdate starts a request through ApiHelper. Its
 * result, and each progress step of the worker thread, is posted to the MyHandle built in the
 * constructor, and that handler's thread shows the dialogs and updates the progress views. The
 * download URL, description, cancel flag, progress views and saved file are fields shared by the
 * request callback, the worker thread and the handler. When a progress message carries 100, the
 * handler passes the saved file to the registered completion listener.
 */
package com.priraro.livefit.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.AppInfo;
import com.priraro.livefit.mvp.model.entity.BaseResponse;
import com.priraro.livefit.network.ApiHelper;
import com.priraro.livefit.network.MyObserver;
import com.priraro.livefit.network.ObserverOnNextListener;
import com.priraro.livefit.util.AppUtils;
import com.priraro.livefit.util.CommDialogUtils;
import com.priraro.livefit.util.SDCardUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.dialog.CommDialog;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.mvp.IView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import timber.log.Timber;

public class UpdateManager {

    /**
     * Message codes for the handler: IS_UPDATE and NO_UPDATE come from the version check, and this
     * one comes from the download thread with the percentage in arg1.
     */
    private static final int UPDATE_DOWNLOAD_PROGRESS = 3;
    private Context context;
    private int flag;//如果是用户手动触发的，更新接口没数据或者最新版，都提示是最新版，如果是系统自己触发的，则不提示；
    private static final int IS_UPDATE = 1;//有新版本
    private static final int NO_UPDATE = 2;//没有新版本
    private CommDialog commDialog;
    /**
     * Set by the cancel button and by the handler at 100%. The download loop reads it after
     * writing each chunk and stops when it is set.
     */
    private boolean cancel_downlaod_apk;
    /**
     * Filled from the version response. A non-empty value other than the text "null" is what
     * signals that an update exists.
     */
    private String download_app_url;
    /**
     * Views of the current download dialog, reassigned by showDownloadApkDialog and written only
     * from the handler.
     */
    private ProgressBar progressbar;
    private TextView tv_progress;
    private String app_update_desc;//App更新描述

    /**
     * Optional; it is called from the handler with the saved file when a progress message carries
     * 100.
     */
    private OnDownloadApkCompletedListener onDownloadApkCompletedListener;

    public void setDownloadApkCompletedListener(OnDownloadApkCompletedListener onDownloadApkCompletedListener) {
        this.onDownloadApkCompletedListener = onDownloadApkCompletedListener;
    }

    public interface OnDownloadApkCompletedListener {
        void downloadApkCompleted(File apk_file);
    }

    private Dialog dialog_pro;
    /**
     * Bound to the looper of the thread that runs the constructor, which is where every dialog and
     * view update of this class then runs; it is only created when the context is a
     * BaseMvpActivity.
     */
    private MyHandle handler;
    private IView view;
    /**
     * Target file of the last download, set by the worker thread before writing and later handed
     * to the listener.
     */
    private File apk_file;

    public UpdateManager(Context context, IView view) {
        this.context = context;
        // The view is passed to ApiHelper along with the version request.
        this.view = view;
        if (context instanceof BaseMvpActivity) {
            handler = new MyHandle((BaseMvpActivity) context);
        } else {
            new Throwable("context is must Activity");
        }
    }

    /**
     * A code of 1 marks a user-triggered check: it shows a waiting dialog and lets latest-version
     * messages through. Any other code stays silent unless an update exists, though a network
     * error is reported in both cases.
     */
    public void checkUpdate(int code) {
        this.flag = code;
        if (flag == 1) {
            dialog_pro = new CommDialog.Builder(context).setContentView(R.layout.dialog_request_version).setCancelable(true).create();
            dialog_pro.show();
        }
        get_app_version();
    }

    private void get_app_version() {
        // Sends the installed version name and code with fixed platform fields; the reply arrives
        // in onNext or onError.
        ApiHelper.get_app_info(view,
                new MyObserver(new ObserverOnNextListener<BaseResponse<AppInfo>>() {
                    @Override
                    public void onNext(BaseResponse<AppInfo> baseResponse) {
                        // dialog_pro is only created when flag is 1, hence the null check.
                        if (dialog_pro != null)
                            dialog_pro.dismiss();
                        if (baseResponse != null) {
                            Timber.i("baseResponse:" + baseResponse);
                            int code = baseResponse.getCode();
                            // Replies with a code other than 200 are logged but produce no message
                            // or dialog, even for a manual check.
                            if (code == 200) {
                                AppInfo app_info = baseResponse.getData();
                                if (app_info != null) {
                                    app_info.getVersion();
                                    download_app_url = app_info.getUrl();
                                    app_update_desc = app_info.getUpContent();
                                    // Example: a URL of "" or "null" with flag 1 posts NO_UPDATE
                                    // and the user sees the latest-version toast; with flag 0
                                    // nothing is shown.
                                    if (!TextUtils.isEmpty(download_app_url) && !"null".equalsIgnoreCase(download_app_url)) {
                                        handler.sendEmptyMessage(IS_UPDATE);
                                    } else {
                                        if (flag == 1)
                                            handler.sendEmptyMessage(NO_UPDATE);
                                    }
                                } else {
                                    if (flag == 1)
                                        handler.sendEmptyMessage(NO_UPDATE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.i("onError:" + e.getMessage());
                        if (dialog_pro != null)
                            dialog_pro.dismiss();
                        showMessage(context.getString(R.string.network_unavailable));
                    }
                }), AppUtils.getAppVersionName(context)
                , "android", AppUtils.getAppVersionCode(context), "ModelHealth");
    }

    private void showUpdateAppAlertDialog() {
        // The positive button closes the alert and starts the download, and the text shown is the
        // description from the last version response.
        CommDialogUtils.showCommDialog(context, context.getString(R.string.version_update), app_update_desc, context.getString(R.string.right_now_update), context.getString(R.string.later_update),
                (dialog, which) -> {
                    dialog.dismiss();
                    showDownloadApkDialog();
                });
    }

    private void showDownloadApkDialog() {
        // Reset first so that a cancel from an earlier download does not stop this one after its
        // first chunk.
        cancel_downlaod_apk = false;
        CommDialog.Builder builder = new CommDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        this.progressbar = inflate.findViewById(R.id.progressbar);
        this.tv_progress = inflate.findViewById(R.id.tv_progress);
        TextView tv_cancel = inflate.findViewById(R.id.tv_cancel);
        builder.setContentView(inflate);
        // Cancel closes the dialog at once, but the worker only notices the flag after finishing
        // its current chunk.
        tv_cancel.setOnClickListener(v -> {
            commDialog.dismiss();
            cancel_downlaod_apk = true;
        });
        commDialog = builder.create();
        commDialog.show();
        // Made non-cancelable so back or an outside touch cannot close it; only the cancel button
        // or the end of the thread dismisses it.
        commDialog.setCancelable(false);
        downloadApk();
    }

    //下载apk文件
    private void downloadApk() {
        DownloadApkThread downloadApkThread = new DownloadApkThread();
        downloadApkThread.start();
    }

    //下载apk的线程
    class DownloadApkThread extends Thread {

        @Override
        public void run() {
            // With no URL or no cache directory path, the thread skips straight to closing the
            // dialog.
            if (!TextUtils.isEmpty(download_app_url)) {
                // The package is stored as livefit.apk under a download_apk cache folder, and
                // FileOutputStream truncates any earlier file of that name.
                String mSavePath = SDCardUtils.getSDCradCacheDir(context, "download_apk");
                if (!TextUtils.isEmpty(mSavePath)) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    try {
                        //创建url链接
                        URL url = new URL(download_app_url);
                        //利用HttpURLConnection对象,我们可以从网络中获取网页数据.
                        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                        conn.setRequestMethod("GET");
                        conn.connect();
                        //获取响应状态码
                        int code = conn.getResponseCode();
                        // Any status other than 200 shows the download-failed message and writes
                        // nothing.
                        if (code == 200) {
                            //获取资源大小
                            int length = conn.getContentLength();
                            //得到输入流
                            is = conn.getInputStream();
                            File file = new File(mSavePath);
                            if (!file.exists()) {
                                file.mkdir();
                            }
                            String apk_name = "livefit.apk";
                            apk_file = new File(file, apk_name);
                            if (!apk_file.exists()) {
                                apk_file.delete();
                            }
                            fos = new FileOutputStream(apk_file);
                            //缓冲区
                            byte[] buffer = new byte[1024];
                            int len;
                            long total = 0;
                            //读取,边读边写
                            while ((len = is.read(buffer)) >= 0) {
                                total += len;
                                // The percentage uses long arithmetic so that large files do not
                                // overflow before the division. For example, length 3000 and total
                                // 2048 give 204800/3000 = 68. An unknown length of -1 reports 0
                                // for every chunk.
                                int index = length > 0 ? (int) (total * 100 / length) : 0;
                                Message message = new Message();
                                message.what = UPDATE_DOWNLOAD_PROGRESS;
                                message.arg1 = index;
                                // One message is sent per chunk, and the percentage reaches 100 on
                                // the chunk that completes a known length, which is what triggers
                                // the completion listener.
                                handler.sendMessage(message);
                                //写文件
                                fos.write(buffer, 0, len);
                                // Checked after the write, so a cancel still saves the chunk just
                                // read.
                                if (cancel_downlaod_apk)
                                    break;
                            }
                            //长度未知时，下载完再报100
                            if (length <= 0 && total > 0 && !cancel_downlaod_apk) {
                                Message message = new Message();
                                message.what = UPDATE_DOWNLOAD_PROGRESS;
                                message.arg1 = 100;
                                handler.sendMessage(message);
                            }
                        } else {
                            showMessage(context.getString(R.string.download_failed));
                        }
                        conn.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // Runs after success, failure and cancel alike, so the progress dialog is closed
            // whatever the outcome.
            if (commDialog != null && commDialog.isShowing())
                commDialog.dismiss();
        }
    }

    private void showMessage(String msg) {
        ToastUtils.showSingleToast(context, msg);
    }

    /**
     * Holds the activity weakly so that queued messages do not keep it alive; once the activity is
     * collected, messages are dropped.
     */
    private class MyHandle extends Handler {

        WeakReference<BaseMvpActivity> activityReference;

        public MyHandle(BaseMvpActivity baseActivity) {
            activityReference = new WeakReference<>(baseActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseMvpActivity activity = activityReference.get();
            if (activity == null)
                return;
            switch (msg.what) {
                case IS_UPDATE:
                    showUpdateAppAlertDialog();
                    break;
                case NO_UPDATE:
                    showMessage(context.getString(R.string.already_latest_version));
                    break;
                case UPDATE_DOWNLOAD_PROGRESS:
                    int index = msg.arg1;
                    // The progress views come from the latest showDownloadApkDialog call.
                    progressbar.setProgress(index);
                    tv_progress.setText(String.format(Locale.ROOT, "%d%%", index));
                    // Reaching 100 sets the cancel flag, which stops the loop if it is still
                    // reading, and hands apk_file to the listener.
                    if (index == 100) {
                        cancel_downlaod_apk = true;
                        if (onDownloadApkCompletedListener != null) {
                            onDownloadApkCompletedListener.downloadApkCompleted(apk_file);
                        }
                    }

                    break;
            }
        }
    }

}
