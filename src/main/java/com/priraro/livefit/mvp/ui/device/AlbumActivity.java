/*
 * Builds a photo screen in code that lists the .jpg and .JPG files on the device storage named "SD
 * Card 0" through the FileBrowseManager singleton, deletes the entries held in fileStructs2, and
 * sends a gallery image to the connected device. Listing runs on ThreadPoolUtil's pool, which
 * polls the browser's current folder and requests pages with loadMore, while FileObserver
 * callbacks and runOnUiThread posts refill list44, the same list MyListAdapt holds. Adding a photo
 * runs requestPermission, pictureSelector, callbackListener, onDownload, then the transfer's
 * onFinish, which clears the cache and calls select one second later to list again. The static
 * isInstall flag spans a transfer and blocks leaving the screen, and onDestroy unregisters both
 * observers.
 */
package com.priraro.livefit.mvp.ui.device;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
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
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MyListAdapt;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.util.BitmapUtils;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.GlideEngine;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * All view references and browse state live in fields because the anonymous observers, pool
 * runnables, timer task and transfer listener created in onCreate, select and onDownload all read
 * and write them after those methods have returned.
 */
public class AlbumActivity extends AppCompatActivity {
    private static final int LOCAL_PICTURE_CODE = 2;
    private Activity activity;
    /**
     * Holds the value BitmapUtils.toJpgHex returns for the chosen image. pictureSelector empties
     * it before each pick, and onDownload passes it to TransferTask as the data to send.
     */
    private String imgUrl = "";
    /**
     * Request code handed to PermissionUtils.requestPermissions, which receives the grant result
     * back through onRequestPermissionsResult.
     */
    private int REQUEST_PERMISSION_CODE = 1;

    /**
     * Target size used by the picker's crop settings and by BitmapUtils.toJpgHex. Both stay 0
     * until getWatchSysInfo fills them.
     */
    private int width = 0;
    private int height = 0;

    /**
     * Lets getWatchSysInfo compute the size at most once. It turns false only when productId is
     * non-null, so while productId is null, width and height stay 0 and the next pick tries again.
     */
    private boolean isBool = true;
    private LinearLayout linearLayout11;


    private MiniLoadingDialog mMiniLoadingDialog;
    /**
     * Static, so every instance of this activity shares it. onDownload sets it for the length of a
     * transfer, and the back arrow and onKeyDown read it to refuse leaving while it is set.
     */
    public static boolean isInstall;

    /**
     * The adapter gets references to list44 and fileStructs2 in onCreate. The activity therefore
     * changes those lists in place and calls notifyDataSetChanged, and never assigns new lists to
     * the fields.
     */
    private MyListAdapt myListAdapt;
    /**
     * JPG entries on screen. Observer callbacks and the scan's UI posts rebuild it from scratch,
     * and delete callbacks shrink it one entry at a time.
     */
    private List<FileStruct> list44;
    /**
     * Count label. Every update sets it to R.string.all followed by list44's size, so five
     * pictures show the "all" text followed by 5.
     */
    private TextView textView555;
    /**
     * Set to "PICTURE" or "DOWNLOAD" when the scan finds that folder in the storage root. If it is
     * still null or empty after the root is read, the empty view is shown. select clears it before
     * each scan; onCreate's scan starts with it null.
     */
    private String dirName;
    /**
     * Set when a storage named "SD Card 0" is found and checked after the scan loop. Nothing
     * clears it, so once a scan has matched, later scans on this instance skip the not-found
     * branch.
     */
    private String dirName2;
    /**
     * The matched storage and the target of the delete action. It stays null until a scan has
     * found "SD Card 0".
     */
    private SDCardBean sdCardBean2;
    private FileStruct fileStruct3;
    /**
     * Selection handed to deleteFile. The adapter holds the same list, and successful deletes
     * remove entries from it.
     */
    private List<FileStruct> fileStructs2;

    /**
     * imageView1 and textView99 form the empty state and are always shown or hidden together.
     * button3 starts transfers and also shows their progress text.
     */
    private ImageView imageView1;
    private TextView textView99;
    private Button button3;
    /**
     * Both references are kept so onDestroy can unregister them. select swaps out its previous
     * observer before adding a new one, so at most one select observer is registered at a time.
     */
    private FileObserver albumFileObserver;
    private FileObserver selectFileObserver;

