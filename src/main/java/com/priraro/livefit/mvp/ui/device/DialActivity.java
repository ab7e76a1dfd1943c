/*
 * Builds a scrollable grid of dial previews from a serialized DialEntry list passed in the intent,
 * and installs the dial whose button is pressed. A press starts DownloadDialTask, which downloads
 * the dial file into memory. When the download completes, the dial is either written to a local
 * file and handed to the watch manager's createWatchFile, or an erase-flash command is sent and a
 * 10-second timeout is queued. The static CommandManager.isDrawableSending flag blocks overlapping
 * installs; it is set when a download starts and cleared on failure, cancellation, the transfer
 * result, the timeout, or in onDestroy while a timeout is pending. tv_install points at the last
 * pressed button and receives all progress and result text.
 */
package com.priraro.livefit.mvp.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.util.CloseUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.util.CrashHandler;
import com.jieli.jl_rcsp.util.JL_Log;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.ButtonView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Locale;

public class DialActivity extends AppCompatActivity {
    private Activity activity;
    /**
     * Holds the whole downloaded dial in memory. It is written by doInBackground on the worker
     * thread and read by sendFile2Device on the main thread once progress 100 is published.
     */
    private byte[] dialBytes;
    /**
     * Set to the clicked ButtonView on each accepted press, so a press on another entry moves all
     * later progress and result text to that entry's button.
     */
    private TextView tv_install;

    /**
     * What code of the message queued 10 s after the erase-flash command; if it is still pending
     * in onDestroy, the sending flag is cleared there.
     */
    private static final int SEND_DIAL_TIMEOUT = 1;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        activity = this;
        Intent intent = getIntent();
        // The intent must carry a bundle extra "list" holding a serializable List<DialEntry> under
        // the key "list"; if either is missing, onCreate fails with a NullPointerException.
        Bundle bundle = intent.getBundleExtra("list");
        int type = intent.getIntExtra("type",0);
        List<DialEntry> dialEntries = (List<DialEntry>) bundle.getSerializable("list");
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        TitleBar titleBar =new TitleBar(this);
        System.out.println("type====="+type);
        // Types 0 to 6 each pick a title string; the default 0 gives up_to_date, and any other
        // value leaves the title unset.
        if (type == 0){
            titleBar.setTitle(getString(R.string.up_to_date));
        }else if (type == 1){
            titleBar.setTitle(getString(R.string.data));
        }else if (type == 2){
            titleBar.setTitle(getString(R.string.Simplicity));
        }else if (type == 3){
            titleBar.setTitle(getString(R.string.cartoon));
        }else if (type == 4){
            titleBar.setTitle(getString(R.string.colour));
        }else if (type == 5){
            titleBar.setTitle(getString(R.string.commercial_affairs));
        }else if (type == 6){
            titleBar.setTitle(getString(R.string.Hot_recommendations));
        }
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        System.out.println("data==="+dialEntries);
        GridLayout gridLayout = UiUtil.getGridLayout(DialActivity.this, 2, 3);
        int size = dialEntries.size() / 3;
        // One cell per entry, added in list order; each cell is a vertical column with the preview
        // above its install button.
        for (DialEntry dialEntry : dialEntries) {
            LinearLayout linearLayout1 = new LinearLayout(this);
            linearLayout1.setOrientation(LinearLayout.VERTICAL);
            ImageView imageView = new ImageView(this);
            // The 300 by 300 size is in raw pixels, not dp, so the preview's physical size varies
            // with screen density.
            LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(300, 300);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setLayoutParams(layoutParams6);
            // Glide loads the preview from the entry's image URL, fits it inside the view, then
            // rounds its corners with radius 10.
            Glide.with((Activity) DialActivity.this).load(dialEntry.getImageUrl()).centerInside().transform(new MultiTransformation<>(new CenterInside(), new RoundedCorners(10))).into(imageView);
            ButtonView buttonView = new ButtonView(this);
            LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,  // 宽度自适应内容
                    LinearLayout.LayoutParams.WRAP_CONTENT); // 高度自适应内容
            layoutParams7.setMargins(0, UiUtil.dip2px(DialActivity.this,8), 0, 0); // 仅设置上边距为8dp
            layoutParams7.gravity = Gravity.CENTER_HORIZONTAL; // 核心：设置布局水平居中
            buttonView.setBackgroundResource(R.drawable.xiazai_background);
            buttonView.setGravity(Gravity.CENTER);
            buttonView.setText(getString(R.string.install));
            buttonView.setTextColor(Color.parseColor("#33C698"));
            buttonView.setTextSize(12);
            buttonView.setLayoutParams(layoutParams7);

