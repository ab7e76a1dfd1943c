/*
 * Builds each list row in code for a JSON array of books: a 1-based index, the item's "name", and
 * a button that sends the file at the item's "dialUrl" to the watch's selected storage through a
 * TransferTask. The static LocalBookActivity.isInstall flag allows one transfer at a time: a click
 * is refused while it is set, sets it itself, and the no-device path and the finish, error and
 * cancel callbacks clear it. Transfer callbacks report through setButtonText, which writes only if
 * the button still belongs to the same position. A finished transfer also raises
 * BookActivity.isUpdateBook.
 */
package com.priraro.livefit.adapt;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.jieli.test.ITestTask;
import com.priraro.livefit.jieli.test.LogDialog;
import com.priraro.livefit.jieli.test.TestTaskQueue;
import com.priraro.livefit.mvp.ui.device.BookActivity;
import com.priraro.livefit.mvp.ui.device.LocalBookActivity;
import com.priraro.livefit.util.FileUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Adapter whose rows are built entirely in code and recycled through a ViewHold stored as the
 * row's tag.
 */
public class LocalMusicListAdapt extends BaseAdapter {
    /**
     * Used as the Context for every created view and as the source of all displayed strings, so it
     * must be assigned before the list first draws.
     */
    public Activity activity;
    /**
     * Source of the rows; getCount reads its size directly, so it must be assigned before the
     * adapter is attached.
     */
    public JSONArray jsonArrays;

    Map<Integer, Boolean> map = new HashMap<>();

    public Map<Integer, Boolean> getMap() {
        return map;
    }
    @Override
    public int getCount() {
        return jsonArrays.size();
    }

