/*
 * Lists the .mp3 files on a connected watch's storage card named "SD Card 0" and lets the user
 * delete them or open a screen for adding music. onCreate builds the whole layout in code,
 * registers a FileObserver with FileBrowseManager and queues a background task on ThreadPoolUtil's
 * executor. That task polls until a storage device is online, pages the card's current folder and
 * posts list updates back to the UI thread. The observer and the task both refill the same list
 * that backs the adapter, and both dismiss the shared loading dialog. onDestroy clears the browse
 * cache and unregisters the observer.
 */
package com.priraro.livefit.mvp.ui.device;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MyListAdapt;
import com.priraro.livefit.jieli.watch.WatchManager;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.interfaces.OperatCallback;
import com.jieli.jl_rcsp.constant.RcspErrorCode;
import com.jieli.jl_rcsp.interfaces.rcsp.RcspCommandCallback;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.base.CommandBase;
import com.jieli.jl_rcsp.model.command.custom.CustomCmd;
import com.jieli.jl_rcsp.model.response.CustomResponse;
import com.jieli.jl_rcsp.util.CommandBuilder;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class MusicActivity extends AppCompatActivity {

    private String name = "zs2";
    /**
     * Set to "DOWNLOAD" by the scan once that folder entry is seen; while it stays empty, the scan
     * shows the empty-state views after reading the folder.
     */
    private String dirName;
    /**
     * Holds the DOWNLOAD folder entry found by the scan.
     */
    private FileStruct fileStruct3;
    /**
     * Set to "SD Card 0" only when a device with that exact name is online; if it is still empty
     * after a scan pass, the empty state is shown.
     */
    private String dirName2;
    /**
     * The card the delete action works on. Only the background scan assigns it, so it holds null
     * until "SD Card 0" has been found.
     */
    private SDCardBean sdCardBean2;
    private LinearLayout linearLayout11;
    private Activity activity;

    private MiniLoadingDialog mMiniLoadingDialog;
    /**
     * Handed to the adapter as the same instance and passed whole to deleteFile by the title-bar
     * delete action; each successful delete removes that entry from it.
     */
    private List<FileStruct> fileStructs2;
    /**
     * Kept as a field so onDestroy can unregister the same observer instance that onCreate
     * registered.
     */
    private FileObserver fileObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Aliased first because the anonymous listeners and the background task below build views
        // and toasts through this reference.
        activity = this;
        super.onCreate(savedInstanceState);
        fileStructs2 = new ArrayList<>();
        TitleBar titleBar =new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);

        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);

        titleBar.setTitle(this.getString(R.string.local_music));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The adapter, the visible list and the count label are locals captured by the delete
        // callback, the observer and the scan task, which all update them together.
        MyListAdapt  adapt = new MyListAdapt();
        List<FileStruct> list = new ArrayList<>();
        TextView number =new TextView(activity);

        titleBar.addAction(new TitleBar.TextAction(this.getString(R.string.delete)) {
            @Override
            public void performAction(View view) {

                System.out.println("点击删除");
                // Deletes every entry currently in fileStructs2 from sdCardBean2. Each success
                // removes the entry from both lists and refreshes the adapter and the count.
                FileBrowseManager.getInstance().deleteFile(sdCardBean2, fileStructs2, false, new DeleteCallback() {
                    @Override
                    public void onSuccess(FileStruct mStruct) {
                        System.out.println("删除成功"+mStruct.getName());

                        ToastUtils.showSingleToast(activity,"删除成功");
                        // Removal from both lists uses FileStruct.equals, so the count label stays
                        // in step with the adapter's list.
                        list.remove(mStruct);
                        fileStructs2.remove(mStruct);

                        adapt.notifyDataSetChanged();
                       // The label is the "all" string followed by the remaining size. For
                       // example, 5 files with one deleted gives "all" followed by 4.
                       number.setText(MusicActivity.this.getString(R.string.all)+list.size());

                    }

                    @Override
                    public void onError(int code, FileStruct fileStruct) {
                        // Failures only log the code and the entry's name and show a toast; the
                        // entry stays in both lists.
                        System.out.println("删除失败"+code);
                        System.out.println("原因===="+fileStruct.getName());
                        ToastUtils.showSingleToast(activity,"删除失败");
                    }

                    @Override
                    public void onFinish() {

                        System.out.println("删除完成");
                    }
                });

            }
        });

        // Root column. Views are added in this order: title bar, count row, empty-state image,
        // empty-state text, list, and last the button row, so the button sits below the list.
        LinearLayout linearLayou = new LinearLayout(this);
        linearLayou.setOrientation(LinearLayout.VERTICAL);
        Button button = new Button(this);

        button.setText(this.getString(R.string.addMusic));
        button.setBackgroundResource(R.drawable.shape);

        linearLayout11 = new LinearLayout(this);
        linearLayout11.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 20dp side margins, converted to pixels for the current screen density.
        param2.setMargins(UiUtil.dip2px(activity, 20), 0, UiUtil.dip2px(activity, 20), 0);
        linearLayout11.setLayoutParams(param2);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens AddMusicActivity. This screen does not reload its list on return; any new
                // contents arrive only through the observer.
                Intent intent = new Intent(activity, AddMusicActivity.class);
                startActivity(intent);
            }
        });

        linearLayou.addView(titleBar);

        LinearLayout linearLayout1 = new LinearLayout(this);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

        number.setTextSize(14);
        number.setTextColor(Color.parseColor("#C0C0C0"));
        linearLayout1.addView(number);

        ImageView imageView1 = new ImageView(activity);
        // Zero width with weight 1 makes the count label take whatever width the row leaves.
        LinearLayout.LayoutParams param21 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        number.setLayoutParams(param21);
        param21.weight = 1;

        param21.gravity = (Gravity.RIGHT);
        imageView1.setLayoutParams(param21);
        imageView1.setImageResource(R.drawable.icon_multi);

        linearLayout1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams param3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The count row gets 20dp side margins and a 26dp top gap below the title bar.
        param3.setMargins(UiUtil.dip2px(activity, 20), UiUtil.dip2px(activity, 26), UiUtil.dip2px(activity, 20), 0);
        linearLayout1.setLayoutParams(param3);

        linearLayou.addView(linearLayout1);

        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        param4.weight = 1;
        param4.gravity = Gravity.START;

        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param5.gravity = Gravity.BOTTOM;
        button.setLayoutParams(param5);
        button.setGravity(Gravity.CENTER);
        linearLayout.addView(button);

        // The button row is a fixed 50dp tall, with 15dp side margins and 25dp below it.
        LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(activity, 50));

        param6.setMargins(UiUtil.dip2px(activity, 15), 0, UiUtil.dip2px(activity, 15), UiUtil.dip2px(activity, 25));
        param6.gravity = Gravity.BOTTOM;
        linearLayout.setLayoutParams(param6);
        linearLayout.setGravity(Gravity.BOTTOM);

        ScrollView scrollView = new ScrollView(this);
        ListView listView = new ListView(this);

        // The adapter gets the same fileStructs2 instance the delete action uses, plus the
        // filtered list it displays.
        adapt.activity = this;
        adapt.fileStructs2 = this.fileStructs2;
        adapt.fileStructs =list;

        listView.setAdapter(adapt);

        LinearLayout.LayoutParams param8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param8.weight =1;

        scrollView.addView(linearLayout11);

        LinearLayout.LayoutParams param7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        param7.weight = 1;
        // Weight 1 with MATCH_PARENT lets the list fill the space between the count row and the
        // button row.
        param7.setMargins(UiUtil.dip2px(activity, 20), UiUtil.dip2px(activity, 26), UiUtil.dip2px(activity, 20), 0);
        listView.setLayoutParams(param7);

        ImageView imageView = new ImageView(this);

        // Glide loads the "no music" picture now, but it stays hidden until a scan or the observer
        // finds no .mp3 entries.
        Glide.with(this).load(R.drawable.pic_no_music).centerInside().into(imageView);
        linearLayou.addView(imageView);
        imageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams param9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 163dp top margin places the empty-state image well below the count row.
        param9.setMargins(0, UiUtil.dip2px(activity, 163), 0, 0);
        imageView.setLayoutParams(param9);

        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(this.getString(R.string.no_music));

        textView.setTextSize(15);
        LinearLayout.LayoutParams param10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param10.setMargins(0, UiUtil.dip2px(activity, 11), 0, 0);
        param10.gravity = Gravity.CENTER;
        textView.setVisibility(View.GONE);
        textView.setLayoutParams(param10);

        linearLayou.addView(textView);

       linearLayou.addView(listView);

        scrollView.setLayoutParams(param8);

        // Refills the visible list from each batch the observer receives, keeping only names that
        // end in ".mp3" or ".MP3". For example, "a.mp3", "B.MP3" and "c.Mp3" give a count of 2,
        // because mixed case is not matched. It then toggles the empty-state views and dismisses
        // the loading dialog.
        fileObserver = new FileObserver() {
            @Override
            public void onFileReceiver(List<FileStruct> fileStructs) {

                System.out.println("触发FileObserver");
                // The batch replaces the previous contents rather than adding to them.
                list.clear();

               for (FileStruct mstruct : fileStructs)
                {
                    if (mstruct.getName().endsWith(".mp3")||mstruct.getName().endsWith(".MP3"))
                    {
                        Log.d("", "onFileReceiver: "+mstruct.getName());

                        list.add(mstruct);
                    }
                }

               adapt.notifyDataSetChanged();

                number.setText(MusicActivity.this.getString(R.string.all)+list.size());
                System.out.println("size==="+list.size());
                // An empty result shows the picture and the "no music" text; any match hides both.
                if (list.size()==0){
                    imageView.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.VISIBLE);
                }else {
                    imageView.setVisibility(View.GONE);
                    textView.setVisibility(View.GONE);

                }

                mMiniLoadingDialog.dismiss();

            }

           @Override
            public void onFileReadStop(boolean b) {

                System.out.println("onFileReadStop");

            }

            @Override
            public void OnFlayCallback(boolean b) {
            }

            @Override
            public void onFileReadStart() {
                System.out.println("onFileReadStart");
            }

            @Override
            public void onFileReadFailed(int reason) {

                System.out.println("onFileReadFailed");

            }

            @Override
            public void onSdCardStatusChange(List<SDCardBean>  onLineCards) {

                // Online cards are only logged here; the scan task finds the card it uses through
                // getOnlineDev.
                for (SDCardBean data : onLineCards) {
                System.out.println("onLineCards===="+data.getName());
                }
            }
        };

        // Registered before the loading dialog is created and before the scan is queued; onDestroy
        // removes it.
        FileBrowseManager.getInstance().addFileObserver(fileObserver);

        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        mMiniLoadingDialog.updateMessage(this.getString(R.string.loading));
        // The dialog is dismissed by whichever path finishes first: the observer, an empty folder,
        // a finished folder read, or no "SD Card 0".
        mMiniLoadingDialog.show();

        System.out.println("开启异步任务===="  );

        int poolSize = ThreadPoolUtil.threadPoolExecutor.getPoolSize(); // 获取线程池大小
        int activeCount = ThreadPoolUtil.threadPoolExecutor.getActiveCount(); // 获取正在执行任务的线程数
        int queueSize = ThreadPoolUtil.threadPoolExecutor.getQueue().size(); // 获取等待执行任务的队列大小

        // Logging only. For example, a pool of 4 threads with 3 active prints 1 idle.
        int idleCount = poolSize - activeCount; // 当前线程池中空闲线程数量

        System.out.println("当前空闲数量: " + idleCount);

        // The scan runs on the shared pool so that getOnlineDev polling and the one-second waits
        // stay off the UI thread. Every view change inside it is posted with runOnUiThread.
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                System.out.println("执行异步中");
                // Poll until at least one storage device is online or the screen is closed
                while (!isDestroyed()) {

                    System.out.println("数据读取中");
                    List<SDCardBean> onlineDev = FileBrowseManager.getInstance().getOnlineDev();

                    if (onlineDev.size() < 1) {
                        try {
                            // Polls every 3 seconds while the screen is open; an interrupt ends the
                            // task with a RuntimeException.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            throw new RuntimeException(e);
                        }

                        continue;
                    }

                    System.out.println("");

                    for (SDCardBean sdcardbean:onlineDev){
                        System.out.println("sdcardbean====="+sdcardbean.getName());

                        // Only a device named exactly "SD Card 0" is browsed; any other online
                        // device is only logged.
                        if (sdcardbean.getName().equals("SD Card 0")){

                            dirName2 = "SD Card 0";
                            sdCardBean2 = sdcardbean;
                            try {
                                Folder currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                // Requests pages of 200 entries before the first loadMore on this
                                // card.
                                FileBrowseManager.getInstance().setPageSize(200);

                                FileBrowseManager.getInstance().loadMore(sdcardbean);

                                // Waits until the folder read is done. The check is true when the
                                // folder has children and isLoadFinished(true) holds, or whenever
                                // isLoadFinished(false) holds, since && binds tighter than ||.
                                // Otherwise it fetches the folder again and calls loadMore.
                                while(true){

                                    System.out.println("sizie===="+currentReadFile.isLoadFinished(true)+"size======"+currentReadFile.getChildFileStructs().size());
                                    if (currentReadFile.getChildFileStructs().size()>0&&currentReadFile.isLoadFinished(true)||currentReadFile.isLoadFinished(false)){

                                        List<FileStruct> fileStructs = currentReadFile.getChildFileStructs();
                                        System.out.println("fileStructs===="+fileStructs.size());

                                        // An empty folder shows the empty state and leaves the
                                        // wait loop without touching the list.
                                        if (fileStructs.size()<=0) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {

                                                    imageView.setVisibility(View.VISIBLE);
                                                    textView.setVisibility(View.VISIBLE);
                                                    mMiniLoadingDialog.dismiss();
                                                }
                                            });
                                            break;
                                        }
                                        else {

                                            for(FileStruct mstruct : fileStructs)
                                            {

                                                System.out.println("data===="+mstruct.getName());

                                                // The DOWNLOAD entry is never shown in the list.
                                                // While isLoadFinished(false) holds, the code
                                                // fetches the folder again, calls loadMore, then
                                                // calls appenBrowse on that entry.
                                                if (mstruct.getName().equals("DOWNLOAD")){
                                                    dirName="DOWNLOAD";
                                                    fileStruct3 = mstruct;
                                                    while(currentReadFile.isLoadFinished(false)){
                                                        currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                                        FileBrowseManager.getInstance().loadMore(sdcardbean);
                                                        FileBrowseManager.getInstance().appenBrowse(mstruct,sdcardbean);
                                                        System.out.println("在加载");
                                                    }
                                                    System.out.println("加载完成======");
                                                    continue;
                                                }

                                                // Each entry other than DOWNLOAD posts a refresh,
                                                // and every refresh rebuilds the list from the whole
                                                // folder. So ["a.mp3", "DOWNLOAD", "b.txt"] posts
                                                // two identical refreshes, each leaving only a.mp3
                                                // and a count of 1.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        list.clear();
                                                        for (FileStruct item : fileStructs) {
                                                            if (item.getName().endsWith(".mp3")||item.getName().endsWith(".MP3"))
                                                            {
                                                                Log.d("", "run: "+item.getName());

                                                                list.add(item);
                                                            }
                                                        }
                                                        adapt.notifyDataSetChanged();
                                                        number.setText(MusicActivity.this.getString(R.string.all)+ list.size());
                                                        System.out.println("list44========="+list.size());
                                                        if(list.size()==0){
                                                            imageView.setVisibility(View.VISIBLE);
                                                            textView.setVisibility(View.VISIBLE);
                                                        }else{
                                                            imageView.setVisibility(View.GONE);
                                                            textView.setVisibility(View.GONE);

                                                        }
                                                        mMiniLoadingDialog.dismiss();

                                                    }
                                                });
                                            }

                                            // dirName stays empty when no "DOWNLOAD" entry was
                                            // seen in this folder; the empty state is then posted
                                            // after any list refreshes queued above, and shown
                                            // only if they found no .mp3 entry.
                                            if (TextUtils.isEmpty(dirName)){
                                                System.out.println("找不到download");

                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        if (list.isEmpty()) {
                                                            imageView.setVisibility(View.VISIBLE);
                                                            textView.setVisibility(View.VISIBLE);
                                                        }
                                                        mMiniLoadingDialog.dismiss();
                                                    }
                                                });
                                            }
                                            // The folder is handled once, then the wait loop ends.
                                            break;
                                        }

                                    }

                                    currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                    int loadMore =FileBrowseManager.getInstance().loadMore(sdcardbean);

                                    // Any loadMore result other than 0x4002 makes the thread sleep
                                    // one second before checking again; 0x4002 loops again at
                                    // once.
                                    if (loadMore != 0x4002){
                                        System.out.println("加载文件夹"+loadMore);
                                        Thread.sleep(1000);
                                    }

                                }
                            }catch (Exception e){

                                e.printStackTrace();
                                System.out.println("发生了错误");
                            }

                            // Only the first matching device is scanned.
                            break;
                        }
                    }

                    if (TextUtils.isEmpty(dirName2)){
                        System.out.println("找不到Sdcardo0");

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                imageView.setVisibility(View.VISIBLE);
                                textView.setVisibility(View.VISIBLE);
                                mMiniLoadingDialog.dismiss();
                            }
                        });
                    }
                    // Once any device is online, the loop body runs to this point exactly once.
                    // The scan is not repeated.
                    break;
                }
            }
        });

        // Added last so the "add music" button row stays below the list.
        linearLayou.addView(linearLayout);

        linearLayou.setBackgroundColor(Color.WHITE);
        setContentView(linearLayou);
    }


    /**
     * Formats the first online device, whichever it is, and not specifically "SD Card 0". It
     * returns quietly when none is online and only logs the result.
     */
    public void format(){
        List<SDCardBean> onlineDev = FileBrowseManager.getInstance().getOnlineDev();
        if (onlineDev.size() < 1) {

            return ;
        }
        SDCardBean mSDCardBean = onlineDev.get(0);

        FileBrowseManager.getInstance().formatDevice(mSDCardBean, new OperatCallback() {
            @Override
            public void onSuccess() {
                System.out.println("格式化成功");
            }

            @Override
            public void onError(int code) {
                System.out.println("失败");
            }
        });
    }
    /**
     * Wraps the bytes in a custom RCSP command and sends it to WatchManager's current target
     * device.
     */
    public void sendCustomCommand(byte[] data) {

        WatchManager watchManager = WatchManager.getInstance();
        CommandBase customCmd = CommandBuilder.buildCustomCmd(data);

        watchManager.sendRcspCommand(watchManager.getTargetDevice(), customCmd, new RcspCommandCallback<CustomCmd>() {
            @Override
            public void onCommandResponse(BluetoothDevice bluetoothDevice, CustomCmd command) {

                // A non-zero status is turned into a JSON error through RcspErrorCode and sent to
                // onErrCode.
                if (command.getStatus() != 0) {
                    onErrCode(bluetoothDevice, RcspErrorCode.buildJsonError(command.getId(), 12292, command.getStatus(), null));
                    return;
                }
                // Only types 2 and 3 carry a response; for other types nothing is read.
                boolean isResponse = (command.getType() == 2 || command.getType() == 3);
                if (isResponse) {
                    CustomResponse customResponse = command.getResponse();
                    // A response-type command without a response body is reported as a BaseError
                    // built with code 12289.
                    if (customResponse == null) {
                        BaseError baseError = new BaseError(12289, RcspErrorCode.getErrorDesc(12289));
                        onErrCode(bluetoothDevice, baseError);
                        return;
                    }
                    customResponse.getData();
                }
            }

            // The body is empty, so both error paths above end here with no further effect.
            @Override
            public void onErrCode(BluetoothDevice bluetoothDevice, BaseError baseError) {

            }
        });
    }


    /**
     * Once the activity is destroyed, isDestroyed() returns true, so the polling loop stops at its
     * next check. Clearing the cache and removing the observer means later file batches no longer
     * reach this screen's views.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();
        FileBrowseManager.getInstance().cleanCache();
        FileBrowseManager.getInstance().removeFileObserver(fileObserver);
    }

}
