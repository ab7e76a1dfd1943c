/*
 * Lists the ".mp3" files on a connected device's card named "SD Card 0" as rows, each with a name
 * and a check box, and lets the user delete the checked files or add rows returned by another
 * screen. onCreate builds the whole view tree in code and calls init, which registers a
 * FileObserver and reads the online cards. It then shows a loading dialog and starts a background
 * poll that finds the card, loads its current folder and posts one row per ".mp3" child to the UI
 * thread. Check boxes keep fileStructs2 in step with the checked rows, and both delete actions
 * pass a copy of it to FileBrowseManager. Static fields let the observer reach the live instance
 * through setList, and onDestroy ends the poll and unregisters the observer.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.button.SmoothCheckBox;
import com.xuexiang.xui.widget.button.roundbutton.RoundButton;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class AddMusic2Activity extends AppCompatActivity {
    /**
     * Entries whose check box is checked. The check listeners add and remove entries and removeRow
     * drops each deleted one. Each delete gets a copy, so the callbacks can change this list while
     * the delete runs.
     */
    private List<FileStruct> fileStructs2;

    /**
     * Vertical list inside the scroll view. Every child is a horizontal row holding the name
     * TextView at index 0 and a SmoothCheckBox at index 1, and removeRow depends on that order.
     */
    private LinearLayout linearLayout11;

    /**
     * Shown in onCreate. It is dismissed when the first ".mp3" row is added, or else in onDestroy.
     */
    private MiniLoadingDialog mMiniLoadingDialog;

    /**
     * Online cards as reported by FileBrowseManager. init assigns it, and the poll loop fetches it
     * again every two seconds while it is empty. Being static, it outlives any one instance.
     */
    public static List<SDCardBean> sdCardBeans;
    /**
     * Card picked by name in the poll loop and used by every later load and by both delete
     * actions. If no card matches, it keeps whatever an earlier pass or instance stored.
     */
    private static SDCardBean sdCardBean2;
    /**
     * Header label showing the current number of rows in linearLayout11.
     */
    private TextView textView555;
    /**
     * Latest created instance. The observer built in init calls setList on it, and onDestroy
     * clears it only while it still points at the instance being destroyed.
     */
    public static AddMusic2Activity activity;
    /**
     * The single observer this class keeps registered. init replaces it and onDestroy removes it.
     */
    private static FileObserver fileObserver;
    /**
     * Set in onDestroy. It is volatile so the pool thread running the poll sees the change and
     * leaves both of its loops.
     */
    private volatile boolean destroyed;

    /**
     * Runs on the main looper and treats msg.obj as a JSONObject with an integer "code". A code of
     * 666 only shows the error toast. Any other code saves the "token" of the "data" object under
     * "authori-zation" and the whole data object under "user", shows a success toast and starts
     * MainActivity.
     */
    Handler handler =new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            JSONObject obj= (JSONObject) msg.obj;
            if(obj.getInteger("code")==666){
                System.out.println("haha===");
                ToastUtils.showSingleToast(AddMusic2Activity.this,getString(R.string.Account_or_password_error));
                return;
            }
            System.out.println("data==="+obj);
            JSONObject deta = obj.getJSONObject("data");
            String token = deta.getString("token");
            deta.getString("nickname");
            SPUtils.putString(AddMusic2Activity.this,"authori-zation",token);
            System.out.println("token===="+token);
            SPUtils.putString(AddMusic2Activity.this,"user",obj.getJSONObject("data").toString());
            System.out.println("msg==="+msg);
            ToastUtils.showSingleToast(AddMusic2Activity.this,getString(R.string.login_successful));
            Intent intent =new Intent(AddMusic2Activity.this,MainActivity.class);
            startActivity(intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        {
            // Assigned before init registers the observer, so a file callback that arrives at once
            // already finds this instance.
            activity=this;
            // A fresh list for each instance, so checks made in an earlier instance are not
            // carried over.
            fileStructs2 = new ArrayList<>();
            // The poll loop reads sdCardBeans immediately, so init must run before that loop is
            // started further down.
            init();
            // The back arrow finishes the activity. The text action runs the same delete as the
            // round button below.
            TitleBar bar =new TitleBar(this);
            bar.setBackgroundColor(Color.WHITE);
            bar.setTitleColor(Color.parseColor("#1A1A1A"));
            bar.setActionTextColor(Color.BLACK);
            bar.setLeftVisible(true);
            bar.setLeftImageResource(R.drawable.ic_back);
            bar.setTitle("本地音乐");
            bar.setLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            bar.addAction(new TitleBar.TextAction("删除") {
                @Override
                public void performAction(View view) {
                    System.out.println("点击删除");
                    // Deletes every entry currently in fileStructs2 from sdCardBean2. On success
                    // the row of each deleted entry is removed.
                    FileBrowseManager.getInstance().deleteFile(sdCardBean2, new ArrayList<>(fileStructs2), false, new DeleteCallback() {
                        @Override
                        public void onSuccess(FileStruct fileStruct) {
                            System.out.println("删除成功");
                            ToastUtils.showSingleToast(AddMusic2Activity.this,"删除成功");
                            removeRow(fileStruct);
                        }

                        @Override
                        public void onError(int code, FileStruct fileStruct) {
                            System.out.println("删除失败"+code);
                            System.out.println("原因===="+fileStruct.getName());
                            ToastUtils.showSingleToast(AddMusic2Activity.this,"删除失败");
                        }

                        @Override
                        public void onFinish() {
                            System.out.println("删除完成");
                        }
                    });
                }
            });
            // Root column. Its children are added in this order: the title bar, the count header,
            // the scrolling list and then the button bar.
            LinearLayout linearLayout =new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            RoundButton roundButton =new RoundButton(this);
            roundButton.setText("删除音乐");
            roundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("点击删除");
                    // Same delete call and callbacks as the title bar action, using the same copy
                    // of fileStructs2 and the same card.
                    FileBrowseManager.getInstance().deleteFile(sdCardBean2, new ArrayList<>(fileStructs2), false, new DeleteCallback() {
                        @Override
                        public void onSuccess(FileStruct fileStruct) {
                            System.out.println("删除成功");
                            ToastUtils.showSingleToast(AddMusic2Activity.this,"删除成功");
                            removeRow(fileStruct);
                        }

                        @Override
                        public void onError(int code, FileStruct fileStruct) {
                            System.out.println("删除失败"+code);
                            System.out.println("原因===="+fileStruct.getName());
                            ToastUtils.showSingleToast(AddMusic2Activity.this,"删除失败");
                        }

                        @Override
                        public void onFinish() {
                            System.out.println("删除完成");
                        }
                    });
                }
            });
            // Opens LingshengkuActivity through the launcher. The returned name is added as a new
            // row.
            Button roundButton2 =new Button(this);
            roundButton2.setText("添加音乐");
            roundButton2.setBackgroundResource(R.drawable.shape);
            linearLayout11 = new LinearLayout(this);
            linearLayout11.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams11= new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // 20dp side margins on the list, with no top or bottom margin.
            layoutParams11.setMargins(UiUtil.dip2px(this,20),  0,   UiUtil.dip2px(this,20), 0 );
            linearLayout11.setLayoutParams(layoutParams11);


            // registerForActivityResult has to be called while the activity is being created, not
            // later on. That is why the launcher is made here and only used inside the click
            // listener.
            ActivityResultLauncher<Intent> launcher = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // A result with no Intent, such as a cancelled pick, adds nothing.
                            if (result.getData()==null){
                                return;
                            }
                            System.out.println("data==="+result.getData().getStringExtra("data_return"));

                            TextView textView =new TextView(AddMusic2Activity.this);
                            textView.setText(result.getData().getStringExtra("data_return"));

                            // This check box gets no change listener, so checking it leaves
                            // fileStructs2 as it is and the delete actions never receive an entry
                            // for this row.
                            SmoothCheckBox smoothCheckBox =new SmoothCheckBox(AddMusic2Activity.this);
                            smoothCheckBox.setForegroundGravity(Gravity.RIGHT);



                            LinearLayout.LayoutParams LayoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(AddMusic2Activity.this,50));
                            LinearLayout linearLayout = new LinearLayout(AddMusic2Activity.this);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.addView(textView);
                            // Both the name and the check box have width 0 and weight 1, so they
                            // split the row evenly. For example, a 320dp row gives each 160dp, and
                            // the box is 20dp high.
                            LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                            layoutParams21.weight = 1.0f;
                            LinearLayout.LayoutParams layoutParams311 = new LinearLayout.LayoutParams(0, UiUtil.dip2px(AddMusic2Activity.this,20));
                            layoutParams311.weight = 1.0f;
                            smoothCheckBox.setLayoutParams(layoutParams311);

                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setLayoutParams(layoutParams21);

                            linearLayout.addView(smoothCheckBox);
                            linearLayout.setLayoutParams(LayoutParams11);
                            linearLayout11.addView(linearLayout);
                        }
                    });
            roundButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This starts through the launcher, so the result comes back to its callback.
                    Intent intent =new Intent(AddMusic2Activity.this, LingshengkuActivity.class);
                    launcher.launch(intent);
                }
            });

            linearLayout.addView(bar);

            // Header row holding the count label. The label and an icon share one LayoutParams
            // object.
            LinearLayout linearLayout10 = new LinearLayout(AddMusic2Activity.this);
            linearLayout10.setOrientation(LinearLayout.HORIZONTAL);
            textView555 = new TextView(AddMusic2Activity.this);
            textView555.setTextSize(14);
            textView555.setTextColor(Color.parseColor("#C0C0C0"));
            linearLayout10.addView(textView555);
            ImageView imageView = new ImageView(AddMusic2Activity.this);
            LinearLayout.LayoutParams LayoutParams31 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            textView555.setLayoutParams(LayoutParams31);
            // The weight and gravity are set after setLayoutParams and still apply, because the
            // label holds the same params object and layout reads it later.
            LayoutParams31.weight=1.0f;
            LayoutParams31.gravity= Gravity.RIGHT;
            imageView.setLayoutParams(LayoutParams31);
            imageView.setImageResource(R.drawable.icon_multi);

          linearLayout10.setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            LinearLayout.LayoutParams LayoutParams41 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.WRAP_CONTENT );
            // Header margins are 20dp on the left and right and 26dp on top.
            LayoutParams41.setMargins(UiUtil.dip2px(AddMusic2Activity.this,20), UiUtil.dip2px(AddMusic2Activity.this,26), UiUtil.dip2px(AddMusic2Activity.this,20), 0 );
            linearLayout10.setLayoutParams(LayoutParams41);
            linearLayout.addView(linearLayout10);

            // Button bar, 50dp tall. The add button has weight 1, 15dp side margins and bottom
            // gravity.
            LinearLayout linearLayout2 =new LinearLayout(this);
            linearLayout2.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams31=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams31.weight=1.0F;
            layoutParams31.gravity=Gravity.START;
            LinearLayout.LayoutParams layoutParams32=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams32.weight=1.0F;
            layoutParams32.setMargins(UiUtil.dip2px(this,15.0f) ,0,UiUtil.dip2px(this,15.0f) ,0);
            layoutParams32.gravity=Gravity.BOTTOM;
            roundButton.setLayoutParams(layoutParams31);
            roundButton2.setLayoutParams(layoutParams32);
            roundButton.setGravity(Gravity.CENTER);
            roundButton2.setGravity(Gravity.CENTER);

            roundButton.setBackgroundColor(Color.GRAY);

            linearLayout2.addView(roundButton2);
            LinearLayout.LayoutParams layoutParams22 =new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(this,50));
            linearLayout2.setLayoutParams(layoutParams22);

            // With weight 1 as the only weighted child of the root column, the scroll view takes
            // the height the other children leave free. This keeps the 50dp button bar on screen
            // below it.
            ScrollView scrollView =new ScrollView(this);
            LinearLayout.LayoutParams layoutParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams12.weight=1.0f;
            scrollView.addView(linearLayout11);
            linearLayout.addView(scrollView);
            scrollView.setLayoutParams(layoutParams12);


            // The dialog stays visible until the first .mp3 row is added. If no .mp3 file is
            // found, it is dismissed when the activity is destroyed.
            mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
            mMiniLoadingDialog.updateMessage(getString(R.string.loading));
            mMiniLoadingDialog.show();
            // Runs on ThreadPoolUtil's executor so the sleeps and waits stay off the main thread.
            // Every view change it makes goes through runOnUiThread.
            ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    for (;!destroyed;){
                        System.out.println("数据读取中");
                        // With no cards online it sleeps 2s and asks again. Example: a card that
                        // appears at 5s is missed by the queries at 2s and 4s, caught by the one
                        // at 6s, and used on the next pass.
                        if(sdCardBeans.size()<1){
                            try {
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                // An interrupt is rethrown unchecked, which ends this task on the
                                // pool thread.
                                throw new RuntimeException(e);
                            }
                            sdCardBeans=FileBrowseManager.getInstance().getOnlineDev();
                        }else {
                            // Takes the first card whose name is exactly "SD Card 0" and stops
                            // looking.
                            for(SDCardBean sdCardBean:sdCardBeans){
                                System.out.println("name==="+sdCardBean.getName());
                                if(sdCardBean.getName().equals("SD Card 0")){
                                    System.out.println("getDevHandler==="+sdCardBean.getDevHandler());
                                    System.out.println("getDevHandler==="+sdCardBean.getIndex());
                                    sdCardBean2=sdCardBean;
                                    break;
                                }
                            }
                            Folder folder;
                            try {
                                folder = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean2);
                                // The page size is set before the first loadMore, so that request
                                // already uses 200.
                                FileBrowseManager.getInstance().setPageSize(200);
                                FileBrowseManager.getInstance().loadMore(sdCardBean2);
                                // Polls once a second until the current folder has at least one
                                // child, calling loadMore each time. With no children it polls
                                // until the activity is destroyed.
                                for(;!destroyed;){
                                    System.out.println("加载文件夹");
                                    if(folder.getChildFileStructs().size()>0){
                                        break;
                                    }
                                    folder= FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean2);
                                    FileBrowseManager.getInstance().loadMore(sdCardBean2);
                                    Thread.sleep(1000);
                                }
                                // If the loop ended because the activity was destroyed, the folder
                                // can still have no children, and then nothing below adds rows.
                                List<FileStruct> fileStructs=folder.getChildFileStructs();

                                if(fileStructs.size()>0){
                                    for(FileStruct fileStruct:fileStructs){
                                        System.out.println("data===="+fileStruct.getName());;
                                        // A child named exactly "DOWNLOAD" is browsed into with
                                        // appenBrowse and not shown as a row. Any rows for its
                                        // contents can only come from setList through the
                                        // observer.
                                        if(fileStruct.getName().equals("DOWNLOAD")){
                                            // Repeats while isLoadFinished(false) is true,
                                            // fetching the folder again and calling loadMore and
                                            // appenBrowse on each pass. It exits the first time
                                            // that call returns false.
                                            for(;;){
                                                if (!folder.isLoadFinished(false)) {
                                                    break;
                                                }
                                                folder= FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean2);
                                                FileBrowseManager.getInstance().loadMore(sdCardBean2);
                                                FileBrowseManager.getInstance().appenBrowse(fileStruct,sdCardBean2);
                                                System.out.println("在加载");
                                            }
                                            // One more load and browse happen after the loop,
                                            // whichever way it ended.
                                            FileBrowseManager.getInstance().loadMore(sdCardBean2);
                                            FileBrowseManager.getInstance().appenBrowse(fileStruct,sdCardBean2);
                                            System.out.println("加载完成");

                                        } else if (fileStruct.getName().endsWith(".mp3")) {
                                            // The row is built on the UI thread. The captured
                                            // fileStruct is this iteration's entry, which the
                                            // check listener adds to or removes from fileStructs2.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    TextView textView =new TextView(AddMusic2Activity.this);
                                                    textView.setText(fileStruct.getName());

                                                    SmoothCheckBox smoothCheckBox =new SmoothCheckBox(AddMusic2Activity.this);
                                                    LinearLayout.LayoutParams LayoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(AddMusic2Activity.this,50));
                                                    LinearLayout linearLayout = new LinearLayout(AddMusic2Activity.this);
                                                    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                                                    linearLayout.addView(textView);
                                                    LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                                                    layoutParams21.weight = 1.0f;
                                                    LinearLayout.LayoutParams layoutParams31 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                                    layoutParams31.gravity= Gravity.CENTER_VERTICAL;

                                                    smoothCheckBox.setLayoutParams(layoutParams31);
                                                    smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {//设置选中事件监听

                                                        @Override
                                                        public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                                                            if(isChecked){
                                                                fileStructs2.add(fileStruct);
                                                            }else {
                                                                // List.remove drops the first equal element only.
                                                                fileStructs2.remove(fileStruct);
                                                            }
                                                        }

                                                    });

                                                    textView.setGravity(Gravity.CENTER_VERTICAL);
                                                    textView.setLayoutParams(layoutParams21);
                                                    linearLayout.addView(smoothCheckBox);
                                                    linearLayout.setLayoutParams(LayoutParams11);
                                                    linearLayout11.addView(linearLayout);

                                                    // Dismissed as each row is added, so the dialog goes
                                                    // away with the first row.
                                                    mMiniLoadingDialog.dismiss();
                                                    // The count is every row in the list, including rows
                                                    // added from LingshengkuActivity results and by
                                                    // setList.
                                                    textView555.setText("全部音乐"+linearLayout11.getChildCount());
                                                }
                                            });
                                        }
                                    }
                                    // After one successful pass the outer loop ends, so the folder
                                    // is read once per instance. An exception skips this and leads
                                    // to a 2s sleep and a full retry, starting again with the card
                                    // lookup.
                                    break;
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                try {
                                    // The pause stops a failing load from retrying in a tight
                                    // loop.
                                    Thread.sleep(2000);
                                } catch (InterruptedException ie) {
                                    throw new RuntimeException(ie);
                                }
                            }
                        }

                    }
                }
            });

            linearLayout.addView(linearLayout2);
            linearLayout.setBackgroundColor(Color.WHITE);
            setContentView(linearLayout);
        }


    }
    /**
     * Removes the entry from fileStructs2, then removes the first row that is checked and whose
     * text equals the entry's name. Example: with two checked rows both named "a.mp3", one success
     * removes only the upper row. It changes views, so it must run on the main thread.
     */
    private void removeRow(FileStruct fileStruct) {
        fileStructs2.remove(fileStruct);
        for (int i = 0; i < linearLayout11.getChildCount(); i++) {
            LinearLayout row = (LinearLayout) linearLayout11.getChildAt(i);
            // The casts hold because every row built in this class has a TextView at index 0 and a
            // SmoothCheckBox at index 1.
            if (((SmoothCheckBox) row.getChildAt(1)).isChecked()
                    && fileStruct.getName().equals(((TextView) row.getChildAt(0)).getText().toString())) {
                linearLayout11.removeViewAt(i);
                // Stopping after the first removal means the index shift caused by removeViewAt
                // never matters.
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so the poll loops end at their next check, which happens within about one
        // sleep interval.
        destroyed = true;
        // Covers the case where no ".mp3" row was ever added, so the dialog was never dismissed.
        mMiniLoadingDialog.dismiss();
        // Only the instance still stored in activity unregisters. If a newer instance has already
        // replaced it, that instance keeps its own observer and reference.
        if (activity == this) {
            FileBrowseManager.getInstance().removeFileObserver(fileObserver);
            fileObserver = null;
            activity = null;
        }
        super.onDestroy();
    }
    /**
     * Called by the observer with a batch of entries. It adds a row for each name ending in
     * ".mp3", wired to fileStructs2 like the rows from the poll. It changes views directly, so it
     * must be called on the main thread.
     */
    public void setList(List<FileStruct> fileStructs){
        System.out.println("onFileReceiver=====");
        for(FileStruct fileStruct:fileStructs){
            if(fileStruct.getName().endsWith(".mp3")){
                System.out.println("mp3===="+fileStruct.getName());
                TextView textView =new TextView(AddMusic2Activity.this);
                textView.setText(fileStruct.getName());

                SmoothCheckBox smoothCheckBox =new SmoothCheckBox(AddMusic2Activity.this);
                LinearLayout.LayoutParams LayoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(AddMusic2Activity.this,50));
                LinearLayout linearLayout = new LinearLayout(AddMusic2Activity.this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.addView(textView);
                LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                layoutParams21.weight = 1.0f;
                LinearLayout.LayoutParams layoutParams31 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams31.gravity= Gravity.CENTER_VERTICAL;

                smoothCheckBox.setLayoutParams(layoutParams31);
                smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {//设置选中事件监听

                    @Override
                    public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                        if(isChecked){
                            fileStructs2.add(fileStruct);
                        }else {
                            fileStructs2.remove(fileStruct);
                        }
                    }

                });

                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setLayoutParams(layoutParams21);
                linearLayout.addView(smoothCheckBox);
                linearLayout.setLayoutParams(LayoutParams11);
                linearLayout11.addView(linearLayout);

                mMiniLoadingDialog.dismiss();
            }
        }
        // Updated once per batch, even when the batch has no ".mp3" entry. In that case it shows
        // the unchanged row count.
        textView555.setText("全部音乐"+linearLayout11.getChildCount());
    }
    /**
     * Sets index and dev handler to 1 on the card named "SD Card 0", then blocks until its current
     * folder has children, checking every 3s. That wait has no destroyed check, so this method
     * must not run on the main thread. Found ".mp3" entries become red rows, and "DOWNLOAD" is
     * browsed into.
     */
    public void setData(List<SDCardBean> sdCardBeans){
        for(SDCardBean sdCardBean:sdCardBeans){
            System.out.println("name==="+sdCardBean.getName());
            if(sdCardBean.getName().equals("SD Card 0")){
                sdCardBean.setIndex(1);
                sdCardBean.setDevHandler(1);
                try {
                    Folder folder = FileBrowseManager.getInstance().getCurrentReadFile(sdCardBean);
                    List<FileStruct> fileStructs =null;
                    for(;;){
                        fileStructs=folder.getChildFileStructs();
                        // An empty folder means another 3s sleep and a fresh read of the folder's
                        // children.
                        if(fileStructs.size()==0){
                            Thread.sleep(3000);
                        }else {
                            break;
                        }
                    }

                    for(FileStruct fileStruct:fileStructs){
                        System.out.println("data===="+fileStruct.getName());;
                        if(fileStruct.getName().equals("DOWNLOAD")){
                            FileBrowseManager.getInstance().loadMore(sdCardBean);
                            FileBrowseManager.getInstance().appenBrowse(fileStruct,sdCardBean);
                        } else if (fileStruct.getName().endsWith(".mp3")) {
                            System.out.println("mp3===="+fileStruct.getName());
                            TextView textView =new TextView(this);
                            textView.setText(fileStruct.getName());

                            SmoothCheckBox smoothCheckBox =new SmoothCheckBox(this);
                            LinearLayout.LayoutParams LayoutParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(this,50));
                            LinearLayout linearLayout = new LinearLayout(this);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            linearLayout.addView(textView);
                            LinearLayout.LayoutParams layoutParams21 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                            layoutParams21.weight = 1.0f;
                            LinearLayout.LayoutParams layoutParams31 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            layoutParams31.gravity=Gravity.CENTER_VERTICAL;

                            smoothCheckBox.setLayoutParams(layoutParams31);
                            smoothCheckBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {//设置选中事件监听

                                @Override
                                public void onCheckedChanged(SmoothCheckBox smoothCheckBox, boolean isChecked) {
                                    if(isChecked){
                                        fileStructs2.add(fileStruct);
                                    }else {
                                        fileStructs2.remove(fileStruct);
                                    }
                                }

                            });

                            textView.setGravity(Gravity.CENTER_VERTICAL);
                            textView.setLayoutParams(layoutParams21);
                            linearLayout.addView(smoothCheckBox);
                            linearLayout.setLayoutParams(LayoutParams11);
                            linearLayout.setBackgroundColor(Color.RED);
                            linearLayout11.addView(linearLayout);

                            mMiniLoadingDialog.dismiss();
                        }
                    }
                } catch (Exception e) {
                    // Any failure, including an interrupted sleep, is only printed, and the rest
                    // of the loop over the cards continues.
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Each call replaces the previously registered observer with a new one. It forwards to
     * whichever instance was stored last in activity.
     */
    public static void init() {
        // Removing the old observer first keeps exactly one observer from this class registered,
        // even when onCreate runs again for a new instance.
        if (fileObserver != null) {
            FileBrowseManager.getInstance().removeFileObserver(fileObserver);
        }
        fileObserver = new FileObserver() {
            @Override
            public void onFileReceiver(List<FileStruct> fileStructs) {
                System.out.println("onFileReceiver=====");
                // Reads activity when the callback fires, not when the observer was built, so the
                // call always goes to the newest instance.
                activity.setList(fileStructs);
            }

            @Override
            public void onFileReadStop(boolean isEnd) {
                System.out.println("onFileReadStop");
            }

            @Override
            public void onFileReadFailed(int reason) {
                System.out.println("onFileReadFailed");
            }

            @Override
            public void onFileReadStart() {
                System.out.println("onFileReadStart");
            }

            @Override
            public void onSdCardStatusChange(List<SDCardBean> onLineCards) {
                for(SDCardBean sdCardBean:onLineCards){
                    System.out.println("onLineCards===="+sdCardBean.getName());
                }
            }

            @Override
            public void OnFlayCallback(boolean success) {

            }
        };
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        // Snapshot of the online cards at the time of registration. The poll loop fetches it again
        // while it is empty.
        sdCardBeans=FileBrowseManager.getInstance().getOnlineDev();
    }
}