    @Override
    public Object getItem(int i) {
        return jsonArrays.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        LinearLayout linearLayout2 = null;
        // Captured by the click handler, so a click always sends the file of the item bound at the
        // time the listener was installed.
        final JSONObject jsonObject1 = jsonArrays.getJSONObject(i);
        // Final copy of the position for the transfer callbacks, which compare it with the
        // button's tag.
        final int position = i;
        if (view == null) {
            ViewHold viewHold = new ViewHold();
            final LinearLayout myLinearLayout = new LinearLayout(activity);
            linearLayout2 = myLinearLayout;
            viewHold.linearLayout3 = myLinearLayout;
            // The row is horizontal, so the children sit left to right in the order they are added
            // below.
            myLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearLayout2.setBackgroundColor(Color.YELLOW);

            layoutParams.weight = 1f;

            final TextView textView1 = new TextView(activity);
            viewHold.indexView=textView1;
            // Index is shown 1-based, so position 0 reads "1." and position 4 reads "5.".
            textView1.setText((i+1)+".");
            textView1.setTextColor(Color.parseColor("#222222"));
            // The one-argument setTextSize is in sp, matching the 17 sp used for the name.
            textView1.setTextSize(16);
            // The name takes a weighted share of the row with a 19 dp left gap; the index view
            // keeps default wrap-content parameters.
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams1.weight = 1f;
            layoutParams1.setMargins(UiUtil.dip2px(activity, 19), 0, 0, 0);


            viewHold.textView = new TextView(activity);

            viewHold.textView.setTextColor(Color.parseColor("#222222"));
            viewHold.textView.setText(jsonObject1.getString("name"));
            viewHold.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            viewHold.textView.setLayoutParams(layoutParams1);


            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams2.weight = 1f;
            layoutParams2.gravity = Gravity.CENTER_VERTICAL;
            // The button asks for 200 dp but also has weight 1, so it takes a share of any spare
            // width as well.
            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(UiUtil.dip2px(activity, 200), LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams3.weight = 1f;
            layoutParams3.gravity = Gravity.CENTER_VERTICAL;

            viewHold.button = new Button(activity);
            viewHold.button.setText(activity.getString(R.string.install));
            viewHold.button.setLayoutParams(layoutParams3);
            // The tag records which position this button currently serves; setButtonText relies on
            // it to filter progress from older transfers.
            viewHold.button.setTag(i);
            viewHold.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is static, so a transfer started from any row blocks clicks on
                    // every other row until a callback clears it.
                    if(LocalBookActivity.isInstall){
                        ToastUtils.showSingleToast(activity,activity.getString(R.string.installing));
                        return;
                    }else{
                        // Set before the device lookup so a second tap during setup is already
                        // refused.
                        LocalBookActivity.isInstall=true;
                    }

                    System.out.println("data===="+jsonObject1+"");


                    WatchManagerDemo watchManager=AppApplication.getInstance().watchManagerTest.watchManager;
                    // The transfer target is whatever storage DeviceChoseUtil currently reports;
                    // without one the watch cannot receive the file.
                    SDCardBean curSDCardBean  = DeviceChoseUtil.getTargetDev();
                    if (curSDCardBean == null) {
                        // Cleared before returning, otherwise every later click would be refused
                        // as if a transfer were still running.
                        LocalBookActivity.isInstall=false;
                        ToastUtil.showToastShort(activity.getString(R.string.watchSystemHasNotBeenInitialized));
                        return;
                    }

                    viewHold.button.setText(activity.getString(R.string.installing));

                    String fileUrl=jsonObject1.getString("dialUrl");

                    // A text file not detected as UTF-8 is passed to FileUtils.readTxtUTF8 before
                    // sending, split at the last slash: for "/sdcard/books/a.txt" the folder is
                    // "/sdcard/books" and the name "/a.txt", slash included.
                    String systemEncoding = FileUtils.getTextFileCharset(fileUrl);
                    if(systemEncoding!=null&&!systemEncoding.equals("UTF-8")) {
                        FileUtils.readTxtUTF8(fileUrl.substring(0,fileUrl.lastIndexOf("/")), systemEncoding, fileUrl.substring(fileUrl.lastIndexOf("/")));
                    }

                    // The parameter carries the target storage's device handler; the task sends
                    // the same dialUrl path that was checked above.
                    TransferTask.Param param = new TransferTask.Param();
                    param.devHandler = curSDCardBean.getDevHandler();
                    ITask task = new TransferTask(watchManager, jsonObject1.getString("dialUrl"), param);
                    task.setListener(new TaskListener() {
                        @Override
                        public void onBegin() {
                            // Every callback goes through setButtonText with this row's position,
                            // so a row recycled for another item is left untouched.
                            setButtonText(viewHold.button, position, activity.getString(R.string.installing));
                        }

                        @Override
                        public void onProgress(int progress) {

                            System.out.println("progress===="+progress);
                            // Progress is shown as a bare percentage, e.g. 42 becomes "42%".
                            setButtonText(viewHold.button, position, progress+"%");
                        }

                        @Override
                        public void onFinish() {
                            setButtonText(viewHold.button, position, activity.getString(R.string.install_success));
                            // Releases the one-transfer lock and tells BookActivity to reload its
                            // book list.
                            LocalBookActivity.isInstall=false;
                            BookActivity.isUpdateBook=true;
                        }

                        @Override
                        public void onError(int i, String s) {
                            setButtonText(viewHold.button, position, activity.getString(R.string.install_fail));
                            LocalBookActivity.isInstall=false;
                        }

                        @Override
                        public void onCancel(int i) {
                            // Only the lock is released; the button keeps its last progress text.
                            LocalBookActivity.isInstall=false;


                        }
                    });
                    // A new task is created on every click, so the check only skips starting one
                    // already running.
                    if (!task.isRun()) {
                        task.start();
                    }

                }
            });




