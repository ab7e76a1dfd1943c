/*
 * Shows a scrollable list of online books fetched from the server and installs a chosen one onto
 * the connected watch in two stages: download, then transfer. onCreate builds the title bar and an
 * empty vertical list, then requests modelBook/getList. The reply arrives in handler, which adds
 * one row per item with a number, the name and an install button. A button click starts that row's
 * FileDownloader task into the app's external Download folder, and its completed callback hands
 * the file to a TransferTask aimed at the device from DeviceChoseUtil. The isInstall flag spans
 * both stages and blocks a new start, the back arrow and key presses until an ending callback
 * clears it.
 */
package com.priraro.livefit.mvp.ui.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.util.FileUtils;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.themvp.base.BaseActivity;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.File;
import java.util.List;

import timber.log.Timber;

public class OnlineBookActivity extends BaseActivity {

    private Activity activity;
    private MiniLoadingDialog mMiniLoadingDialog;
    private LinearLayout linearLayout11;
    private LinearLayout linearLayout;
    private SDCardBean sdCardBean2;
    private List<FileStruct> fileStructs2;
    private TransferTask task2;
    /**
     * Set to true by an install button click. It goes back to false on each ending path: no target
     * device, transfer finish, transfer error, transfer cancel, and download error. While it is
     * true, every row's button, the title bar back arrow and onKeyDown only show the installing
     * toast. Because there is one field for the whole screen, only one book is downloaded or
     * installed at a time across all rows.
     */
    private Boolean isInstall = false;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // FileDownloader.setup is done before FileDownloader.getImpl() is used in handler, which
        // only happens after the request sent at the end of this method has answered.
        FileDownloader.setup(this);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a download or transfer is under way the arrow only shows the installing
                // toast; finish() runs only when isInstall is false.
                if (isInstall){
                    ToastUtils.showSingleToast(OnlineBookActivity.this,getString(R.string.installing));
                    return;
                }
                OnlineBookActivity.this.finish();
            }
        });
        titleBar.setTitle(activity.getString(R.string.Online_Books));


        // Kept in a field because it is filled later: handler appends the rows after the list
        // request answers, not during onCreate.
        linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        LinearLayout linearLayout1 = new LinearLayout(this);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        linearLayout1.addView(titleBar);


        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams lpscr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives the list 20dp on the left and right and 25dp at the top. The title bar was added
        // to linearLayout1 before the ScrollView, so it stays fixed above the scrolling list.
        lpscr.setMargins(UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 25), UiUtil.dip2px(this, 20), 0);
        linearLayout.setLayoutParams(lpscr);
        scrollView.addView(linearLayout);
        linearLayout1.addView(scrollView);
        linearLayout1.setBackgroundColor(Color.WHITE);
        setContentView(linearLayout1);
        // Sends the list request with message code 10. The handler acts only on msg.what == 10 and
        // reads msg.obj as the parsed JSON reply.
        HttpUtil.getAndToken(activity, "modelBook/getList", handler, 10);
    }

    @SuppressLint("SetTextI18n")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                JSONObject js = (JSONObject) msg.obj;
                Timber.i("js====" + js);
                // Only code 200 builds rows; any other code shows a toast and leaves the list
                // empty. A null data array also adds nothing, and an empty array runs the loop
                // zero times.
                if (js.getInteger("code") == 200) {
                    JSONArray jsonArray = js.getJSONArray("data");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            LinearLayout linearLayout1 = new LinearLayout(activity);
                            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp1.weight = 1f;

                            TextView textView = new TextView(activity);
                            TextView textView1 = new TextView(activity);
                            // Rows are numbered from 1, so the item at index 0 is labelled "1.".
                            textView1.setText((i + 1) + ".");

                            textView1.setTextColor(Color.parseColor("#222222"));
                            textView1.setTextSize(16);

                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.weight = 1f;
                            lp.setMargins(UiUtil.dip2px(OnlineBookActivity.this,19),0,0,0);
                            TextView textView2 = new TextView(activity);
                            textView2.setTextColor(Color.parseColor("#222222"));
                            textView2.setText(jsonObject.getString("name"));
                            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                            textView2.setLayoutParams(lp);
                            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp2.weight = 1f;
                            lp2.gravity = Gravity.CENTER_VERTICAL;

                            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(UiUtil.dip2px(activity, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp3.weight = 1f;
                            lp3.gravity = Gravity.CENTER_VERTICAL;


                            Button button = new Button(activity);
                            button.setText(activity.getString(R.string.install));
                            button.setLayoutParams(lp3);

                            linearLayout1.addView(textView1);
                            linearLayout1.addView(textView2);
                            linearLayout1.addView(button);

                            // Each row is fixed at 24dp high with a 16dp gap above it. The number
                            // label, the name (with a 19dp left margin) and the install button are
                            // laid out within that height.
                            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(OnlineBookActivity.this, 24));
                            lpl.setMargins(0, UiUtil.dip2px(OnlineBookActivity.this, 16), 0, 0);
                            linearLayout1.setLayoutParams(lpl);

                            // App-specific external directory. With setPath(..., true) it is
                            // treated as a folder, so task.getPath() later returns this folder,
                            // not the file; completed() takes the file from getTargetFilePath().
                            File path = activity.getExternalFilesDir("Download");
                            // One download task is built per row while the list is drawn, but it
                            // is started only from that row's button. Its listener closes over
                            // this row's button, so all progress and result text lands on the row
                            // that was tapped.
                            BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(jsonObject.getString("url")).setPath(path.getPath(), true)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            Timber.i("pending");
                                        }

                                        @Override
                                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                            Timber.i("connected");
                                            button.setText(getString(R.string.download));
                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            Timber.i("progress====" + soFarBytes + "======" + totalBytes);
                                            // The long cast keeps soFarBytes * 100 from
                                            // overflowing int for files over about 21 MB. For
                                            // example, 512000 of 2048000 bytes gives 51200000 /
                                            // 2048000 = 25, shown as the downloading label plus
                                            // "25%". When totalBytes is zero or negative, only the
                                            // label is shown.
                                            button.setText(getString(R.string.downloading) + (totalBytes > 0 ? (long) soFarBytes * 100 / totalBytes + "%" : ""));
                                        }

                                        @Override
                                        protected void blockComplete(BaseDownloadTask task) {
                                            Timber.i("blockComplete");
                                        }

                                        @Override
                                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                                            Timber.i("retry");
                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            Timber.i("completed" + task.getPath());
                                            Timber.i("开始安装");
                                            button.setText(getString(R.string.installing));
                                            // The watch manager comes from the application object
                                            // and the target device from DeviceChoseUtil. With no
                                            // target device the install stops here with a toast,
                                            // and isInstall is cleared so another row can be
                                            // started.
                                            WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.watchManager;
                                            SDCardBean sdCardBean = DeviceChoseUtil.getTargetDev();
                                            if (sdCardBean == null) {
                                                ToastUtil.showToastShort(activity.getString(R.string.watchSystemHasNotBeenInitialized));
                                                isInstall = false;
                                                return;
                                            }
                                            String pathString = task.getTargetFilePath();
                                            // If a charset is detected and it is not UTF-8,
                                            // FileUtils.readTxtUTF8 is called with the folder, the
                                            // detected charset and the file name split at the last
                                            // slash. The name keeps its leading slash:
                                            // .../Download/book.txt gives .../Download and
                                            // /book.txt. A null charset skips this step, and the
                                            // same pathString is transferred in every case.
                                            String textFileCharset = FileUtils.getTextFileCharset(pathString);
                                            if (textFileCharset != null) {
                                                if (!textFileCharset.equals("UTF-8")) {
                                                    FileUtils.readTxtUTF8(pathString.substring(0, pathString.lastIndexOf("/")), textFileCharset, pathString.substring(pathString.lastIndexOf("/")));
                                                }
                                            }
                                            // The param carries the handler of the chosen device
                                            // bean. The TransferTask is built over the app's watch
                                            // manager with the local file path.
                                            TransferTask.Param p = new TransferTask.Param();
                                            p.devHandler = sdCardBean.getDevHandler();
                                            ITask task1 = new TransferTask(watchManager, pathString, p);
                                            task1.setListener(new TaskListener() {
                                                @Override
                                                public void onBegin() {

                                                }

                                                @Override
                                                public void onProgress(int progress) {
                                                    // Shows the transfer percentage reported by the
                                                    // task, for example the installing label followed by
                                                    // "40%".
                                                    button.setText(getString(R.string.installing) + progress + "%");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    button.setText(getString(R.string.install_success));
                                                    // Success clears the busy flag and sets the static
                                                    // BookActivity.isUpdateBook to true.
                                                    isInstall = false;
                                                    BookActivity.isUpdateBook = true;
                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    Timber.i("传输失败 code:" + code + ", msg:" + msg);
                                                    button.setText(getString(R.string.install));
                                                    ToastUtil.showToastShort("code:" + code + ", msg:" + msg);
                                                    isInstall = false;
                                                }

                                                @Override
                                                public void onCancel(int reason) {
                                                    Timber.i("onCancel reason:" + reason);
                                                    // Cancel and error both put the install label back
                                                    // and clear isInstall, so the same row can be tapped
                                                    // again.
                                                    button.setText(getString(R.string.install));
                                                    isInstall = false;
                                                }
                                            });
                                            // start() is called only when the new task does not
                                            // already report itself as running.
                                            if (!task1.isRun()) {
                                                task1.start();
                                            }

                                        }

                                        @Override
                                        protected void error(BaseDownloadTask task, Throwable e) {
                                            System.out.println("error");
                                            e.printStackTrace();
                                            // A download failure restores the install label, shows
                                            // the exception text and clears isInstall; the
                                            // transfer stage is not reached.
                                            button.setText(getString(R.string.install));
                                            ToastUtils.showSingleToast(OnlineBookActivity.this, e.toString());
                                            isInstall = false;
                                        }

                                        @Override
                                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

                                        }

                                        @Override
                                        protected void warn(BaseDownloadTask task) {

                                        }
                                    });


                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isInstall){
                                        ToastUtils.showSingleToast(OnlineBookActivity.this,getString(R.string.installing));
                                        return;
                                    }
                                    // The flag is raised before the download starts, so a second
                                    // tap on this row or any other row during the download only
                                    // gets the toast.
                                    isInstall = true;
                                    System.out.println("开始下载");
                                    // FileDownloader will not start the same task object twice.
                                    // After an earlier run, whether it succeeded or failed, the
                                    // task is reused first, so a row can be installed again
                                    // without rebuilding its task.
                                    if (baseDownloadTask.isUsing()) {
                                        baseDownloadTask.reuse();
                                    }
                                    baseDownloadTask.start();
                                }
                            });
                            linearLayout.addView(linearLayout1);
                        }
                    }

                } else {
                    System.out.println("haha===");
                    ToastUtils.showSingleToast(activity, getString(R.string.Account_or_password_error));
                }
            }

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 安装进行中时不允许离开
        if (isInstall) {
            ToastUtils.showSingleToast(OnlineBookActivity.this,getString(R.string.installing));
            // Returning true consumes every key event, not only back, while an install runs;
            // otherwise the default handling applies.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
