/*
 * Builds a screen entirely in code that lists the MP3 files on a connected device's storage and
 * lets the user select files and delete them. onCreate assembles a title bar with a delete action,
 * a header count label, an empty-state image and text, a ListView backed by MyListAdapt, and a
 * bottom button that opens LingshengkuActivity. A pooled background task waits for the device
 * named "SD Card 0", asks FileBrowseManager to load its current folder and browses into a
 * "DOWNLOAD" child when present. Both that task and a registered FileObserver rebuild the shared
 * musicList and dismiss the loading dialog. selectedFiles is shared by the adapter, the delete
 * action and the checkboxes that setData builds, and the observer is registered in onCreate and
 * removed in onDestroy.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 联网音乐
 */
public class NetMusicActivity extends AppCompatActivity {


    /**
     * Vertical container that setData fills with one row per MP3 file; onCreate places it inside a
     * ScrollView.
     */
    private LinearLayout musicListLayout;

    /**
     * Created and shown at the end of onCreate's setup and dismissed by whichever path first
     * delivers file data.
     */
    private MiniLoadingDialog mMiniLoadingDialog;
    /**
     * Files the user has chosen. The same list instance is handed to the adapter as fileStructs2
     * and to deleteFile, so additions made through the adapter or the checkboxes are what the
     * delete action sends.
     */
    private List<FileStruct> selectedFiles;
    /**
     * Stays null until the background task matches "SD Card 0"; the delete action passes whatever
     * value it holds at the time of the tap.
     */
    private SDCardBean selectedDevice;
    /**
     * Kept in a field so onDestroy can unregister the exact instance that was added.
     */
    private FileObserver fileObserver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before the adapter and the delete action capture it below.
        selectedFiles = new ArrayList<>();