    /**
     * Builds the whole view tree in code, registers the lifetime observer, then starts the first
     * storage scan on the pool. setContentView runs last, after every child is attached.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
        // Must exist before the delete action and the adapter below capture it, since both keep
        // this exact list.
        fileStructs2 = new ArrayList<>();
        TitleBar titleBar = new TitleBar(this);
        titleBar.setBackgroundColor(Color.WHITE);
        titleBar.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar.setActionTextColor(Color.BLACK);
        titleBar.setLeftVisible(true);
        titleBar.setLeftImageResource(R.drawable.ic_back);
        titleBar.setTitle(getString(R.string.photo));
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a transfer runs, the back arrow shows a toast instead of finishing.
                // onKeyDown applies the same rule to hardware keys.
                if (isInstall){
                    ToastUtils.showSingleToast(AlbumActivity.this,getString(R.string.installing));
                }else {
                    finish();
                }
            }
        });
        myListAdapt = new MyListAdapt();
        list44 = new ArrayList<>();
        textView555 = new TextView(activity);

        //创建右侧按钮
        titleBar.addAction(new TitleBar.TextAction(getString(R.string.delete)) {
            // Deletes every entry in fileStructs2 from sdCardBean2. Each onSuccess call removes
            // the returned file from both lists and refreshes the count. onError only reports the
            // code and name, so failed files stay listed and selected.
            @Override
            public void performAction(View view) {
                System.out.println("点击删除");
                FileBrowseManager.getInstance().deleteFile(sdCardBean2, fileStructs2, false, new DeleteCallback() {
                    @Override
                    public void onSuccess(FileStruct file) {
                        Timber.i("删除成功" + file.getName());
                        ToastUtils.showSingleToast(activity, "删除成功");
                        // List.remove(Object) drops the first element equal to file. If no element
                        // matches, the list and the count are left as they were.
                        list44.remove(file);
                        fileStructs2.remove(file);
                        myListAdapt.notifyDataSetChanged();
                        textView555.setText(getString(R.string.all) + list44.size());
                    }

                    @Override
                    public void onError(int i, FileStruct file) {
                        Timber.e("删除失败:" + i + ", " + file.getName());
                        ToastUtils.showSingleToast(activity, "删除失败");
                    }

                    @Override
                    public void onFinish() {
                        Timber.i("删除完成");
                    }
                });
            }
        });
        // Root vertical layout. Children are added in this order: title bar, count row, empty
        // image, empty text, list, bottom button bar. That order is their order on screen.
        LinearLayout viewById = new LinearLayout(activity);
        viewById.setOrientation(LinearLayout.VERTICAL);
        button3 = new Button(activity);

        linearLayout11 = new LinearLayout(activity);
        linearLayout11.setOrientation(LinearLayout.VERTICAL); // 设置为垂直排列，与 ScrollView 中的内容一致

// 设置 layout
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Gives linearLayout11 20dp on the left and right, matching the list's side margins.
        params2.setMargins(UiUtil.dip2px(activity, 20), 0, UiUtil.dip2px(activity, 20), 0); // 设置边距
        linearLayout11.setLayoutParams(params2); // 将参数应用到 LinearLayout

        button3.setText(getString(R.string.add_photo));
        button3.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission();
            }
        });

        button3.setBackgroundResource(R.drawable.shape); // 设置背景样式

        viewById.addView(titleBar);
        // Count row. Only textView555 is added to it, with a 20dp side margin and a 26dp top
        // margin from params22.
        LinearLayout linearLayout22 = new LinearLayout(activity);
        linearLayout22.setOrientation(LinearLayout.HORIZONTAL); // 设置水平方向
        textView555.setTextSize(14);
        textView555.setTextColor(Color.parseColor("#C0C0C0"));
        linearLayout22.addView(textView555);
        ImageView imageView = new ImageView(activity);
        // One params object goes to both textView555 and imageView, so the weight and gravity set
        // after setLayoutParams still apply to both. Width 0 with weight 1 lets the label take the
        // row's spare width.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView555.setLayoutParams(layoutParams);
        layoutParams.weight = 1;  // 设置权重
        layoutParams.gravity = Gravity.RIGHT;  // 设置右对齐
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.icon_multi); // 设置图标
        linearLayout22.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams params22 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params22.setMargins(UiUtil.dip2px(activity, 20), UiUtil.dip2px(activity, 26), UiUtil.dip2px(activity, 20), 0);
        linearLayout22.setLayoutParams(params22);
        viewById.addView(linearLayout22);


        // Bottom bar holding button3. It is 50dp tall with 15dp side margins and a 25dp bottom
        // margin, and the button fills it through MATCH_PARENT params.
        LinearLayout layoutGravity = new LinearLayout(this);
        layoutGravity.setOrientation(LinearLayout.HORIZONTAL);

        // 按钮填满底部布局
        LinearLayout.LayoutParams params7 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Bottom gravity on the button's params. The bar itself also gets bottom gravity below, so
        // the button sits on its lower edge.
        params7.gravity = Gravity.BOTTOM;
        button3.setLayoutParams(params7);
        button3.setGravity(Gravity.CENTER);

        // The button is the bar's only child, so its MATCH_PARENT width spans the whole 50dp-high
        // bar.
        layoutGravity.addView(button3);
        // 设置 layout
        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtil.dip2px(activity, 50)
        );
        // Fixed 50dp height keeps the bar a constant size, while the weighted list above absorbs
        // any change in screen height.
        params3.setMargins(UiUtil.dip2px(activity, 15), 0, UiUtil.dip2px(activity, 15), UiUtil.dip2px(activity, 25)); // 设置边距
        params3.gravity = Gravity.BOTTOM;
        layoutGravity.setLayoutParams(params3); // 将参数应用到底部布局
        layoutGravity.setGravity(Gravity.BOTTOM);


        // scrollView wraps linearLayout11 and gets params4 with weight 1, but the root gets only
        // the list as its weighted child.
        ScrollView scrollView = new ScrollView(this);
        ListView listView = new ListView(this);
        // Passes the activity and both live lists to the adapter by reference. The
        // notifyDataSetChanged calls elsewhere depend on this sharing.
        myListAdapt.activity = this;
        myListAdapt.fileStructs2 = fileStructs2;
        myListAdapt.fileStructs = list44;
        listView.setAdapter(myListAdapt);
        // Row taps do nothing here. Any selection into fileStructs2 has to come from the adapter,
        // which holds that list.
        listView.setOnItemClickListener((parent, view, position, id) -> {

        });
        // 设置layout
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Weight 1 with MATCH_PARENT height makes a child take the space left over by its
        // unweighted siblings in a vertical layout.
        params4.weight = 1;

        // 将 linearLayout11 添加到ScrollView中
        scrollView.addView(linearLayout11);

        // The list's params: weight 1 makes it fill the height between the empty views and the
        // bottom bar, which keeps the bar pinned to the bottom.
        LinearLayout.LayoutParams params5 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Weight 1 makes the list the only stretching child, so if it is removed the bottom bar
        // moves up under the empty views.
        params5.weight = 1;
        params5.setMargins(UiUtil.dip2px(activity, 20), UiUtil.dip2px(activity, 26), UiUtil.dip2px(activity, 20), 0);
        listView.setLayoutParams(params5); // 将参数应用到列表


        // Empty-state image. It starts GONE and becomes visible whenever a scan or observer finds
        // no JPG entries.
        imageView1 = new ImageView(this);
        // Glide loads the placeholder drawable asynchronously, centered inside the view, so the
        // image is ready by the time the empty state shows.
        Glide.with(this).load(R.drawable.pic_no_music).centerInside().into(imageView1);
        viewById.addView(imageView1);
        imageView1.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // 163dp top margin pushes the empty image down into the middle of the free area.
        layoutParams2.setMargins(0, UiUtil.dip2px(activity, 163), 0, 0); // 设置边距
        imageView1.setLayoutParams(layoutParams2);
        textView99 = new TextView(this);
        textView99.setGravity(Gravity.CENTER); // 设置文本居中显示

        textView99.setText(getString(R.string.no_photo));
        textView99.setTextSize(15);

        LinearLayout.LayoutParams params6 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params6.setMargins(0, UiUtil.dip2px(activity, 11), 0, 0); // 设置边距
        params6.gravity = Gravity.CENTER;
        textView99.setVisibility(View.GONE);
        textView99.setLayoutParams(params6); // 将参数应用到 TextView
        viewById.addView(textView99);


        // Added after the empty views and before the bottom bar. When list44 is empty, the list
        // takes no rows and the empty image and text show above it.
        viewById.addView(listView);
        scrollView.setLayoutParams(params4);

        // 添加文件监听器
        FileObserver fileObserver = new FileObserver() {
            @Override
            public void onFileReceiver(List<FileStruct> list) {
                Timber.i("bookFileObserver====");
                // Callbacks to this observer rebuild list44 and touch views directly, without
                // runOnUiThread, so they depend on being delivered on the main thread. The one
                // registered in select posts its work instead.
                list44.clear();
                for (FileStruct file : list) {
                    Timber.i("file=====" + file.getName());
                    // The suffix check is case-sensitive on two spellings only. "a.jpg" and
                    // "B.JPG" pass, while "c.Jpg", "d.jpeg" and "e.png" are left out.
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")) {
                        list44.add(file);
                    }
                }
                myListAdapt.notifyDataSetChanged();
                textView555.setText(getString(R.string.all) + list44.size());
                Timber.i("size===" + list44.size());
                // Empty state follows the filtered count, not the raw list, so a folder holding
                // only non-JPG files still shows the empty image and text.
                if (list44.size() == 0) {
                    imageView1.setVisibility(View.VISIBLE);
                    textView99.setVisibility(View.VISIBLE);
                } else {
                    imageView1.setVisibility(View.GONE);
                    textView99.setVisibility(View.GONE);

                }
                // Dismisses the loading dialog, which is shown only in onDownload's onFinish. The
                // observer is the path that ends that wait once new entries arrive.
                mMiniLoadingDialog.dismiss();
            }

            @Override
            public void OnFlayCallback(boolean b) {

            }

            @Override
            public void onFileReadStop(boolean b) {
                Timber.i("onFileReadStop");
            }

            @Override
            public void onFileReadStart() {
                Timber.i("onFileReadStart");
            }

            @Override
            public void onFileReadFailed(int i) {
                Timber.i("onFileReadFailed");
            }

            // Storage changes are only logged. A storage that goes offline does not clear list44
            // here.
            @Override
            public void onSdCardStatusChange(List<SDCardBean> list) {
                for (SDCardBean file : list) {
                    Timber.i("onLineCards====" + file.getName());
                }
            }
        };
        // Registered on the singleton before the scan starts, so listing results that the scan
        // triggers reach this observer. onDestroy removes it using the field assigned next.
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        albumFileObserver = fileObserver;

        // Built here but not shown. dismiss is called on it from several paths, and show only from
        // a transfer's onFinish.
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(activity);
        mMiniLoadingDialog.updateMessage(getString(R.string.loading));
        Timber.i("开启异步任务====");
// 获取线程池信息

        int corePoolSize = ThreadPoolUtil.threadPoolExecutor.getPoolSize();

        // Pool figures used only for the log line. With 4 threads in the pool and 1 active, count
        // comes out as 3. None of them changes what runs.
        int activeCount = ThreadPoolUtil.threadPoolExecutor.getActiveCount();

        int queueSize = ThreadPoolUtil.threadPoolExecutor.getQueue().size();


        int count = corePoolSize - activeCount;

        Timber.i("当前空闲数量: " + count);

        // 在后台线程中执行耗时操作
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                // The scan runs on the pool because it polls and sleeps. Every view change inside
                // it goes through runOnUiThread.
                Timber.i("执行异步中");
                Timber.i("数据读取中");
                // With no online storage the task sleeps 3 seconds and returns without touching
                // the UI. The not-found branch below is skipped, so the empty image and text stay
                // hidden.
                List<SDCardBean> sdCardBeans = FileBrowseManager.getInstance().getOnlineDev();
                // 没有在线设备时等待后结束
                if (sdCardBeans.size() < 1) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        // An interrupt during the sleep is rethrown unchecked on the pool thread
                        // and ends this task.
                        throw new RuntimeException(e);
                    }
                    return;
                }
                for (SDCardBean sdcardbean : sdCardBeans) {
                    Timber.i("sdcardbean=====" + sdcardbean.getName());
                    // Only a storage whose name is exactly "SD Card 0" is read. The break after
                    // the try block stops the loop after that storage, so any storage listed later
                    // is never examined.
                    if (sdcardbean.getName().equals("SD Card 0")) {
                        dirName2 = "SD Card 0";
                        sdCardBean2 = sdcardbean;
                        try {
                            // sdFolder is the folder the browser is currently reading for this
                            // storage. The page size of 200 is then set on the shared singleton
                            // before the first loadMore, so it also applies to other users of the
                            // manager.
                            Folder sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                            //切换分页大小
                            FileBrowseManager.getInstance().setPageSize(200);
                            //开始读取
                            FileBrowseManager.getInstance().loadMore(sdcardbean);
                            //检查
                            while (true) {
                                // Each pass checks whether the root listing is complete. Each pass
                                // that finds it incomplete runs the else branch, which refreshes
                                // sdFolder and requests another page.
                                Timber.i("sizie====" + sdFolder.isLoadFinished(true) + "size======" + sdFolder.getChildFileStructs().size());
                                // The loop leaves only once isLoadFinished(true) reports the root
                                // listing done. Until then, the else branch re-reads the current
                                // folder and requests another page.
                                if (sdFolder.isLoadFinished(true)) {
                                    // The root's children once the listing is complete. Each child
                                    // is tested by exact, case-sensitive name.
                                    List<FileStruct> list = sdFolder.getChildFileStructs();
                                    Timber.i("fileStructs====" + list.size());
                                    // A root with no children posts the empty view and leaves the
                                    // polling loop.
                                    if (list.size() > 0) {
                                        // Every root entry that is neither PICTURE nor DOWNLOAD
                                        // posts the same rebuild from the root list. A root with
                                        // three such entries posts it three times, and each post
                                        // produces the same list44.
                                        for (FileStruct data : list) {
                                            Timber.i("data====" + data.getName());
                                            if (data.getName().equals("PICTURE")) {
                                                // Records the match. The inner loop repeats while
                                                // isLoadFinished(false) is true: each pass takes the
                                                // current folder again, requests a page, and calls
                                                // appenBrowse with this entry. It exits once the
                                                // refreshed folder reports false.
                                                dirName = "PICTURE";
                                                fileStruct3 = data;
                                                //找到文件夹，进入此文件夹
                                                while (sdFolder.isLoadFinished(false)) {
                                                    sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                                    FileBrowseManager.getInstance().loadMore(sdcardbean);
                                                    //进入此文件夹
                                                    FileBrowseManager.getInstance().appenBrowse(data, sdcardbean);
                                                    Timber.i("在加载");
                                                }
                                                Timber.i("加载完成======");
                                            } else if (data.getName().equals("DOWNLOAD")) {
                                                // Same recording and stepping as the PICTURE branch,
                                                // keyed on an entry named exactly "DOWNLOAD".
                                                dirName = "DOWNLOAD";
                                                fileStruct3 = data;
                                                //找到文件夹，进入此文件夹
                                                while (sdFolder.isLoadFinished(false)) {
                                                    sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                                    FileBrowseManager.getInstance().loadMore(sdcardbean);
                                                    //进入此文件夹
                                                    FileBrowseManager.getInstance().appenBrowse(data, sdcardbean);
                                                    Timber.i("在加载");
                                                }
                                                Timber.i("加载完成======");
                                            } else {
                                                // The posted runnable captures the root list, so it
                                                // filters the storage root's own entries, not a
                                                // subfolder's.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // Clears before refilling so a second post of this
                                                        // runnable does not duplicate entries.
                                                        list44.clear();
                                                        for (FileStruct file : list) {
                                                            if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")) {
                                                                list44.add(file);
                                                            }
                                                        }
                                                        myListAdapt.notifyDataSetChanged();
                                                        textView555.setText(getString(R.string.all) + list44.size());
                                                        System.out.println("list44=========" + list44.size());
                                                        if (list44.size() == 0) {
                                                            imageView1.setVisibility(View.VISIBLE);
                                                            textView99.setVisibility(View.VISIBLE);
                                                        } else {
                                                            imageView1.setVisibility(View.GONE);
                                                            textView99.setVisibility(View.GONE);

                                                        }
                                                        mMiniLoadingDialog.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                        // Empty or null dirName means neither folder was in the
                                        // root. When one was found, nothing here fills list44;
                                        // only observer callbacks and the other-entry posts do.
                                        if (TextUtils.isEmpty(dirName)) {
                                            Timber.i("找不到PICTURE");
                                            // 在 UI 线程中显示空提示并关闭加载框
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageView1.setVisibility(View.VISIBLE);
                                                    textView99.setVisibility(View.VISIBLE);
                                                    mMiniLoadingDialog.dismiss();
                                                }
                                            });
                                        }
                                        // Leaves the polling loop after the complete root listing
                                        // has been handled once.
                                        break;
                                    } else {
                                        // 在 UI 线程中显示空提示并关闭加载框
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                imageView1.setVisibility(View.VISIBLE);
                                                textView99.setVisibility(View.VISIBLE);
                                                mMiniLoadingDialog.dismiss();
                                            }
                                        });
                                        break;
                                    }
                                } else {
                                    // Listing not complete: refresh sdFolder, since the browser's
                                    // current folder may have changed, and ask for the next page.
                                    sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                    int result = FileBrowseManager.getInstance().loadMore(sdcardbean);
                                    // Any result other than 16386 is logged and followed by a 2
                                    // second sleep before the next check. A result of 16386 polls
                                    // again at once.
                                    if (result != 16386) {
                                        Timber.i("加载文件夹" + result);
                                        Thread.sleep(2000);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // 捕获所有类型的异常
                            Timber.e("发生了错误:" + e.getMessage());
                        }
                        // Reached after the loop ends or after the catch above, which only logs.
                        // In this scan an exception leaves the views as they were.
                        break;
                    }
                }
                // No storage matched, so the empty view is posted. Because dirName2 is a field,
                // this only happens if no earlier scan on this instance matched either.
                if (TextUtils.isEmpty(dirName2)) {
                    Timber.i("找不到Sdcardo0");

                    // 在 UI 线程中显示空提示并关闭加载框
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView1.setVisibility(View.VISIBLE);
                            textView99.setVisibility(View.VISIBLE);
                            mMiniLoadingDialog.dismiss();
                        }
                    });
                }
            }
        });
        // Added last so the button bar sits under the weighted list.
        viewById.addView(layoutGravity);
        viewById.setBackgroundColor(Color.WHITE); // 设置背景颜色为白色
        // The content view is set only after the tree is complete. The scan's posts reach views
        // that exist whether or not they run before this line.
        setContentView(viewById);
    }

    /**
     * Lists the storage again after a transfer, called from onDownload's timer thread. It
     * registers a fresh observer, resets dirName and fileStruct3, and starts the same scan as
     * onCreate on the pool.
     */
    private void select() {
        FileObserver fileObserver = new FileObserver() {
            @Override
            public void onFileReceiver(List<FileStruct> list) {
                // This observer posts its work to the main thread, because its callbacks may
                // arrive off the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Timber.i("bookFileObserver====");
                        list44.clear();
                        for (FileStruct file : list) {
                            Timber.i("file=====" + file.getName());
                            if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")) {
                                list44.add(file);
                            }
                        }
                        myListAdapt.notifyDataSetChanged();
                        textView555.setText(getString(R.string.all) + list44.size());
                        Timber.i("size===" + list44.size());
                        if (list44.size() == 0) {
                            imageView1.setVisibility(View.VISIBLE);
                            textView99.setVisibility(View.VISIBLE);
                        } else {
                            imageView1.setVisibility(View.GONE);
                            textView99.setVisibility(View.GONE);

                        }
                        mMiniLoadingDialog.dismiss();
                    }
                });
            }

            @Override
            public void OnFlayCallback(boolean b) {

            }

            @Override
            public void onFileReadStop(boolean b) {
                Timber.i("onFileReadStop");
            }

            @Override
            public void onFileReadStart() {
                Timber.i("onFileReadStart");
            }

            @Override
            public void onFileReadFailed(int i) {
                Timber.i("onFileReadFailed");
            }

            @Override
            public void onSdCardStatusChange(List<SDCardBean> list) {
                for (SDCardBean file : list) {
                    Timber.i("onLineCards====" + file.getName());
                }
            }
        };
        // Removes the observer from the previous select call first, so repeated transfers do not
        // stack observers that each rebuild list44.
        if (selectFileObserver != null) {
            FileBrowseManager.getInstance().removeFileObserver(selectFileObserver);
        }
        FileBrowseManager.getInstance().addFileObserver(fileObserver);
        selectFileObserver = fileObserver;

        // Clears the earlier match so the not-found check after this scan reflects this scan
        // alone. dirName2 is not reset.
        dirName = "";
        fileStruct3 = null;

        // 在后台线程中执行耗时操作
        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            @Override
            public void run() {

                Timber.i("执行异步中");
                Timber.i("数据读取中");
                // From here the scan mirrors onCreate's: the empty-device sleep, the single "SD
                // Card 0" match, the 200-entry page size, and the polling loop.
                List<SDCardBean> sdCardBeans = FileBrowseManager.getInstance().getOnlineDev();
                // 没有在线设备时等待后结束
                if (sdCardBeans.size() < 1) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    return;
                }
                for (SDCardBean sdcardbean : sdCardBeans) {
                    Timber.i("sdcardbean=====" + sdcardbean.getName());
                    if (sdcardbean.getName().equals("SD Card 0")) {
                        dirName2 = "SD Card 0";
                        sdCardBean2 = sdcardbean;
                        try {
                            Folder sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                            //切换分页大小
                            FileBrowseManager.getInstance().setPageSize(200);
                            //开始读取
                            FileBrowseManager.getInstance().loadMore(sdcardbean);
                            //检查
                            while (true) {
                                Timber.i("sizie====" + sdFolder.isLoadFinished(true) + "size======" + sdFolder.getChildFileStructs().size());
                                // Leaves only after the root listing reports complete. Until then
                                // the else branch refreshes sdFolder and requests another page.
                                if (sdFolder.isLoadFinished(true)) {
                                    List<FileStruct> list = sdFolder.getChildFileStructs();
                                    Timber.i("fileStructs====" + list.size());
                                    if (list.size() > 0) {
                                        for (FileStruct data : list) {
                                            Timber.i("data====" + data.getName());
                                            // Same exact-name folder match and page stepping as
                                            // onCreate's scan. Other root entries post a rebuild
                                            // of list44 from the root list.
                                            if (data.getName().equals("PICTURE")) {
                                                dirName = "PICTURE";
                                                fileStruct3 = data;
                                                //找到文件夹，进入此文件夹
                                                while (sdFolder.isLoadFinished(false)) {
                                                    sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                                    FileBrowseManager.getInstance().loadMore(sdcardbean);
                                                    //进入此文件夹
                                                    FileBrowseManager.getInstance().appenBrowse(data, sdcardbean);
                                                    Timber.i("在加载");
                                                }
                                                Timber.i("加载完成======");
                                            } else if (data.getName().equals("DOWNLOAD")) {
                                                dirName = "DOWNLOAD";
                                                fileStruct3 = data;
                                                //找到文件夹，进入此文件夹
                                                while (sdFolder.isLoadFinished(false)) {
                                                    sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                                    FileBrowseManager.getInstance().loadMore(sdcardbean);
                                                    //进入此文件夹
                                                    FileBrowseManager.getInstance().appenBrowse(data, sdcardbean);
                                                    Timber.i("在加载");
                                                }
                                                Timber.i("加载完成======");
                                            } else {
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        list44.clear();
                                                        for (FileStruct file : list) {
                                                            if (file.getName().endsWith(".jpg") || file.getName().endsWith(".JPG")) {
                                                                list44.add(file);
                                                            }
                                                        }
                                                        myListAdapt.notifyDataSetChanged();
                                                        textView555.setText(getString(R.string.all) + list44.size());
                                                        System.out.println("list44=========" + list44.size());
                                                        if (list44.size() == 0) {
                                                            imageView1.setVisibility(View.VISIBLE);
                                                            textView99.setVisibility(View.VISIBLE);
                                                        } else {
                                                            imageView1.setVisibility(View.GONE);
                                                            textView99.setVisibility(View.GONE);

                                                        }
                                                        mMiniLoadingDialog.dismiss();
                                                    }
                                                });
                                            }
                                        }
                                        if (TextUtils.isEmpty(dirName)) {
                                            Timber.i("找不到PICTURE");
                                            // 在 UI 线程中显示空提示并关闭加载框
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    imageView1.setVisibility(View.VISIBLE);
                                                    textView99.setVisibility(View.VISIBLE);
                                                    mMiniLoadingDialog.dismiss();
                                                }
                                            });
                                        }
                                        break;
                                    } else {
                                        // 在 UI 线程中显示空提示并关闭加载框
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                imageView1.setVisibility(View.VISIBLE);
                                                textView99.setVisibility(View.VISIBLE);
                                                mMiniLoadingDialog.dismiss();
                                            }
                                        });
                                        break;
                                    }
                                } else {
                                    sdFolder = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                    int result = FileBrowseManager.getInstance().loadMore(sdcardbean);
                                    // As in onCreate's scan, a result other than 16386 waits 2
                                    // seconds before checking again, and 16386 polls immediately.
                                    if (result != 16386) {
                                        Timber.i("加载文件夹" + result);
                                        Thread.sleep(2000);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // 捕获所有类型的异常
                            Timber.e("发生了错误:" + e.getMessage());
                            // This catch also shows the empty view and dismisses the dialog that
                            // onFinish opened, so a failed rescan does not leave the loading
                            // dialog up.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    imageView1.setVisibility(View.VISIBLE);
                                    textView99.setVisibility(View.VISIBLE);
                                    mMiniLoadingDialog.dismiss();
                                }
                            });
                        }
                        break;
                    }
                }
                // dirName2 is still set from any earlier matching scan, so after a first
                // successful scan this branch does not run.
                if (TextUtils.isEmpty(dirName2)) {
                    Timber.i("找不到Sdcardo0");

                    // 在 UI 线程中显示空提示并关闭加载框
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageView1.setVisibility(View.VISIBLE);
                            textView99.setVisibility(View.VISIBLE);
                            mMiniLoadingDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    /**
     * The size is computed first because the picker's crop size and aspect ratio use width and
     * height. The gallery then opens for single-image selection with compression and returns
     * through callbackListener.
     */
    private void pictureSelector() {
        getWatchSysInfo();
        // Cleared so a cancelled or empty pick cannot leave an earlier image's data behind.
        imgUrl = "";
        // 进入相册
        PictureSelector.create(this).openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .theme(R.style.picture_default_style)
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .isPreviewImage(false)
                .isPreviewVideo(false)
                .isEnablePreviewAudio(false)
                .isCamera(false)
                .isZoomAnim(true)
                .isEnableCrop(false)//是否裁剪
                .synOrAsy(false)//同步true或异步false 压缩
                .hideBottomControls(true)
                .isGif(false)
                .selectionMode(1)// 单选
                .imageSpanCount(4)// 每行显示个数
                .isSingleDirectReturn(true)
                .freeStyleCropMode(0)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true).cropImageWideHigh(width, height).withAspectRatio(width, height)// 裁剪宽高与比例
                .isOpenClickSound(false)
                .isCompress(true)
                .compressQuality(5)
                .isDragFrame(false)
                .minimumCompressSize(80)
                .forResult(callbackListener);

    }

    /**
     * When productId is non-null, width comes from ConvertUtils.getWidthAndHeight. Height comes
     * from the same map if productId contains "F", and is fixed at 296 otherwise. With a null
     * productId nothing changes and isBool stays true.
     */
    private void getWatchSysInfo() {
        if (isBool) {
            if (null != AppApplication.getInstance().productId) {
                Map<String, Integer> map = ConvertUtils.getWidthAndHeight();
                width = map.get("width");
                // The check is case-sensitive: an id containing "F" uses the map's height, while
                // one with only a lowercase "f" gets 296.
                if (AppApplication.getInstance().productId.contains("F")) {
                    height = map.get("height");
                } else {
                    height = 296;
                }
                width = (int) (width / 16.00 * 16.00);
                height = (int) (height / 16.00 * 16.00);
                // Cleared only on the non-null path, so the size is fixed for the rest of this
                // instance's life.
                isBool = false;
            }
        }
    }

    /**
     * Handles the picker result. A null or empty result does nothing, and cancel only logs.
     */
    private OnResultCallbackListener callbackListener = new OnResultCallbackListener<LocalMedia>() {

        @Override
        public void onResult(List<LocalMedia> result) {
            if (null != result && !result.isEmpty()) {
                // Only the first item is used, through its compressed path. The picker is set to
                // single selection and compression, so that path is what it delivers.
                String url = result.get(0).getCompressPath();
                // Converts the image at the current width and height. If getWatchSysInfo has not
                // filled them, both are 0 here.
                imgUrl = BitmapUtils.toJpgHex(url, width, height);
                // Starts the transfer only after imgUrl holds the converted data.
                onDownload();
            }
        }

        @Override
        public void onCancel() {
            Timber.d("onCancel");
        }
    };


    /**
     * Sends imgUrl to the device through a TransferTask on the target storage's handler. isInstall
     * and the button's clickability mark a transfer in flight; the null-target return, onFinish
     * and onError each restore both.
     */
    private void onDownload() {
        System.out.println("开始传输");
        WatchManagerDemo watchManager = AppApplication.getInstance().watchManagerTest.watchManager;
        SDCardBean sdCardBean = DeviceChoseUtil.getTargetDev();
        // Set before the target check. If there is no target, the next block undoes it and returns
        // without starting a task.
        isInstall = true;
        button3.setClickable(false);
        if (null == sdCardBean) {
            isInstall = false;
            button3.setClickable(true);
            return;
        }
        TransferTask.Param param = new TransferTask.Param();
        // The transfer goes to the device handler of DeviceChoseUtil's target storage, which need
        // not be the sdCardBean2 chosen by the scan.
        param.devHandler = sdCardBean.getDevHandler();
        ITask task = new TransferTask(watchManager, imgUrl, param);
        task.setListener(new TaskListener() {
            @Override
            public void onBegin() {
                Log.d("", "onBegin: ");
                // The button doubles as a status label for the whole transfer: installing, then
                // progress, then success.
                button3.setText(getString(R.string.installing));
            }

            @Override
            public void onProgress(int progress) {
                Log.d("", "onProgress: " + progress);
                // Progress is formatted into R.string.installing_d, so a report of 42 shows the
                // installing text with 42 substituted.
                button3.setText(String.format(getString(R.string.installing_d), progress));
            }

            // Ends the transfer state, shows the loading dialog, clears the browse cache so the
            // next listing reads fresh data, then calls select after one second.
            @Override
            public void onFinish() {
                Log.d("", "onFinish: ");
                button3.setText(getString(R.string.install_success));
                button3.setClickable(true);
                isInstall = false;
                // The dialog stays up until select's observer or one of its scan paths calls
                // dismiss.
                mMiniLoadingDialog.show();
                FileBrowseManager.getInstance().cleanCache();
                // A one-shot Timer runs select off the main thread after 1000 ms. select posts its
                // own UI changes, so it is safe to call from here.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        select();
                        // Cancelling inside the task lets the timer's thread end after this single
                        // run.
                        timer.cancel();
                    }
                }, 1000);

            }

            @Override
            public void onCancel(int reason) {

            }

            // Clears the flags so the user can retry or leave the screen.
            @Override
            public void onError(int code, String message) {
                System.out.println("传输失败===" + message);
                isInstall = false;
                button3.setClickable(true);
            }
        });
        // Starts the task only if it is not already running.
        if (!task.isRun()) {
            task.start();
        }
    }

    /**
     * Forwards the result to PermissionUtils so the listener passed in requestPermission receives
     * the grant or denial.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Asks for READ_MEDIA_IMAGES on API 33 and later and READ_EXTERNAL_STORAGE below that. A grant
     * opens the picker; a denial only collects and prints the denied names, with nothing shown to
     * the user.
     */
    private void requestPermission() {
        String[] normalPermissions;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            normalPermissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else {
            normalPermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        PermissionUtils.requestPermissions(activity, REQUEST_PERMISSION_CODE, normalPermissions, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                pictureSelector();
            }

            @Override
            public void onPermissionDenied(final String[] deniedPermissions) {
                JSONArray array = new JSONArray();
                for (String deniedPermission : deniedPermissions) {
                    array.put(deniedPermission);
                    System.out.println("拒绝" + deniedPermission);
                }
            }
        });
    }

    /**
     * While a transfer runs, every key is consumed, not just back, and a toast is shown. Otherwise
     * the event goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isInstall) {
            ToastUtils.showSingleToast(this, getString(R.string.installing));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Clears the browse cache and unregisters both observers so the singleton no longer calls back
     * into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        Timber.i("销毁了=====");
        super.onDestroy();
        FileBrowseManager.getInstance().cleanCache();
        // Each observer is removed only if it was registered. selectFileObserver stays null unless
        // a transfer has finished and called select.
        if (albumFileObserver != null) {
            FileBrowseManager.getInstance().removeFileObserver(albumFileObserver);
        }
        if (selectFileObserver != null) {
            FileBrowseManager.getInstance().removeFileObserver(selectFileObserver);
        }
    }
}