            // Added in this order, the row reads index, name, button from left to right.
            linearLayout2.addView(viewHold.indexView);
            linearLayout2.addView(viewHold.textView);
            linearLayout2.addView(viewHold.button);
            // Each row is 24 dp tall with a 16 dp gap above it.
            LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(activity, 24));
            layoutParams4.setMargins(0, UiUtil.dip2px(activity, 16), 0, 0);
            linearLayout2.setLayoutParams(layoutParams4);
            linearLayout2.setBackgroundColor(Color.WHITE);
            // Storing the holder lets the recycled branch reach the views without searching the
            // layout.
            myLinearLayout.setTag(viewHold);
            view = myLinearLayout;

        } else {
            // Recycled row: the text, tag and listener are rebound to position i; the views and
            // layout are kept.
            ViewHold viewHold2 = (ViewHold) view.getTag();
            viewHold2.indexView.setText((i+1)+".");
            viewHold2.textView.setText(jsonObject1.getString("name"));
            // Retagging first makes callbacks from a transfer started under the row's old position
            // stop writing to this button.
            viewHold2.button.setTag(i);
            // The text resets to the install label even while this item's transfer is running; its
            // next callback, whose position now matches the tag, writes the progress again.
            viewHold2.button.setText(activity.getString(R.string.install));
            // Replaces the previous listener so the click acts on this position's item; the steps
            // match the handler built with the new row.
            viewHold2.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(LocalBookActivity.isInstall){
                        ToastUtils.showSingleToast(activity,activity.getString(R.string.installing));
                        return;
                    }else{
                        LocalBookActivity.isInstall=true;
                    }
                    Log.d("", "onClick2: ");

                    System.out.println("data2===="+jsonObject1+"");


                    WatchManagerDemo watchManager=AppApplication.getInstance().watchManagerTest.watchManager;
                    SDCardBean curSDCardBean  = DeviceChoseUtil.getTargetDev();
                    if (curSDCardBean == null) {
                        LocalBookActivity.isInstall=false;
                        ToastUtil.showToastShort(activity.getString(R.string.watchSystemHasNotBeenInitialized));
                        return;
                    }

                    viewHold2.button.setText(activity.getString(R.string.installing));

                    String fileUrl=jsonObject1.getString("dialUrl");

                    String systemEncoding = FileUtils.getTextFileCharset(fileUrl);
                    if(systemEncoding!=null&&!systemEncoding.equals("UTF-8")) {
                        FileUtils.readTxtUTF8(fileUrl.substring(0,fileUrl.lastIndexOf("/")), systemEncoding, fileUrl.substring(fileUrl.lastIndexOf("/")));
                    }

                    TransferTask.Param param = new TransferTask.Param();
                    param.devHandler = curSDCardBean.getDevHandler();
                    ITask task = new TransferTask(watchManager, jsonObject1.getString("dialUrl"), param);
                    task.setListener(new TaskListener() {
                        @Override
                        public void onBegin() {
                            setButtonText(viewHold2.button, position, activity.getString(R.string.installing));
                        }

                        @Override
                        public void onProgress(int progress) {
                            System.out.println("progress===="+progress);
                            setButtonText(viewHold2.button, position, progress+"%");
                        }

                        @Override
                        public void onFinish() {
                            setButtonText(viewHold2.button, position, activity.getString(R.string.install_success));
                            LocalBookActivity.isInstall=false;
                            BookActivity.isUpdateBook=true;
                        }

                        @Override
                        public void onError(int i, String s) {
                            setButtonText(viewHold2.button, position, activity.getString(R.string.install_fail));
                            LocalBookActivity.isInstall=false;

                        }

                        @Override
                        public void onCancel(int i) {
                            LocalBookActivity.isInstall=false;


                        }
                    });
                    if (!task.isRun()) {
                        task.start();
                    }

                }
            });
        }

        return view;
    }
    /**
     * Example: a row built at position 2 is reused for position 9, so its tag becomes 9 and later
     * callbacks carrying position 2 no longer change its text. Boxing the position lets equals
     * compare it with the Object tag.
     */
    private void setButtonText(Button button, int position, String text) {
        // A recycled row now shows another item, so a running transfer leaves its button alone.
        if (Integer.valueOf(position).equals(button.getTag())) {
            button.setText(text);
        }
    }
    /**
     * Opens a log dialog whose stop action calls stopTest, gives a TestTaskQueue a 3000 delay
     * between tasks, then starts the test.
     */
    private void startTaskWithDialog(ITestTask task, boolean checkCard) {
        LogDialog logDialog = new LogDialog(task, view -> task.stopTest());

        if (task instanceof TestTaskQueue) {
            ((TestTaskQueue) task).delayTask=3000;
        }

        task.startTest();

        return;
    }
    /**
     * Per-row view references; getView fills only the layout, index, name and button fields.
     */
    public static class ViewHold {
        public LinearLayout linearLayout3;
        private TextView indexView;
        private TextView textView;
        private boolean flag;
        private CheckBox checkBox;
        private Button button;
    }
}