        // The title bar is built in code; its left icon closes the screen through finish().
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitle(getString(R.string.local_music));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Sends every currently selected file on the selected device to deleteFile; the callback
        // reports per file.
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.delete)) {
            @Override
            public void performAction(View view) {
                //调用删除
                System.out.println("点击删除");
                FileBrowseManager.getInstance().deleteFile(selectedDevice, selectedFiles, false, new DeleteCallback() {
                    @Override
                    public void onSuccess(FileStruct fileStruct) {
                        System.out.println("删除成功");
                        ToastUtils.showSingleToast(NetMusicActivity.this,"删除成功");
                        // Dropping the deleted entry keeps a second tap from sending it again;
                        // musicList and the ListView are not updated here.
                        selectedFiles.remove(fileStruct);
                    }

                    @Override
                    public void onError(int i, FileStruct fileStruct) {
                        // Logs the numeric error code and the name of the file that failed, then
                        // shows a generic failure toast.
                        System.out.println("删除失败"+i);
                        System.out.println("原因===="+fileStruct.getName());
                        ToastUtils.showSingleToast(NetMusicActivity.this,"删除失败");
                    }

                    @Override
                    public void onFinish() {
                        System.out.println("删除完成");
                    }
                });

            }
        });
        // 创建父容器
        LinearLayout rootLayout = new LinearLayout(this);
        // Children are stacked top to bottom in the order they are added: title bar, header, empty
        // image, empty text, list, button container.
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        // 添加添加音乐按钮
        Button addButton = new Button(this);
        addButton.setText(getString(R.string.addMusic));



        addButton.setBackgroundResource(R.drawable.shape);



        // 创建子容器用于填充音乐列表
        musicListLayout = new LinearLayout(this);
        musicListLayout.setOrientation(LinearLayout.VERTICAL);
        // Gives the hand-built row container 20dp margins on the left and right.
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams2.setMargins(UiUtil.dip2px(this,20),0,UiUtil.dip2px(this,20),0);
        musicListLayout.setLayoutParams(layoutParams2);
        // Opens LingshengkuActivity with startActivity, so no result comes back to this screen.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(NetMusicActivity.this,LingshengkuActivity.class);
                startActivity(intent);
            }
        });
        // 将标题栏添加到父容器中
        rootLayout.addView(titleBar);


        // 创建头部
        LinearLayout layout2 = new LinearLayout(this);
        // Header row: the count label gets width 0 and weight 1, so it takes all free width in the
        // row.
        layout2.setOrientation(LinearLayout.HORIZONTAL);
        TextView textView = new TextView(NetMusicActivity.this);
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#C0C0C0"));

        layout2.addView(textView);
        ImageView addMap = new ImageView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label keeps a reference to this params object, so the weight and gravity set on the
        // next lines still take effect at layout time.
        textView.setLayoutParams(layoutParams);
        layoutParams.weight = 1;
        layoutParams.gravity = Gravity.RIGHT;

        // addMap shares the same params object, so any later change to it affects both views.
        addMap.setLayoutParams(layoutParams);

        addMap.setImageResource(R.drawable.icon_multi);



        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Replaced two lines later; the header ends up with 20dp side margins and a 26dp top
        // margin.
        layout2.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams56 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams56.setMargins(UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 26), UiUtil.dip2px(this, 20), 0);
        layout2.setLayoutParams(layoutParams56);
        rootLayout.addView(layout2);
        // 创建底部添加按钮容器
        LinearLayout buttonLayout = new LinearLayout(this);
        // Horizontal container that holds only the add button at the bottom of the screen.
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        // 添加权重
        LinearLayout.LayoutParams layoutParamsW = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParamsW.weight = 1f;
        layoutParamsW.gravity = Gravity.START;

        // 设置按钮布局参数
        LinearLayout.LayoutParams layoutParamsBut = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // The button fills its container, so its size comes from the container's 50dp height and
        // margins.
        layoutParamsBut.gravity = Gravity.BOTTOM;  // 将按钮放在底部
        addButton.setLayoutParams(layoutParamsBut);

        // 居中对齐按钮
        addButton.setGravity(Gravity.CENTER);

        // 将按钮添加到按钮容器中
        buttonLayout.addView(addButton);

        // 设置按钮容器的布局参数
        LinearLayout.LayoutParams layoutParamsA = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtil.dip2px(NetMusicActivity.this,50)
        );
        // Container is 50dp tall with 15dp side margins and a 25dp gap below it; for example, at
        // density 2.0 this gives 100px, 30px and 50px.
        layoutParamsA.setMargins(UiUtil.dip2px(this,15),0,UiUtil.dip2px(this,15),UiUtil.dip2px(this,25));
        layoutParamsA.gravity = Gravity.BOTTOM;  // 将按钮容器放在底部
        buttonLayout.setLayoutParams(layoutParamsA);

        // 设置按钮容器中按钮的对齐方式
        buttonLayout.setGravity(Gravity.BOTTOM);





        // 创建一个 ScrollView
        ScrollView scrollView = new ScrollView(this);

        // musicList is the adapter's data list; the observer and the background task clear and
        // refill this same instance and then call notifyDataSetChanged.
        ListView listView = new ListView(this);
        List<FileStruct> musicList = new ArrayList<>();
        MyListAdapt myListAdapt = new MyListAdapt();
        // The adapter receives the activity and the same selectedFiles instance, so selections
        // made in list rows feed the delete action.
        myListAdapt.activity = this;
        myListAdapt.fileStructs2 = selectedFiles;
        myListAdapt.fileStructs = musicList;
        listView.setAdapter(myListAdapt);
        LinearLayout.LayoutParams layoutParams8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams8.weight = 1;

        // musicListLayout becomes the single child of the ScrollView, which is what makes a tall
        // list of rows scrollable.
        scrollView.addView(musicListLayout);


        // With weight 1 in the vertical root, the list takes the height left over by the other
        // children, which keeps the button container below it on screen.
        LinearLayout.LayoutParams layoutParams14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams14.weight = 1;
        layoutParams14.setMargins(UiUtil.dip2px(this, 20), UiUtil.dip2px(this, 26), UiUtil.dip2px(this, 20), 0);
        listView.setLayoutParams(layoutParams14);

        // 创建一个ImageView控件
        ImageView imageView = new ImageView(this);

        // Glide loads the empty-state picture; the view starts hidden and is shown only when a
        // load yields zero MP3 files.
        Glide.with(this).load(R.drawable.pic_no_music).centerInside().into(imageView);
        rootLayout.addView(imageView);
        imageView.setVisibility(View.GONE);

