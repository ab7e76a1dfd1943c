/*
 * Lists online music tracks from the server and installs a chosen one onto the connected watch. It
 * uses the same download-then-transfer flow as the book screen, but runs inside a fragment tied to
 * AddMusicActivity. onCreateView wraps the inflated layout in a ScrollView and requests
 * modelMusic/getList, and handler adds one row per item with a number, the name and an install
 * button. A click starts that row's FileDownloader task, whose completed callback hands the file
 * to a TransferTask for the device from DeviceChoseUtil. The busy state sits on AddMusicActivity:
 * clicks check its isDownload and call onDownload, and each ending path calls onDownload2.
 */
package com.priraro.livefit.mvp.ui.device;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.util.HttpUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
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
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.io.File;
import java.util.List;

public class OnlineMusicFragment extends Fragment {

    /**
     * Static, so it is shared by every caller and replaced on each getInstance call. All download
     * and transfer callbacks call through whichever activity was passed last.
     */
    private static AddMusicActivity addMusicActivity;

    private View view;
    private LinearLayout linearLayout;
    private LinearLayout linearLayout11;
    private Context mContext;
    private Activity activity;
    private MiniLoadingDialog mMiniLoadingDialog;
    private SDCardBean sdCardBean2;
    private List<FileStruct> fileStructs2;
    private TransferTask task2;
    //单例模式  返回OnlineMusicFragment实例，并记录AddMusicActivity
    public static OnlineMusicFragment getInstance(AddMusicActivity addMusicActivity1){
        // Only the first call creates the fragment. Later calls return that same object and just
        // store the newly passed activity.
        if (onlineMusicFragment==null){
            onlineMusicFragment=new OnlineMusicFragment();
        }
        addMusicActivity = addMusicActivity1;
        return onlineMusicFragment;
    }
    /**
     * Static holder read by getInstance; nothing in this class clears it.
     */
    private static OnlineMusicFragment onlineMusicFragment;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a LinearLayout, since it is cast to one below and becomes the
        // list container that handler fills. attachToRoot is false, so the root has no parent yet
        // and can be placed inside the new ScrollView.
        view = inflater.inflate(R.layout.fragment_online_music, container, false);
        activity = getActivity();
        mContext = getContext();
        FileDownloader.setup(activity);
        linearLayout = (LinearLayout) view;
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout1 = new LinearLayout(mContext);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(mContext);
        LinearLayout.LayoutParams lpscr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Gives the list 20dp on the left and right and 25dp at the top; the wrapper, not the
        // inflated view, is what the fragment returns.
        lpscr.setMargins(UiUtil.dip2px(mContext,20), UiUtil.dip2px(mContext,25), UiUtil.dip2px(mContext,20), 0);
        linearLayout.setLayoutParams(lpscr);
        scrollView.addView(linearLayout);
        linearLayout1.addView(scrollView);
        linearLayout1.setBackgroundColor(Color.WHITE);
        // The request is sent each time the view is created, with message code 10, which
        // handleMessage checks. Rows go onto the linearLayout of the current view.
        HttpUtil.getAndToken(activity,"modelMusic/getList",handler, 10);
        return linearLayout1;
    }

    @SuppressLint("SetTextI18n")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @SuppressLint("ResourceAsColor")
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 10) {
                JSONObject js =(JSONObject)msg.obj;
                System.out.println("js===="+js);
                // Only code 200 with a non-null data array adds rows; any other code shows a toast
                // and leaves the list empty.
                if (js.getInteger("code")==200){
                    JSONArray jsonArray = js.getJSONArray("data");
                    if (jsonArray != null){
                        for (int i = 0; i < jsonArray.size(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            LinearLayout linearLayout1 = new LinearLayout(activity);
                            linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp1.weight = 1f;
                            TextView textView = new TextView(activity);
                            TextView textView1 = new TextView(activity);
                            // Numbering starts at 1, so index 0 is labelled "1.".
                            textView1.setText((i + 1) + ".");
                            textView1.setTextColor(Color.parseColor("#222222"));
                            textView1.setTextSize(15);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.weight = 1f;
                            TextView textView2 = new TextView(activity);
                            textView2.setTextColor(Color.parseColor("#222222"));
                            textView2.setText(jsonObject.getString("name"));
                            textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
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
                            // Each row is 24dp high with a 16dp gap above it.
                            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(mContext, 24));
                            lpl.setMargins(0, UiUtil.dip2px(mContext, 16), 0, 0);
                            linearLayout1.setLayoutParams(lpl);
                            // setPath(..., true) treats this folder as a directory, so the
                            // downloader names the file inside it, and completed() reads the file
                            // from getTargetFilePath(). One task per row is created here but
                            // started only by that row's button.
                            File pathDownload = activity.getExternalFilesDir("Download");
                            System.out.println("path===="+pathDownload);
                            //建立下载任务 返回BaseDownloadTask 对象
                            BaseDownloadTask baseDownloadTask = FileDownloader.getImpl().create(jsonObject.getString("url")).setPath(pathDownload.getPath(), true)
                                    .setListener(new FileDownloadListener() {
                                        @Override
                                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            System.out.println("pending");
                                        }

                                        @Override
                                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                                            System.out.println("connected");
                                            button.setText(activity.getString(R.string.download));
                                        }

                                        @Override
                                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                                            // The long cast keeps soFarBytes * 100 from
                                            // overflowing int on large files. For example, 3000000
                                            // of 12000000 bytes gives 300000000 / 12000000 = 25,
                                            // shown as the downloading label plus "25%".
                                            button.setText(activity.getString(R.string.downloading)+(long) soFarBytes*100/totalBytes+"%");
                                            System.out.println("progress====" + soFarBytes+"======"+totalBytes);
                                        }

                                        @Override
                                        protected void blockComplete(BaseDownloadTask task) {
                                            System.out.println("blockComplete");
                                        }

                                        @Override
                                        protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
                                            System.out.println("retry");
                                        }

                                        @Override
                                        protected void completed(BaseDownloadTask task) {
                                            System.out.println("completed"+task.getPath());
                                            System.out.println("开始安装");
                                            button.setText(activity.getString(R.string.installing));
                                            WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.watchManager;
                                            // With no target device the install stops here with a
                                            // toast, and onDownload2 is called, as on every other
                                            // ending path.
                                            SDCardBean sdCardBean = DeviceChoseUtil.getTargetDev();
                                            if (sdCardBean == null) {
                                                ToastUtil.showToastShort(activity.getString(R.string.watchSystemHasNotBeenInitialized));
                                                addMusicActivity.onDownload2();
                                                return;
                                            }

                                            TransferTask.Param p = new TransferTask.Param();
                                            p.devHandler = sdCardBean.getDevHandler();
                                            // The downloaded file is transferred as it is, with no
                                            // charset step. The param carries the target device's
                                            // handler.
                                            ITask task1 = new TransferTask(watchManager, task.getTargetFilePath(), p);
                                            task1.setListener(new TaskListener() {
                                                @Override
                                                public void onBegin() {
                                                }

                                                @Override

                                                public void onProgress(int progress) {
                                                    // Shows the transfer percentage reported by the task
                                                    // after the installing label.
                                                    button.setText(activity.getString(R.string.installing)+ progress + "%");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    // Success shows the installed label, then reports
                                                    // the end to AddMusicActivity through onDownload2.
                                                    button.setText(activity.getString(R.string.install_success));
                                                    addMusicActivity.onDownload2();
                                                }

                                                @Override
                                                public void onError(int code, String msg) {
                                                    System.out.println("传输失败===" + msg);
                                                    // Errors and cancels both restore the install label
                                                    // and call onDownload2, so the activity hears of
                                                    // each outcome.
                                                    button.setText(activity.getString(R.string.install));
                                                    ToastUtil.showToastShort("code:" + code + ", msg:" + msg);
                                                    addMusicActivity.onDownload2();
                                                }

                                                @Override
                                                public void onCancel(int reason) {
                                                    button.setText(activity.getString(R.string.install));
                                                    addMusicActivity.onDownload2();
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
                                            // A download failure restores the label, shows the
                                            // exception text and calls onDownload2; the transfer
                                            // stage is not reached.
                                            button.setText(activity.getString(R.string.install));
                                            ToastUtils.showSingleToast(activity, e.toString());
                                            addMusicActivity.onDownload2();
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
                                    // The busy check reads AddMusicActivity.isDownload, so a tap
                                    // on any row is refused while it is true. onDownload is called
                                    // before the download starts.
                                    if (addMusicActivity.isDownload){
                                        ToastUtils.showSingleToast(mContext,getString(R.string.installing));
                                        return;
                                    }
                                    addMusicActivity.onDownload();
                                    System.out.println("开始下载");
                                    // FileDownloader will not start the same task object twice, so
                                    // a task from an earlier run is reused first; this lets a row
                                    // be installed again.
                                    if (baseDownloadTask.isUsing()) {
                                        baseDownloadTask.reuse();
                                    }
                                    baseDownloadTask.start();
                                }
                            });
                            linearLayout.addView(linearLayout1);
                        }
                    }
                }else {
                    System.out.println("haha===");
                    ToastUtils.showSingleToast(activity,activity.getString(R.string.Account_or_password_error));
                }
            }

        }
    };


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView in the fragment lifecycle, so mContext is already set
        // there. onCreateView then sets it again from getContext().
        this.mContext = context;
    }
}
