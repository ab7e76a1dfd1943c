/*
 * onCreate builds the whole screen in code, with a title bar above a scrolling vertical list.
 * findBooks gathers files through collect, and showBooks adds one numbered row with an install
 * button per file. install converts non-UTF-8 text, then starts a TransferTask to the target
 * device's storage, and its listener updates that row's button and clears the busy flag on finish,
 * error or cancel. Both the title bar's back arrow and the hardware back key are refused while the
 * flag is set.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.util.FileUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.themvp.base.BaseActivity;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.xuexiang.xui.widget.actionbar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Lists the .txt books on the phone (the app's download folder, Download and Documents) and
 * sends the chosen one to the watch's storage, as OnlineBookActivity does after a download. The
 * static isInstall flag lets only one transfer run at a time and keeps the screen open meanwhile.
 */
public class LocalBookActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance. It is set in install and cleared only by the task
     * listener's onFinish, onError and onCancel.
     */
    public static boolean isInstall = false;

    /**
     * Book rows are appended to this vertical list inside the scroll view.
     */
    private LinearLayout listLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setLeftClickListener(v -> {
            // The title bar's back arrow is refused during a transfer, just as onKeyDown refuses
            // the hardware back key.
            if (isInstall) {
                ToastUtils.showSingleToast(LocalBookActivity.this, getString(R.string.installing));
                return;
            }
            finish();
        });
        titleBar.setTitle(getString(R.string.Local_books));

        listLayout = new LinearLayout(this);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        LinearLayout.LayoutParams lpscr = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lpscr.setMargins(UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 25), UiUtil.dip2px(this, 20), 0);
        listLayout.setLayoutParams(lpscr);
        scrollView.addView(listLayout);

        LinearLayout main = new LinearLayout(this);
        main.setOrientation(LinearLayout.VERTICAL);
        main.setBackgroundColor(Color.WHITE);
        main.addView(titleBar);
        main.addView(scrollView);
        setContentView(main);

        showBooks(findBooks());
    }

    private List<File> findBooks() {
        List<File> books = new ArrayList<>();
        List<File> dirs = new ArrayList<>();
        // getExternalFilesDir can return null when shared storage is unavailable, and collect
        // skips a null directory.
        dirs.add(getExternalFilesDir("Download"));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        dirs.add(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        for (File dir : dirs) {
            // A depth of 2 searches the folder itself and two levels of subfolders below it; a
            // folder met at depth 0 passes -1 to its children, which return at once.
            collect(dir, books, 2);
        }
        return books;
    }

    private static void collect(File dir, List<File> books, int depth) {
        // Ends the recursion once the depth drops below zero, and also when the directory is null.
        if (dir == null || depth < 0) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null for paths that cannot be read or are not directories, which ends
        // this branch without an error.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, books, depth - 1);
            } else if (file.getName().toLowerCase(Locale.ROOT).endsWith(".txt") && !books.contains(file)) {
                books.add(file);
            }
        }
    }

    private void showBooks(List<File> books) {
        // With no books found, a single grey notice is shown instead of rows.
        if (books.isEmpty()) {
            TextView empty = new TextView(this);
            empty.setText("No .txt books found on this phone");
            empty.setTextColor(Color.parseColor("#999999"));
            empty.setGravity(Gravity.CENTER);
            listLayout.addView(empty);
            return;
        }
        for (int i = 0; i < books.size(); i++) {
            File book = books.get(i);
            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView number = new TextView(this);
            number.setText((i + 1) + ".");
            number.setTextColor(Color.parseColor("#222222"));
            number.setTextSize(16);
            row.addView(number);

            TextView name = new TextView(this);
            name.setTextColor(Color.parseColor("#222222"));
            name.setText(book.getName());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Zero width with weight 1 gives the name all the space left between the number and
            // the button.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            lp.setMargins(UiUtil.dip2px(this, 19), 0, 0, 0);
            row.addView(name, lp);

            Button button = new Button(this);
            button.setText(getString(R.string.install));
            row.addView(button);
            // Each lambda captures its own file and button, so progress appears on the row that
            // was tapped.
            button.setOnClickListener(v -> install(book, button));

            LinearLayout.LayoutParams lpl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lpl.setMargins(0, UiUtil.dip2px(this, 16), 0, 0);
            listLayout.addView(row, lpl);
        }
    }

    private void install(File book, Button button) {
        // Only one transfer runs at a time, and any further tap just shows the installing toast.
        if (isInstall) {
            ToastUtils.showSingleToast(this, getString(R.string.installing));
            return;
        }
        SDCardBean sdCardBean = DeviceChoseUtil.getTargetDev();
        // Without a target device nothing can be sent, and the method returns before the busy flag
        // is set.
        if (sdCardBean == null) {
            ToastUtils.showSingleToast(this, getString(R.string.watchSystemHasNotBeenInitialized));
            return;
        }
        // The flag is set before the task starts, so taps during setup are rejected too.
        isInstall = true;
        button.setText(getString(R.string.installing));
        String path = book.getPath();
        // The watch reads books as UTF-8: other encodings are converted first, as for online books.
        String charset = FileUtils.getTextFileCharset(path);
        // A null result (charset not detected) or UTF-8 skips conversion, and the file is sent as
        // it is.
        if (charset != null && !charset.equals("UTF-8")) {
            // The path is split at its last slash, so /sdcard/Download/a.txt gives
            // /sdcard/Download and /a.txt, the second part keeping its slash.
            FileUtils.readTxtUTF8(path.substring(0, path.lastIndexOf("/")), charset, path.substring(path.lastIndexOf("/")));
        }
        WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.watchManager;
        TransferTask.Param param = new TransferTask.Param();
        // The file goes to the storage handler of the selected target device.
        param.devHandler = sdCardBean.getDevHandler();
        ITask task = new TransferTask(watchManager, path, param);
        task.setListener(new TaskListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onProgress(int progress) {
                // The percentage is appended to the installing text; progress 42 shows that text
                // followed by 42%.
                button.setText(getString(R.string.installing) + progress + "%");
            }

            @Override
            public void onFinish() {
                button.setText(getString(R.string.install_success));
                // Clearing the flag here, in onError and in onCancel is what allows another
                // install and back navigation again.
                isInstall = false;
                // Sets BookActivity's static isUpdateBook flag, only after a successful transfer.
                BookActivity.isUpdateBook = true;
            }

            @Override
            public void onError(int code, String msg) {
                Timber.i("transfer failed code:" + code + ", msg:" + msg);
                // The button goes back to its install label so the user can try again.
                button.setText(getString(R.string.install));
                isInstall = false;
            }

            @Override
            public void onCancel(int reason) {
                button.setText(getString(R.string.install));
                isInstall = false;
            }
        });
        // The task is started only if it is not already running.
        if (!task.isRun()) {
            task.start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key during a transfer, so the activity stays open;
        // other keys go to the default handling.
        if (isInstall && keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showSingleToast(this, getString(R.string.installing));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