// 设置ImageView的布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Pushes the empty-state image 163dp below the header.
        params.setMargins(0, UiUtil.dip2px(this, 163), 0, 0);

        imageView.setLayoutParams(params);
        TextView textView2 = new TextView(this);
        textView2.setGravity(Gravity.CENTER);
        textView2.setText(getString(R.string.no_music));
        textView2.setTextSize(15);

        // The "no music" text sits 11dp under the image and starts hidden together with it.
        LinearLayout.LayoutParams layoutParams11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams11.setMargins(0, UiUtil.dip2px(this, 11), 0, 0);
        layoutParams11.gravity = Gravity.CENTER;
        textView2.setVisibility(View.GONE);

        textView2.setLayoutParams(layoutParams11);
        rootLayout.addView(textView2);
        rootLayout.addView(listView);
        // 设置 ScrollView 的布局参数
        scrollView.setLayoutParams(layoutParams8);



        // Receives folder contents from FileBrowseManager and replaces musicList with the entries
        // whose names end in ".mp3" or ".MP3". For example, "a.mp3" and "b.MP3" are kept, while
        // "c.Mp3" and "d.wav" are dropped.
        fileObserver = new FileObserver() {
            @Override
            public void onFileReceiver(List<FileStruct> data) {

                // Clearing first makes each delivery a full replacement rather than an append.
                musicList.clear();
                for (FileStruct fileStruct:data){
                    if(fileStruct.getName().endsWith(".mp3")||fileStruct.getName().endsWith(".MP3")){
                        musicList.add(fileStruct);
                    }

                }
                myListAdapt.notifyDataSetChanged();
                // The label shows the allMusic string followed by the count, so three kept files
                // give that string with "3" appended.
                textView.setText(getString(R.string.allMusic)+musicList.size());
                System.out.println("size==="+musicList.size());
                // The empty-state views are toggled both ways here, so a later non-empty delivery
                // hides them again.
                if(musicList.size()==0){
                    imageView.setVisibility(View.VISIBLE);
                    textView2.setVisibility(View.VISIBLE);
                }else {
                    imageView.setVisibility(View.GONE);
                    textView2.setVisibility(View.GONE);
                }
                mMiniLoadingDialog.dismiss();
            }

            @Override
            public void onFileReadStop(boolean success) {
                System.out.println("onFileReadStop");
            }

            @Override
            public void onFileReadStart() {
                System.out.println("onFileReadStart");
            }

            @Override
            public void OnFlayCallback(boolean isPlay) {

            }

            @Override
            public void onFileReadFailed(int reason) {
                System.out.println("onFileReadFailed");
            }

            @Override
            public void onSdCardStatusChange(List<SDCardBean> onLineCards) {
                // Only logs the names of the cards reported online.
                for (SDCardBean device : onLineCards) {
                    System.out.println("onLineCards===="+device.getName());
                }
            }
        };
        // Registered before the background task starts so that deliveries triggered by its
        // loadMore calls reach the list.
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(this);
        mMiniLoadingDialog.updateMessage(getString(R.string.loading));
        // The dialog stays up until onFileReceiver or the background task's UI update dismisses
        // it.
        mMiniLoadingDialog.show();
        // 等待设备在线后读取SD卡0的文件列表
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Rechecked on every pass so the task stops once the activity is destroyed. While
                // no device is online, it sleeps 3 seconds between checks.
                while (!isDestroyed()) {
                    System.out.println("数据读取中");
                    List<SDCardBean> onlineDev = FileBrowseManager.getInstance().getOnlineDev();
                    if (onlineDev.size() >= 1) {
                        for (SDCardBean device : onlineDev) {
                            //这里只处理SD卡0设备
                            System.out.println("name===" + device.getName());
                            // Exact, case-sensitive match; any other device in the list is
                            // skipped.
                            if (device.getName().equals("SD Card 0")) {
                                try {
                                    // The device object is changed to handler 1 and index 1 before
                                    // it is stored and used for reads; setData applies the same
                                    // values.
                                    device.setDevHandler(1);
                                    device.setIndex(1);
                                    selectedDevice = device;

                                    Folder currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(device);
                                    // The page size is set before the first loadMore so that
                                    // request already uses 200.
                                    FileBrowseManager.getInstance().setPageSize(200);
                                    FileBrowseManager.getInstance().loadMore(device);
                                    // Polls once per second until the current folder reports
                                    // children or the screen is closed. Each empty pass fetches the
                                    // current folder again and requests another page.
                                    while (!isDestroyed()) {
                                        System.out.println("加载文件夹");
                                        if (currentReadFile.getChildFileStructs().size() > 0) {
                                            List<FileStruct> data = currentReadFile.getChildFileStructs();
                                            if (data.size() > 0) {



                                                // Each child of the loaded folder is handled in
                                                // turn: a "DOWNLOAD" entry triggers browsing into
                                                // it, and any other entry schedules a list rebuild.
                                                for (FileStruct fileStruct : data) {

                                                    System.out.println("data====" + fileStruct.getName());
                                                    if (fileStruct.getName().equals("DOWNLOAD")) {

                                                        // Repeats the refetch, loadMore and appenBrowse for
                                                        // as long as isLoadFinished(false) reports true,
                                                        // then issues one final loadMore and appenBrowse for
                                                        // the folder.
                                                        while (currentReadFile.isLoadFinished(false)) {
                                                            currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(device);
                                                            FileBrowseManager.getInstance().loadMore(device);
                                                            FileBrowseManager.getInstance().appenBrowse(fileStruct, device);
                                                            System.out.println("在加载");
                                                        }
                                                        FileBrowseManager.getInstance().loadMore(device);
                                                        FileBrowseManager.getInstance().appenBrowse(fileStruct, device);

                                                    }else {
                                                        // UI changes must run on the main thread. Each
                                                        // posted runnable rebuilds musicList from the whole
                                                        // data list, so repeated posts produce the same
                                                        // result.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                musicList.clear();
                                                                for (FileStruct fileStruct:data){
                                                                    if(fileStruct.getName().endsWith(".mp3")||fileStruct.getName().endsWith(".MP3")){
                                                                        musicList.add(fileStruct);
                                                                    }

                                                                }
                                                                myListAdapt.notifyDataSetChanged();
                                                                textView.setText(getString(R.string.allMusic)+musicList.size());

                                                                // Unlike the observer, this path only shows the
                                                                // empty state and never hides it.
                                                                if(musicList.size()==0){
                                                                    imageView.setVisibility(View.VISIBLE);
                                                                    textView2.setVisibility(View.VISIBLE);
                                                                }
                                                                mMiniLoadingDialog.dismiss();
                                                            }
                                                        });
                                                    }
                                                }
                                            }
                                            // Leaves the polling loop after the first pass that
                                            // finds children.
                                            break;
                                        } else {
                                            currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(device);
                                            FileBrowseManager.getInstance().loadMore(device);
                                        }
                                        Thread.sleep(1000);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }


                        // The outer loop ends after one pass over a non-empty device list, whether
                        // or not "SD Card 0" was in it.
                        break;
                    } else {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            // An interruption during the 3-second wait is rethrown unchecked,
                            // which ends the task on the pool thread.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        });

        // 将按钮容器添加到父容器中
        rootLayout.addView(buttonLayout);

        rootLayout.setBackgroundColor(Color.WHITE);

        // 将父容器设置为Activity的布局
        setContentView(rootLayout);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further deliveries from touching the views and lists of this
        // finished screen.
        FileBrowseManager.getInstance().removeFileObserver(fileObserver);
    }

    /**
     * Builds checkbox rows in musicListLayout for MP3 files on "SD Card 0" in the given device
     * list. For that device, it sleeps on the calling thread in 3-second steps, with no time
     * limit, until the current folder reports children.
     */
    public void setData(List<SDCardBean> onlineDev){

        for (SDCardBean device : onlineDev) {
            //这里只处理SD卡0设备
            System.out.println("name===" + device.getName());
            if (device.getName().equals("SD Card 0")) {
                try {
                    device.setIndex(1);
                    device.setDevHandler(1);
                    Folder currentReadFile = FileBrowseManager.getInstance().getCurrentReadFile(device);
                    while (true) {

                        if (currentReadFile.getChildFileStructs().size()==0) {
                            Thread.sleep(3000);
                        } else {
                            break;
                        }
                    }
                    List<FileStruct> data = currentReadFile.getChildFileStructs();
                    for (FileStruct fileStruct : data) {

                        System.out.println("data====" + fileStruct.getName());
                        // A "DOWNLOAD" child only requests a browse into that folder; no row is
                        // built for it.
                        if (fileStruct.getName().equals("DOWNLOAD")) {
                            FileBrowseManager.getInstance().loadMore(device);
                            FileBrowseManager.getInstance().appenBrowse(fileStruct, device);
                        } else {
                            // Only lowercase ".mp3" matches here, so "x.MP3" is listed by the
                            // observer but gets no row from this method.
                            if(fileStruct.getName().endsWith(".mp3")){
                                System.out.println("mp3====" + fileStruct.getName());
                                TextView textView = new TextView(NetMusicActivity.this);
                                textView.setText(fileStruct.getName());

                                SmoothCheckBox select = new SmoothCheckBox(NetMusicActivity.this);


                                // Each row is 50dp tall. The name takes the remaining width
                                // through weight 1, and the checkbox wraps its content and is
                                // centred vertically.
                                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                        LinearLayout.LayoutParams.MATCH_PARENT,
                                        UiUtil.dip2px(NetMusicActivity.this,50)
                                );

                                LinearLayout layout = new LinearLayout(this);
                                layout.setOrientation(LinearLayout.HORIZONTAL);
                                layout.addView(textView);
                                LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
                                l2.weight = 1;

                                LinearLayout.LayoutParams l3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                                l3.gravity = Gravity.CENTER_VERTICAL;

                                select.setLayoutParams(l3);
                                // Checking a box adds that file to selectedFiles and unchecking
                                // removes it, so the delete action sends exactly the boxes that
                                // are checked.
                                select.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                                        if(isChecked){
                                            selectedFiles.add(fileStruct);
                                        }else {
                                            selectedFiles.remove(fileStruct);
                                        }
                                    }
                                });
                                textView.setGravity(Gravity.CENTER_VERTICAL);
                                textView.setLayoutParams(l2);
                                layout.addView(select);
                                layout.setLayoutParams(lp);
                                layout.setBackgroundColor(Color.RED);
                                musicListLayout.addView(layout);
                                // The dialog is dismissed after each row is added; further dismiss
                                // calls on a closed dialog leave it closed.
                                mMiniLoadingDialog.dismiss();

                            }
                        }

                    }

                } catch (Exception e) {
                    // Any failure while waiting or building rows is printed, and the loop moves on
                    // to the next device.
                    e.printStackTrace();
                }
            }
        }
    }
}
