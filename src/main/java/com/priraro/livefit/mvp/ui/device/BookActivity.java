/*
 * Lists the .txt books found on the storage card that FileBrowseManager reports under the name "SD
 * Card 0", and lets the user delete selected books or open the add-book screen. onCreate builds
 * the whole view tree in code and then calls selectBook. selectBook registers a FileObserver with
 * the FileBrowseManager singleton, shows a loading dialog and starts a pool thread that polls the
 * card's root listing. The observer and the posted runnables of that thread both rebuild bookList
 * from names ending in .txt or .TXT, refresh the adapter, the count label and the empty-state
 * views, and close the dialog. The delete action targets sdCardBean, which is set only once the
 * scan has matched the card, and onResume rescans when the static isUpdateBook flag is raised.
 */
package com.priraro.livefit.mvp.ui.device;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.priraro.livefit.R;
import com.priraro.livefit.adapt.MyListAdapt;
import com.priraro.livefit.util.ThreadPoolUtil;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.themvp.base.BaseActivity;
import com.jieli.jl_filebrowse.FileBrowseManager;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.Folder;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.interfaces.DeleteCallback;
import com.jieli.jl_filebrowse.interfaces.FileObserver;
import com.xuexiang.xui.utils.WidgetUtils;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.dialog.MiniLoadingDialog;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class BookActivity extends BaseActivity {
    private Activity activity;
    /**
     * Books shown in the list. The same object is given to the adapter as fileStructs, so it is
     * always cleared and refilled in place; assigning a new list to this field would leave the
     * adapter holding the old one.
     */
    private List<FileStruct> bookList = null;

    private MyListAdapt myListAdapt = null;

    /**
     * Files the delete action passes to FileBrowseManager. It is handed to the adapter as
     * fileStructs2, and each file that deletes successfully is removed from it.
     */
    private List<FileStruct> selectedFiles;

    private TextView countTextView;
    /**
     * Set to DOWNLOAD once that entry is seen in the card root; if it is still empty after the
     * root loop, the scan takes that as no DOWNLOAD folder.
     */
    private String dirName;
    private FileStruct downloadStruct;
    private LinearLayout bookListContainer;
    /**
     * Set when a card named exactly "SD Card 0" is matched; if it is still empty after the card
     * loop, the empty state is shown.
     */
    private String dirName2;
    private MiniLoadingDialog mMiniLoadingDialog;
    /**
     * Card matched by the scan and used as the target of deleteFile; it is null until the scan
     * matches a card.
     */
    private SDCardBean sdCardBean;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    /**
     * Kept so that the previous observer can be removed before a rescan registers a new one, and
     * so that onDestroy can unregister it.
     */
    private FileObserver bookFileObserver;
    /**
     * Public static, so any code can raise it; onResume clears it and rescans, which gives one
     * rescan per raise.
     */
    public static boolean isUpdateBook;

    /**
     * Builds every view in code with no layout resource. The order of the addView calls on the
     * root layout fixes what appears top to bottom, and selectBook runs only after the views it
     * updates exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.activity = this;
        super.onCreate(savedInstanceState);
        selectedFiles = new ArrayList<>();
        TitleBar titleBar1 = new TitleBar(this);
        titleBar1.setBackgroundColor(Color.WHITE);
        titleBar1.setTitleColor(Color.parseColor("#1A1A1A"));
        titleBar1.setActionTextColor(Color.BLACK);
        titleBar1.setLeftVisible(true);
        titleBar1.setLeftImageResource(R.drawable.ic_back);
        titleBar1.setTitle(getString(R.string.e_book));
        titleBar1.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

		myListAdapt = new MyListAdapt();

        bookList = new ArrayList<>();

        countTextView = new TextView(this.activity);

        // Delete action: sends the whole selectedFiles list to deleteFile, with false as the third
        // argument. onSuccess and onError each receive one FileStruct, so the lists are updated
        // one file at a time.
        titleBar1.addAction(new TitleBar.TextAction(getString(R.string.delete)) {
            @Override
            public void performAction(View view) {
                System.out.println("点击删除");

                FileBrowseManager.getInstance().deleteFile(sdCardBean, selectedFiles, false, new DeleteCallback() {
                    @Override
                    public void onSuccess(FileStruct data) {
                        Timber.i("删除成功" + data.getName());
                        ToastUtils.showSingleToast(BookActivity.this.activity, "删除成功");
                        // Removing the file from both lists keeps the adapter, which holds these
                        // same two list objects, in step with the card. The count then shows the
                        // label followed by the new size; for example, deleting one of five books
                        // shows the label followed by 4.
                        bookList.remove(data);
                        selectedFiles.remove(data);
                        myListAdapt.notifyDataSetChanged();
                        countTextView.setText(getString(R.string.all) + bookList.size());
                    }

                    @Override
                    public void onError(int errorCode, FileStruct fileStruct) {
                        // Both lists are left unchanged here, so a file that failed to delete
                        // stays listed and stays selected.
                        Timber.e("删除失败:" + errorCode + ", " + fileStruct.getName());
                        ToastUtils.showSingleToast(BookActivity.this.activity, "删除失败");
                    }

                    @Override
                    public void onFinish() {
                        Timber.i("删除完成");
                    }
                });


            }
        });

        // Root layout, top to bottom: title bar, count row, empty-state image, empty-state text,
        // book list, and the add-button row last.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);

        Button addBookButton = new Button(this);
        addBookButton.setText(getString(R.string.addBook));
        addBookButton.setBackgroundResource(R.drawable.shape);
        bookListContainer = new LinearLayout(this);
        bookListContainer.setOrientation(LinearLayout.VERTICAL);
        // 设置左右边距

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(UiUtil.dip2px(activity, 20), 0, UiUtil.dip2px(activity, 20), 0);
        bookListContainer.setLayoutParams(layoutParams);
        // Opens AddBookActivity. The list is rescanned on return only if isUpdateBook was raised
        // in the meantime (see onResume).
        addBookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, AddBookActivity.class);
                startActivity(intent);
            }
        });


        layout.addView(titleBar1);
        LinearLayout roundLayout = new LinearLayout(this);
        roundLayout.setOrientation(LinearLayout.HORIZONTAL);

        countTextView.setTextSize(14);
        countTextView.setTextColor(Color.parseColor("#C0C0C0"));
        roundLayout.addView(countTextView);
        ImageView imageView = new ImageView(this.activity);
        // One params object is shared by the count text and the icon. Width 0 with weight 1 makes
        // the count take the free width of the row. The weight set after setLayoutParams still
        // applies, because both views hold this same object.
        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        countTextView.setLayoutParams(layoutParams1);
        layoutParams1.weight = 1;
        layoutParams1.gravity = Gravity.RIGHT;
        imageView.setLayoutParams(layoutParams1);
        imageView.setImageResource(R.drawable.icon_multi);
        roundLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(UiUtil.dip2px(activity, 20), UiUtil.dip2px(activity, 26), UiUtil.dip2px(activity, 20), 0);
        // Replaces the params set a few lines above, adding 20dp side margins and a 26dp top
        // margin.
        roundLayout.setLayoutParams(layoutParams2);
        layout.addView(roundLayout);

        LinearLayout buttonLayout = new LinearLayout(this);
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);

        buttonLayoutParams.weight = 1;
        buttonLayoutParams.gravity = Gravity.START;

        LinearLayout.LayoutParams buttonLayoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonLayoutParams2.gravity = Gravity.BOTTOM;

// 设置底部按钮（添加按钮）的样式和布局
        addBookButton.setLayoutParams(buttonLayoutParams2);
        addBookButton.setGravity(Gravity.CENTER);

// 添加按钮到底部按钮容器

        buttonLayout.addView(addBookButton);

        // The button row is a fixed 50dp tall, with 15dp side margins and a 25dp bottom margin. It
        // is added last, so it sits below the list.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(activity, 50));
        layoutParams3.setMargins(UiUtil.dip2px(activity, 15), 0, UiUtil.dip2px(activity, 15), UiUtil.dip2px(activity, 25));
        layoutParams3.gravity = Gravity.BOTTOM;
        buttonLayout.setLayoutParams(layoutParams3);
        buttonLayout.setGravity(Gravity.BOTTOM);

        ScrollView scrollView = new ScrollView(this);


        ListView listView1 = new ListView(this);
        // The adapter receives references to this activity and to both live lists, so in-place
        // changes made here reach it through notifyDataSetChanged.
        myListAdapt.activity = this;
        myListAdapt.fileStructs2 = selectedFiles;
        myListAdapt.fileStructs = bookList;
        listView1.setAdapter(myListAdapt);
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams4.weight = 1;
        scrollView.addView(bookListContainer);
        // Height MATCH_PARENT with weight 1 lets the list take the height left over by the other
        // rows.
        LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams5.weight = 1;

        layoutParams5.setMargins(UiUtil.dip2px(activity, 20), UiUtil.dip2px(activity, 26), UiUtil.dip2px(activity, 20), 0);
        listView1.setLayoutParams(layoutParams5);
        emptyImageView = new ImageView(this);
        Glide.with(this).load(R.drawable.pic_no_music).centerInside().into(emptyImageView);
        layout.addView(emptyImageView);
        // The empty image and text stay hidden until a scan ends with no books.
        emptyImageView.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams6.setMargins(0, UiUtil.dip2px(activity, 163), 0, 0);
        emptyImageView.setLayoutParams(layoutParams6);

        emptyTextView = new TextView(this);
        emptyTextView.setGravity(Gravity.CENTER);
        emptyTextView.setText(getString(R.string.no_book));
        emptyTextView.setTextSize(15);
        LinearLayout.LayoutParams layoutParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams7.setMargins(0, UiUtil.dip2px(activity, 11), 0, 0);
        layoutParams7.gravity = Gravity.CENTER;
        emptyTextView.setVisibility(View.GONE);
        emptyTextView.setLayoutParams(layoutParams7);
        layout.addView(emptyTextView);

        layout.addView(listView1);
        scrollView.setLayoutParams(layoutParams4);
        // Called only after the list, the count label and the empty views exist, because both the
        // observer and the scan thread update them.
        selectBook();
        layout.addView(buttonLayout);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);


    }

    //扫描书籍
    private void selectBook() {
        // The previous observer is removed first, so only one is ever registered, and a rescan
        // from onResume does not rebuild the list twice for each delivery.
        if (bookFileObserver != null) {
            FileBrowseManager.getInstance().removeFileObserver(bookFileObserver);
        }
        bookFileObserver = new FileObserver() {
            // Rebuilds bookList from the delivered files and keeps only names that end exactly in
            // .txt or .TXT. For a.txt, b.TXT, c.Txt and d.mp3, two books remain and the count
            // shows 2. Then the empty views are shown for zero books and hidden otherwise, and the
            // loading dialog is closed.
            @Override
            public void onFileReceiver(List<FileStruct> fileStructs) {
                Timber.i("bookFileObserver====");
                bookList.clear();
                for (FileStruct fileStruct : fileStructs) {
                    Timber.i("file=====" + fileStruct.getName());
                    if (fileStruct.getName().endsWith(".txt") || fileStruct.getName().endsWith(".TXT")) {
                        bookList.add(fileStruct);

                    }
                }
                myListAdapt.notifyDataSetChanged();
                countTextView.setText(getString(R.string.all) + bookList.size());
                Timber.i("size===" + bookList.size());
                if (bookList.size() == 0) {
                    emptyImageView.setVisibility(View.VISIBLE);
                    emptyTextView.setVisibility(View.VISIBLE);

                } else {
                    emptyImageView.setVisibility(View.GONE);
                    emptyTextView.setVisibility(View.GONE);
                }
                mMiniLoadingDialog.dismiss();
            }

            // These callbacks only log or do nothing, so read start, stop, failure and card
            // changes leave the list and the dialog as they are.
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
            public void onSdCardStatusChange(List<SDCardBean> sdCardBeans) {
                for (SDCardBean onLineCard : sdCardBeans) {
                    Timber.i("onLineCards====" + onLineCard.getName());
                }
            }

            @Override
            public void OnFlayCallback(boolean b) {

            }
        };
        FileBrowseManager.getInstance().addFileObserver(bookFileObserver);
        // A new dialog is created for each scan. It is closed by onFileReceiver or by one of the
        // runnables the scan thread posts.
        mMiniLoadingDialog = WidgetUtils.getMiniLoadingDialog(activity);
        mMiniLoadingDialog.updateMessage(getString(R.string.loading));
        mMiniLoadingDialog.show();
        Timber.i("开启异步任务====");
        int poolSize = ThreadPoolUtil.threadPoolExecutor.getPoolSize();
        int activeCount = ThreadPoolUtil.threadPoolExecutor.getActiveCount();
        int size = ThreadPoolUtil.threadPoolExecutor.getQueue().size();
        // Only logged: idle threads are estimated as pool size minus active count, so 4 threads
        // with 3 busy log 1.
        int freeCount = poolSize - activeCount;
        Timber.i("当前空闲数量: " + freeCount);

        ThreadPoolUtil.threadPoolExecutor.execute(new Runnable() {
            // Runs on a pool thread, so it can block on sleeps and polling; every view change from
            // here is posted with runOnUiThread.
            @Override
            public void run() {
                Timber.i("执行异步中");
                Timber.i("数据读取中");
                List<SDCardBean> onLineCards = FileBrowseManager.getInstance().getOnlineDev();
                if (onLineCards.size() >= 1) {
                    for (SDCardBean sdcardbean : onLineCards) {


                        Timber.i("sdcardbean=====" + sdcardbean.getName());
                        // Only the first card named exactly "SD Card 0" is scanned; the break
                        // after its try block ends the card loop.
                        if (sdcardbean.getName().equals("SD Card 0")) {
                            dirName2 = "SD Card 0";
                            sdCardBean = sdcardbean;
                            try {
                                Folder root = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                FileBrowseManager.getInstance().setPageSize(200);
                                FileBrowseManager.getInstance().loadMore(sdcardbean);

                                // Polls until the root reports loading finished. Otherwise the
                                // root is refetched and loadMore is called again.
                                while (true) {
                                    Timber.i("sizie====" + root.isLoadFinished(true) + "size======" + root.getChildFileStructs().size());
                                    if (root.isLoadFinished(true)) {
                                        List<FileStruct> fileStructs = root.getChildFileStructs();
                                        Timber.i("fileStructs====" + fileStructs.size());
                                        // An empty root listing ends the scan at once: the empty
                                        // state is shown and the dialog is closed.
                                        if (fileStructs.size() <= 0) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    emptyImageView.setVisibility(View.VISIBLE);
                                                    emptyTextView.setVisibility(View.VISIBLE);
                                                    mMiniLoadingDialog.dismiss();
                                                }
                                            });
                                            break;
                                        }
                                        for (FileStruct data : fileStructs) {
                                            Timber.i("data====" + data.getName());
                                            // Only an entry named exactly DOWNLOAD is browsed
                                            // further. Its name and entry are recorded. Then,
                                            // while isLoadFinished(false) returns true, the thread
                                            // refetches root, calls loadMore and calls appenBrowse
                                            // for that folder, and it leaves the loop once that
                                            // check returns false.
                                            if (data.getName().equals("DOWNLOAD")) {
                                                dirName = "DOWNLOAD";
                                                downloadStruct = data;

                                                while (root.isLoadFinished(false)) {
                                                    root = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                                    FileBrowseManager.getInstance().loadMore(sdcardbean);
                                                    FileBrowseManager.getInstance().appenBrowse(data, sdcardbean);
                                                    Timber.i("在加载");
                                                }

                                                Timber.i("加载完成======");
                                            } else {

                                                // Every entry other than DOWNLOAD posts the same
                                                // rebuild of bookList from the root listing itself,
                                                // so .txt files at the card root are listed. When
                                                // the root has several such entries, the same result
                                                // is posted several times.
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        bookList.clear();
                                                        for (FileStruct fileStruct : fileStructs) {

                                                            if (fileStruct.getName().endsWith(".txt") || fileStruct.getName().endsWith(".TXT")) {
                                                                bookList.add(fileStruct);

                                                            }
                                                        }
                                                        myListAdapt.notifyDataSetChanged();
                                                        countTextView.setText(getString(R.string.all) + bookList.size());

                                                        System.out.println("list44=========" + bookList.size());
                                                        if (bookList.size() == 0) {
                                                            emptyImageView.setVisibility(View.VISIBLE);
                                                            emptyTextView.setVisibility(View.VISIBLE);

                                                        } else {
                                                            emptyImageView.setVisibility(View.GONE);
                                                            emptyTextView.setVisibility(View.GONE);
                                                        }
                                                        mMiniLoadingDialog.dismiss();
                                                    }
                                                });


                                            }

                                        }
                                        // When no DOWNLOAD entry was seen, this runnable is posted
                                        // after any rebuilds above. Posts from one background
                                        // thread run in order, so the isEmpty check here already
                                        // sees those rebuilds.
                                        if (TextUtils.isEmpty(dirName)) {
                                            Timber.i("找不到download");
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (bookList.isEmpty()) {
                                                        emptyImageView.setVisibility(View.VISIBLE);
                                                        emptyTextView.setVisibility(View.VISIBLE);
                                                    }
                                                    mMiniLoadingDialog.dismiss();
                                                }
                                            });
                                        }

                                        break;
                                    } else {
                                        // Root listing not finished yet: refetch it and request
                                        // more. When loadMore returns anything other than 16386,
                                        // the thread sleeps 2 s before the next check; on 16386 it
                                        // checks again at once.
                                        root = FileBrowseManager.getInstance().getCurrentReadFile(sdcardbean);
                                        int i = FileBrowseManager.getInstance().loadMore(sdcardbean);

                                        if (i != 16386) {
                                            Timber.i("加载文件夹" + i);
                                            Thread.sleep(2000);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                Timber.e("发生了错误:" + e.getMessage());
                                showEmptyState();
                            }

                            break;
                        }
                    }
                    // dirName2 still empty here means no card name matched.
                    if (TextUtils.isEmpty(dirName2)) {
                        Timber.i("找不到Sdcardo0");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                emptyImageView.setVisibility(View.VISIBLE);
                                emptyTextView.setVisibility(View.VISIBLE);
                                mMiniLoadingDialog.dismiss();
                            }
                        });
                    }

                    return;
                } else {
                    // No card reported: after a 3 s wait the empty state is shown. An interrupt
                    // during the wait is rethrown as RuntimeException on the pool thread, and then
                    // the empty state is not shown.
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                    showEmptyState();

                }


            }
        });
    }

    /**
     * Posts to the UI thread, so the scan thread can call it directly. It shows both empty views
     * and closes the loading dialog.
     */
    private void showEmptyState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                emptyImageView.setVisibility(View.VISIBLE);
                emptyTextView.setVisibility(View.VISIBLE);
                mMiniLoadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before rescanning, so one raise causes one rescan. cleanCache is
        // called before selectBook starts the new scan.
        if (isUpdateBook) {
            isUpdateBook = false;
            FileBrowseManager.getInstance().cleanCache();

            // Each call replaces the observer registered with FileBrowseManager.
            selectBook();
        }

    }

    @Override
    protected void onDestroy() {
        Timber.i("销毁了=====");
        super.onDestroy();
        // Clears the FileBrowseManager cache and unregisters the observer from the last selectBook
        // call, so this activity's observer is no longer registered with the shared manager.
        FileBrowseManager.getInstance().cleanCache();
        if (bookFileObserver != null) {
            FileBrowseManager.getInstance().removeFileObserver(bookFileObserver);
        }
    }
}