            GridLayout.LayoutParams layoutParams8 = new GridLayout.LayoutParams();
            layoutParams8.setMargins(0, UiUtil.dip2px(DialActivity.this,20), 0, 0);
            // A column weight of 1.0 on every cell makes the grid share its width evenly among the
            // columns.
            layoutParams8.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1.0F);
            layoutParams8.setGravity(Gravity.CENTER_HORIZONTAL);

            linearLayout1.setLayoutParams(layoutParams8);
            linearLayout1.addView(imageView);
            linearLayout1.addView(buttonView);
            buttonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks run in order: watch system initialised, device connected, no send
                    // in progress, not already installed. A failed check returns before the flag
                    // or the task is touched.
                    if (!AppApplication.getInstance().watchManagerTest.isSystemInit) {
                        ToastUtils.showSingleToast(activity, getString(R.string.watchSystemHasNotBeenInitialized));
                        return;
                    }
                    if (!AppApplication.getInstance().isConnected) {
                        ToastUtils.showSingleToast(activity, getString(R.string.unconnect_device));
                        return;
                    }
                    if (CommandManager.isDrawableSending) {
                        return;
                    }
                    tv_install = buttonView;
                    // A button already showing install_success ignores presses, while one showing
                    // install_fail can be pressed again to retry.
                    if (getString(R.string.install_success).equals(tv_install.getText().toString().trim())){
                        return;
                    }


                    // An entry with an empty dial URL does nothing on press, and the button keeps
                    // its text.
                    if (!TextUtils.isEmpty(dialEntry.getDialUrl())) {
                        // Setting the flag before the task starts makes any other install press
                        // return early at the isDrawableSending check until the flag is cleared.
                        CommandManager.isDrawableSending = true;
                        // An earlier task that is still running is cancelled; its onCancelled
                        // leaves the flag set only if that download had completed.
                        if (downloadDialTask != null && !downloadDialTask.isCancelled()) {
                            downloadDialTask.cancel(true);
                        }
                        downloadDialTask = new DownloadDialTask();
                        downloadDialTask.execute(dialEntry.getDialUrl());
                    }
                }
            });
            gridLayout.addView(linearLayout1);
        }
        linearLayout.addView(titleBar);
        linearLayout.addView(gridLayout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayout.setLayoutParams(layoutParams);


        // The scroll view wraps the whole column, so the title bar scrolls along with the grid.
        ScrollView scrollView = new ScrollView(this);
        scrollView.setLayoutParams(layoutParams);
        scrollView.addView(linearLayout);
        scrollView.setBackgroundColor(Color.WHITE);
        setContentView(scrollView);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared here only while the erase-flash timeout is pending; in the other
        // states it is left as the task or listener set it.
        if (handler.hasMessages(SEND_DIAL_TIMEOUT)) {
            CommandManager.isDrawableSending = false;
        }
        // Removing the queued timeout keeps the handler from updating tv_install after the
        // activity is gone.
        handler.removeCallbacksAndMessages(null);
        // cancel(true) interrupts a running download; onCancelled then clears the flag unless the
        // download had already completed.
        if (downloadDialTask != null) {
            downloadDialTask.cancel(true);
        }
        super.onDestroy();
    }
    private DownloadDialTask downloadDialTask;


    /**
     * Taken from the dial URL in doInBackground and used by sendFile2Device as the local file
     * name.
     */
    String fileName;
    /**
     * onPreExecute and onProgressUpdate run on the main thread, so they may touch tv_install.
     * doInBackground runs on a worker thread and only stores dialBytes, fileName and completed.
     */
    public class DownloadDialTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set only when the full body has arrived. onPostExecute and onCancelled use it to decide
         * whether to reset the button and the flag.
         */
        private boolean completed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Disabling the button during the install stops it from receiving another press until
            // a result re-enables it.
            tv_install.setText(R.string.installing);
            tv_install.setEnabled(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            InputStream inputStream = null;
            try {
                // Keeps the text after the last '/' as the file name. For example,
                // ".../watch/d1.bin" gives "d1.bin".
                fileName = params[0].substring(params[0].lastIndexOf("/") + 1);
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                // Requesting identity encoding keeps Content-Length equal to the number of bytes
                // read, which the size checks below rely on.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                // Any status other than 200 stores nothing and leaves completed false, so
                // onPostExecute marks the install as failed.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // getContentLength returns -1 when the server sends no length; the checks
                    // below then skip the size limits.
                    int fileSize = urlConnection.getContentLength();
                    inputStream = urlConnection.getInputStream();
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    byte[] buffer = new byte[1024];
                    int readLen;
                    int progress = 0;
                    while ((readLen = inputStream.read(buffer, 0, 1024)) != -1) {
                        // Rejects a body longer than the declared length. For example, with
                        // fileSize 2048, progress 1536 and readLen 1024, 1024 > 512 throws, the
                        // catch swallows it, and completed stays false.
                        if (fileSize >= 0 && readLen > fileSize - progress) {
                            throw new IOException("Response body exceeds Content-Length");
                        }
                        outputStream.write(buffer, 0, readLen);
                        progress += readLen;
                        // 更新进度
                        if (fileSize > 0 && progress < fileSize) {
                            // Widening to long keeps progress * 100 from overflowing int once more
                            // than about 21 MB has been read.
                            publishProgress((int) ((long) progress * 100 / fileSize));
                        }

                    }
                    // The body is accepted when it is non-empty and its length is either unknown
                    // or exactly the declared length; a short body leaves completed false.
                    if (progress > 0 && (fileSize < 0 || progress == fileSize)) {
                        dialBytes = outputStream.toByteArray();
                        completed = true;
                        // Publishing 100 moves the device transfer onto the main thread through
                        // onProgressUpdate.
                        publishProgress(100);
                    }
                }
                urlConnection.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                CloseUtils.closeIO(inputStream);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // After a successful download the button and flag are left for the send path to
            // update; only a failed download resets them here.
            if (!completed) {
                resetInstallButton();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            // Once the download has completed, the device send may already be running, so the flag
            // is kept.
            if (!completed) {
                CommandManager.isDrawableSending = false;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            System.out.println("installing====="+"onProgressUpdate");
            tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), values[0]));
            // A value of 100 arrives only once, from the completion step, because in-loop updates
            // stay strictly below 100.
            if (values[0] == 100) {
                CommandManager.isDrawableSending = true;
                tv_install.setText(R.string.installing);
                // A productId containing "F" selects the file transfer through the watch manager;
                // a null or other productId takes the erase-flash path.
                if (AppApplication.getInstance().productId != null && AppApplication.getInstance().productId.contains("F")) {
                    System.out.println("下载中");
                    sendFile2Device();
                    System.out.println("下载完成");



                } else {
// In this class, the erase-flash path ends only through the queued timeout: after 10 s the handler
// marks the button failed and clears the flag, unless onDestroy removed the message first.
CommandManager.getInstance(activity)
        .sendEraseFlashCommand(true);               handler.sendEmptyMessageDelayed(SEND_DIAL_TIMEOUT, 10 * 1000);
                }
            }
        }
    }
    /**
     * Created as a field during activity construction, so it is bound to the main thread's looper
     * and its handler may touch views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SEND_DIAL_TIMEOUT) {
                if (tv_install != null) {
                    System.out.println("install_failHandlerLeak");
                    tv_install.setText(R.string.install_fail);
                    tv_install.setEnabled(true);
                }
                CommandManager.isDrawableSending = false;

            }
        }
    };

    /**
     * Writes dialBytes to the file fileName under the app's external "dial_test" directory, then
     * passes that path to createWatchFile. Its listener reports progress and the result on
     * tv_install. It runs from onProgressUpdate, so the file write happens on the main thread, and
     * it needs fileName and dialBytes from a completed download.
     */
    public void sendFile2Device() {
        OutputStream os = null;
        try {
            // getExternalFilesDir can return null when storage is unavailable. The resulting
            // exception is caught at the end of this method, which resets the button.
            File bmpFile = new File(activity.getExternalFilesDir("dial_test").getAbsoluteFile() + "/" + fileName);
            // Deleting any earlier file with the same name makes the file hold only this
            // download's bytes.
            if (bmpFile.exists()) {
                bmpFile.delete();
            }
        bmpFile.createNewFile();
        //将读取的表盘存储到表盘文件
        os = new FileOutputStream(bmpFile);
            InputStream pictureStream = new ByteArrayInputStream(
                    dialBytes);
            int bytesRead = 0;
            byte[] buffer = new byte[1024];
            while ((bytesRead = pictureStream.read(buffer)) != -1) {
                os.write(buffer, 0, bytesRead);
            }
            pictureStream.close();
            os.close();

            final String mPath = bmpFile.getAbsolutePath();
            Log.e(CrashHandler.TAG, "mPath:" + mPath + "productionId===" + AppApplication.getInstance().productId);
            // With no watch manager or no connected device, nothing is sent, and the button is
            // reset to failed.
            if (AppApplication.getInstance().watchManagerTest.getWatchManager() != null && AppApplication.getInstance().watchManagerTest.getWatchManager().getConnectedDevice() != null) {
                AppApplication.getInstance().watchManagerTest.getWatchManager().createWatchFile(mPath, false, new OnFatFileProgressListener() {
                    @Override
                    public void onStart(String filePath) {
                        Log.e(CrashHandler.TAG, " OnFatFileProgressListeneronStart:" + filePath);
                        JL_Log.d("Log", "OnFatFileProgressListener onStart:" + filePath);


                    }

                    @Override
                    public void onProgress(float progress) {
                        Log.e(CrashHandler.TAG, "OnFatFileProgressListener onProgress:" + progress);
                        JL_Log.d("Log", "OnFatFileProgressListener onProgress:" + progress);
                        if (tv_install != null) {
                            // The listener's float progress is rounded to the nearest integer for
                            // the percentage text.
                            final int per = Math.round(progress);
                            System.out.println("installing====="+"sendFile2Device");
                            tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), per));

                        }
                    }

                    @Override
                    public void onStop(int message) {
                        Log.e(CrashHandler.TAG, "OnFatFileProgressListener onStop:" + message);
                        JL_Log.d("Log", "OnFatFileProgressListener onStop:" + message);
                        // The flag is cleared before the result is checked, so every outcome
                        // allows a new install.
                        CommandManager.isDrawableSending = false;
                        String str = "----\u63D2\u5165" + "\u81EA\u5B9A\u4E49\u80CC\u666F" + "\u7ED3\u675F----\n\u7ED3\u679C\uFF1A";

                        // A result of 0 counts as success. The install_success text then makes
                        // later presses on this button return early.
                        if (message == 0) {
                            str += "\u6210\u529F\uFF0C\u8DEF\u5F84\uFF1A" + FatUtil.getFatFilePath(mPath);
                            Log.e(CrashHandler.TAG, str);
                            if (tv_install != null) {
                                tv_install.setText(R.string.install_success);
                                tv_install.setEnabled(true);
                            }

                        } else {
                            if (tv_install != null) {
                                System.out.println("install_failonStop===");
                                tv_install.setText(R.string.install_fail);
                                tv_install.setEnabled(true);
                            }
                            // 20：设备空间不足
                            if (message == 20) {
                                str += "\u5931\u8D25\uFF0C \u7A7A\u95F4\u4E0D\u8DB3";
                                Log.e(CrashHandler.TAG, str);
                                CommandManager.isDrawableSending = false;
                            } else {
                                str += "\u5931\u8D25\uFF0C " + message + " " + FatUtil.getFatFsErrorCodeMsg(message);
                                Log.e(CrashHandler.TAG, str);
                                CommandManager.isDrawableSending = false;
                            }

                        }
                    }
                });
            } else {
                resetInstallButton();
            }
        }catch (Exception e){
            System.out.println("失败了=====");
            e.printStackTrace();
            resetInstallButton();
        } finally {
            // Closes the stream when an exception is thrown after it is opened but before the
            // explicit close.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Shared by the failed-download, no-device and exception paths: it shows install_fail and
     * re-enables the last pressed button, then clears the sending flag.
     */
    private void resetInstallButton() {
        if (tv_install != null) {
            tv_install.setText(R.string.install_fail);
            tv_install.setEnabled(true);
        }
        CommandManager.isDrawableSending = false;
    }
}
