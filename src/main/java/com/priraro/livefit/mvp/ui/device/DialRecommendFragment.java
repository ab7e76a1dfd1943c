/*
 * Shows a catalog of watch faces for the current product and installs the chosen one on the
 * connected watch. Clicking a card's install button downloads the dial file into memory with
 * DownloadDialTask. For product ids containing "F" the bytes are written to a local file and
 * handed to the watch manager's file-system install. Other products take a command path: an
 * erase-flash command starts it, and onEventMainThread answers each EventBus event from the
 * command layer with the next command. The static CommandManager.isDrawableSending flag acts as a
 * busy lock: it is taken on click and released on failure or stop. tv_install, the clicked button,
 * receives all progress and result text.
 */
package com.priraro.livefit.mvp.ui.device;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.di.component.DaggerDialRecommendComponent;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.contract.DialRecommendContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.presenter.DialRecommendPresenter;
import com.priraro.livefit.mvp.ui.adapter.DialGridListAdapter;
import com.priraro.livefit.util.CloseUtils;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.util.UiUtil;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.utils.FatUtil;
import com.jieli.jl_rcsp.util.JL_Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DialRecommendFragment extends BaseMvpFragment<DialRecommendPresenter> implements DialRecommendContract.View {
    /**
     * Host activity, set in onAttach. Most event cases check its isCustomDial flag to tell this
     * fragment's install apart from the custom-dial flow, and a card click clears that flag.
     */
    private DialCenterActivity dialCenterActivity;
    /**
     * What code of the handler's timeout message. ERASE_FLASH_SUCCESSED removes it. If it fires,
     * the handler marks the install failed and releases the busy flag.
     */
    private static final int SEND_DIAL_TIMEOUT = 1;
    private static final String TAG = "DialRecommendFragment";
    /**
     * Downloaded dial file, written by DownloadDialTask on its background thread. sendFile2Device
     * and the SEND0X44 and START events read it, and those events dereference it, so they expect a
     * finished download.
     */
    private byte[] dialBytes;
    /**
     * Most recent download task; a new click cancels it before starting another.
     */
    private DownloadDialTask downloadDialTask;
    /**
     * Install button of the card being installed, and the target of all progress and result text.
     * It is null until the first click and can be dropped in setUserVisibleHint, so each use
     * outside the click handler and onPreExecute checks for null.
     */
    private TextView tv_install;
    /**
     * Last path segment of the download URL, set on the background thread and used as the local
     * file name in sendFile2Device.
     */
    String fileName;
    private DialGridListAdapter adapter;

    /**
     * Plain new instance; no arguments pass through a Bundle.
     */
    public static DialRecommendFragment getInstance() {
        return new DialRecommendFragment();
    }


    @Override
    public void onAttach(@NonNull Context context) {
        System.out.println("onAttach===");
        super.onAttach(context);
        // The cast requires the host to be a DialCenterActivity; any other host throws
        // ClassCastException here.
        dialCenterActivity = (DialCenterActivity) context;
    }

    @Override
    public void onResume() {
        System.out.println("onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        System.out.println("onPause");
        super.onPause();
    }

    @Override
    public void setupFragmentComponent(@Nullable AppComponent appComponent) {
        // Builds the Dagger component from the app component and this view and injects the
        // presenter. init skips loading when mPresenter is still null.
        DaggerDialRecommendComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    /**
     * The field is also assigned directly in getContentView, and the view built there carries this
     * same id.
     */
    @BindView(R.id.recyclerView22)
    ScrollView scrollView;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole page is one ScrollView built in code. A ScrollView takes a single direct
        // child, so loadDialSuccessed puts every header and row into one container.
        scrollView = new ScrollView(mContext);
        scrollView.setId(R.id.recyclerView22);


        LinearLayout.LayoutParams param4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom margin of 30 dp, converted to pixels by UiUtil.dip2px.
        param4.setMargins(0, 0, 0, UiUtil.dip2px(mContext, 30));
        scrollView.setLayoutParams(param4);


        return scrollView;
    }

    @Override
    public void init() {

        // Paired with the unregister in onDestroy; without this registration none of the device
        // events below reach the fragment.
        EventBus.getDefault().register(this);
        if (mPresenter != null) {
            // Requests the catalog for the current product id; loadDialSuccessed, the contract
            // callback, builds the page from the returned list.
            String productId = AppApplication.getInstance().productId;
            mPresenter.getDialInfos(productId);
        }


    }

    /**
     * Main-thread subscriber for device events. Each online-install step answers one event with
     * the next command, while which event follows which is decided outside this fragment. Most
     * cases do nothing while isCustomDial is set, so a custom-dial install leaves these buttons
     * alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent baseEvent) {
        Timber.i("onEventMainThread:" + baseEvent.getEventType());
        switch (baseEvent.getEventType()) {
            case MTU_UPDATE_SUCCESS:
                Timber.i("MTU设置成功");
                break;
            case ERASE_FLASH_SUCCESSED:
                Timber.i("擦除flush成功, isCustomDial:" + dialCenterActivity.isCustomDial + ", isDrawableSending:" + CommandManager.isDrawableSending);
                // Continues only for an online install still marked as sending. The timeout is
                // removed before the MTU request so the handler cannot mark a running transfer as
                // failed.
                if (!dialCenterActivity.isCustomDial && CommandManager.isDrawableSending) {
                    handler.removeMessages(SEND_DIAL_TIMEOUT);
                    CommandManager.getInstance(dialCenterActivity).sendMTUCommand(132);
                }
                break;
            case UPDATE_DIAL_PROGRESS:
                // Progress comes as an Integer percentage; any other payload type is ignored.
                if (!dialCenterActivity.isCustomDial && baseEvent.getObject() instanceof Integer) {
                    int obj = (int) baseEvent.getObject();
                    Timber.i("installing=====UPDATE_DIAL_PROGRESS:" + obj);
                    if (tv_install != null) {
                        tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), obj));
                    }
                }
                break;
            case DEVICE_CONNECT_STATE_CHANGE:
                Timber.i("DEVICE_CONNECT_STATE_CHANGE");
                // Only a disconnect, a false payload during an online install, counts as failure.
                // It releases the busy flag so another card can be clicked.
                if (!dialCenterActivity.isCustomDial && baseEvent.getObject() instanceof Boolean && !(Boolean) baseEvent.getObject() && CommandManager.isDrawableSending) {
                    CommandManager.isDrawableSending = false;
                    if (tv_install != null) {
                        Timber.i("表盘安装失败 DEVICE_CONNECT_STATE_CHANGE");
                        tv_install.setText(R.string.install_fail);
                        tv_install.setEnabled(true);
                    }
                }
                break;
            case UPDATE_DEVICE_INFO:
                // A device-info change reloads the catalog. loadDialSuccessed clears the scroll
                // view first, so the page is rebuilt rather than appended to.
                if (mPresenter != null && AppApplication.getInstance().productId != null) {
                    String productId = AppApplication.getInstance().productId;
                    mPresenter.getDialInfos(productId);
                }

                break;
            case SEND0X44:
                if (!dialCenterActivity.isCustomDial) {
                    // Sends the file length and bytes. dialBytes must already hold a finished
                    // download, or this throws NullPointerException.
                    CommandManager.getInstance(dialCenterActivity).sendStartDialCommand(dialBytes.length, dialBytes);
                }
                break;
            case START:
                Timber.i("开始表盘传输");
                if (!dialCenterActivity.isCustomDial) {
                    // Sends the data itself, with the same requirement that dialBytes is set.
                    CommandManager.getInstance(dialCenterActivity).sendDialDataCommand(dialBytes);
                }
                break;
            case UPDATE_DIAL_SUCCESSED:
                Timber.i("UPDATE_DIAL_SUCCEED");
                if (!dialCenterActivity.isCustomDial) {
                    if (tv_install != null) {
                        tv_install.setText(R.string.install_success);
                        tv_install.setEnabled(true);
                        Timber.i("发送在线表盘结束命令");
                        // After success the end command is sent and the command manager's byte
                        // total is set back to 0.
                        CommandManager.getInstance(mContext).sendEndDialCommand();
                        CommandManager.getInstance(mContext).bytetotal = 0;

                    }
                }

                break;
            case UPDATE_DIAL_FAILED:
                Timber.i("UPDATE_DIAL_FAILED");
                // Works like the disconnect case. The isDrawableSending check keeps a late failure
                // event from resetting a button after the flag was already cleared.
                if (!dialCenterActivity.isCustomDial && CommandManager.isDrawableSending) {
                    CommandManager.isDrawableSending = false;
                    if (tv_install != null) {
                        Timber.i("install_failUPDATE_DIAL_FAILED");
                        tv_install.setText(R.string.install_fail);
                        tv_install.setEnabled(true);
                    }
                }
                break;
        }
    }


    @Override
    public void loadDialSuccessed(List<DialEntry> dialEntries) {
        System.out.println("data===" + dialEntries);
        // Cards per row.
        int eachHang = 3;


        // The single child of the scroll view, holding headers and rows in page order.
        LinearLayout containner = new LinearLayout(mContext);
        containner.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params4 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params4.setMargins(0, UiUtil.dip2px(mContext, 13), 0, 0);

        // Rows come in pairs per type: 1 and 2 for type 0, 3 and 4 for type 1, and so on up to 13
        // and 14 for type 6.
        LinearLayout linearLayout1 = new LinearLayout(mContext);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout2 = new LinearLayout(mContext);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout3 = new LinearLayout(mContext);
        linearLayout3.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout4 = new LinearLayout(mContext);
        linearLayout4.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout5 = new LinearLayout(mContext);
        linearLayout5.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout6 = new LinearLayout(mContext);
        linearLayout6.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout7 = new LinearLayout(mContext);
        linearLayout7.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout8 = new LinearLayout(mContext);
        linearLayout8.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout9 = new LinearLayout(mContext);
        linearLayout9.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout10 = new LinearLayout(mContext);
        linearLayout10.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout11 = new LinearLayout(mContext);
        linearLayout11.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout12 = new LinearLayout(mContext);
        linearLayout12.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout13 = new LinearLayout(mContext);
        linearLayout13.setOrientation(LinearLayout.HORIZONTAL);

        LinearLayout linearLayout14 = new LinearLayout(mContext);
        linearLayout14.setOrientation(LinearLayout.HORIZONTAL);


        // Per-type lists, list0 for type 0 through list6 for type 6, each passed to UiUtil.getHead
        // with its section header.
        List<DialEntry> list0 = new ArrayList<>();


        List<DialEntry> list1 = new ArrayList<>();
        List<DialEntry> list2 = new ArrayList<>();
        List<DialEntry> list3 = new ArrayList<>();
        List<DialEntry> list4 = new ArrayList<>();
        List<DialEntry> list5 = new ArrayList<>();
        List<DialEntry> list6 = new ArrayList<>();

        for (DialEntry dialEntry : dialEntries) {

            LinearLayout linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            // The image box is a fixed 300 by 300 raw pixels, not dp, so its physical size changes
            // with screen density.
            LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(300, 300);
            linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(linearLayoutParams);
            // Glide loads the image into the view asynchronously.
            Glide.with(mContext).load(dialEntry.getImageUrl()).into(imageView);


            // A Button typed as TextView; this object becomes tv_install when it is clicked.
            TextView textView = new Button(mContext);
            LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textViewParams.setMargins(0, UiUtil.dip2px(mContext, 8), 0, 0);
            textViewParams.gravity = Gravity.CENTER_HORIZONTAL;
            textView.setBackgroundResource(R.drawable.xiazai_background);
            textView.setText(getString(R.string.install));
            textView.setTextColor(Color.parseColor("#33C698"));
            textView.setTextSize(12);
            textView.setLayoutParams(textViewParams);


            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top margin is 20 dp but the bottom 100 is raw pixels. A weight of 1 splits a
            // row's spare width equally among its cards.
            params1.setMargins(0, UiUtil.dip2px(mContext, 20), 0, 100);
            params1.weight = 1;

            linearLayout.setLayoutParams(params1);


            linearLayout.addView(imageView);
            linearLayout.addView(textView);


            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in order: device connected, no transfer running, then the
                    // button's current text.
                    if (!AppApplication.getInstance().isConnected) {
                        showMessage(getString(R.string.unconnect_device));
                        return;
                    }
                    System.out.println("isDrawableSending===" + CommandManager.isDrawableSending);
                    // isDrawableSending is static, so while any install runs, clicks on every card
                    // are ignored.
                    if (CommandManager.isDrawableSending) {
                        return;
                    }
                    // Claims the coming events for this fragment and binds output to the clicked
                    // button before the text check, so both happen even when the check returns.
                    dialCenterActivity.isCustomDial = false;
                    tv_install = textView;
                    // A card already showing the success text is not installed again; the
                    // comparison uses the trimmed button text.
                    if (getString(R.string.install_success).equals(tv_install.getText().toString().trim())) {
                        return;
                    } else {
                        // An entry with an empty or null download URL does nothing beyond the
                        // rebinding above.
                        if (!TextUtils.isEmpty(dialEntry.getDialUrl())) {
                            // The flag is set before the download starts, so a second click during
                            // the download is ignored.
                            CommandManager.isDrawableSending = true;
                            if (downloadDialTask != null && !downloadDialTask.isCancelled()) {
                                // cancel(true) may interrupt the running thread, and a cancelled
                                // AsyncTask gets onCancelled instead of onPostExecute.
                                downloadDialTask.cancel(true);
                            }
                            Log.e(TAG, "dialEntry.getDialUrl():" + dialEntry.getDialUrl());
                            downloadDialTask = new DownloadDialTask();
                            downloadDialTask.execute(dialEntry.getDialUrl());
                        }
                    }


                }
            });


            // An entry whose getType1 is outside 0 to 6 still gets a card built, but the card is
            // never attached.
            if (dialEntry.getType1() == 0) {
                if (linearLayout1.getChildCount() < eachHang) {
                    linearLayout1.addView(linearLayout);
                } else if (linearLayout2.getChildCount() < eachHang) {
                    linearLayout2.addView(linearLayout);
                }
                list0.add(dialEntry);
            } else if (dialEntry.getType1() == 1) {
                if (linearLayout3.getChildCount() < eachHang) {
                    linearLayout3.addView(linearLayout);
                } else if (linearLayout4.getChildCount() < eachHang) {
                    linearLayout4.addView(linearLayout);
                }
                list1.add(dialEntry);
            } else if (dialEntry.getType1() == 2) {
                if (linearLayout5.getChildCount() < eachHang) {
                    linearLayout5.addView(linearLayout);
                } else if (linearLayout6.getChildCount() < eachHang) {
                    linearLayout6.addView(linearLayout);
                }
                list2.add(dialEntry);
            } else if (dialEntry.getType1() == 3) {
                if (linearLayout7.getChildCount() < eachHang) {
                    linearLayout7.addView(linearLayout);
                } else if (linearLayout8.getChildCount() < eachHang) {
                    linearLayout8.addView(linearLayout);
                }
                list3.add(dialEntry);
            } else if (dialEntry.getType1() == 4) {
                if (linearLayout9.getChildCount() < eachHang) {
                    linearLayout9.addView(linearLayout);
                } else if (linearLayout10.getChildCount() < eachHang) {
                    linearLayout10.addView(linearLayout);
                }
                list4.add(dialEntry);
            } else if (dialEntry.getType1() == 5) {
                if (linearLayout11.getChildCount() < eachHang) {
                    linearLayout11.addView(linearLayout);
                } else if (linearLayout12.getChildCount() < eachHang) {
                    linearLayout12.addView(linearLayout);
                }
                list5.add(dialEntry);
            } else if (dialEntry.getType1() == 6) {
                if (linearLayout13.getChildCount() < eachHang) {
                    linearLayout13.addView(linearLayout);
                } else if (linearLayout14.getChildCount() < eachHang) {
                    linearLayout14.addView(linearLayout);
                }
                list6.add(dialEntry);
            }
        }


        System.out.println("list====" + list0);
        // Headers in page order, each given its section's full list. The last argument to
        // UiUtil.getHead runs 6, 0, 1, 2, 3, 4, 5 across the seven headers, which differs from the
        // type number.
        LinearLayout textViewqbrm = UiUtil.getHead(mContext, getString(R.string.Hot_recommendations), getString(R.string.more), list0, 6);
        LinearLayout textViewjyqh = UiUtil.getHead(mContext, getString(R.string.up_to_date), getString(R.string.more), list1, 0);

        LinearLayout textView = UiUtil.getHead(mContext, getString(R.string.data), getString(R.string.more), list2, 1);

        LinearLayout textViewjy = UiUtil.getHead(mContext, getString(R.string.Simplicity), getString(R.string.more), list3, 2);

        LinearLayout textViewkt = UiUtil.getHead(mContext, getString(R.string.cartoon), getString(R.string.more), list4, 3);

        LinearLayout textViewys = UiUtil.getHead(mContext, getString(R.string.colour), getString(R.string.more), list5, 4);
        LinearLayout textViewSy = UiUtil.getHead(mContext, getString(R.string.commercial_affairs), getString(R.string.more), list6, 5);

        int count = scrollView.getChildCount();
        System.out.println("count==" + count);


        // Page order is each header followed by its two rows, for types 0 through 6.
        containner.addView(textViewqbrm);
        containner.addView(linearLayout1);
        containner.addView(linearLayout2);

        containner.addView(textViewjyqh);
        containner.addView(linearLayout3);
        containner.addView(linearLayout4);

        containner.addView(textView);
        containner.addView(linearLayout5);
        containner.addView(linearLayout6);

        containner.addView(textViewjy);
        containner.addView(linearLayout7);
        containner.addView(linearLayout8);

        containner.addView(textViewkt);
        containner.addView(linearLayout9);
        containner.addView(linearLayout10);

        containner.addView(textViewys);
        containner.addView(linearLayout11);
        containner.addView(linearLayout12);

        containner.addView(textViewSy);
        containner.addView(linearLayout13);
        containner.addView(linearLayout14);


        // Removing the old child keeps the ScrollView at the single child it allows and lets a
        // reload replace the page.
        scrollView.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins are 29 dp on the sides, 32 dp on top and 20 dp at the bottom, each converted to
        // pixels.
        params.setMargins(UiUtil.dip2px(mContext, 29), UiUtil.dip2px(mContext, 32), UiUtil.dip2px(mContext, 29), UiUtil.dip2px(mContext, 20));
        containner.setLayoutParams(params);
        scrollView.addView(containner);

    }

    @Override
    public void showMessage(@NonNull String message) {
        // Single toast shown through the host activity.
        ToastUtils.showSingleToast(dialCenterActivity, message);
    }

    /**
     * Failure path shared by the download task and sendFile2Device. It releases the busy flag,
     * then shows the failure text on the bound button and enables it again.
     */
    private void showInstallFail() {
        CommandManager.isDrawableSending = false;
        if (tv_install != null) {
            tv_install.setText(R.string.install_fail);
            tv_install.setEnabled(true);
        }
    }


    @SuppressLint("HandlerLeak")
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


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending timeout messages so none reach views after destroy; unregistering stops
        // further events.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 将下载的表盘数据写入本地文件，再通过文件系统安装到设备
     */
    public void sendFile2Device() {
        try {
            Timber.i("开始发送表盘数据");
            // The target is the app's external files directory "dial_test" plus the name taken
            // from the URL. An old file of that name is deleted so the write starts empty.
            // getExternalFilesDir can return null, and the resulting exception falls to the catch
            // below.
            File file = new File(getContext().getExternalFilesDir("dial_test").getAbsoluteFile() + "/" + fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            OutputStream os = new FileOutputStream(file);//为输出流关联文件
            try {
                // Copies dialBytes in 1 KB chunks; the outer finally closes the file stream even
                // if a write throws.
                InputStream is = new ByteArrayInputStream(dialBytes);
                byte[] buff = new byte[1024];
                int len = 0;
                while ((len = is.read(buff)) != -1) {
                    os.write(buff, 0, len);//从输入流中读取数据并写到输出流中
                }
                is.close();
            } finally {
                os.close();
            }
            String mPath = file.getAbsolutePath();
            Timber.i("mPath:" + mPath + "productionId===" + AppApplication.getInstance().productId);
            Timber.i("开始安装======" + AppApplication.getInstance().watchManagerTest.getWatchManager());
            // Installation starts only when a watch manager exists and a device is connected;
            // otherwise the install is marked failed after the file is written.
            if (AppApplication.getInstance().watchManagerTest.getWatchManager() != null) {
                if (AppApplication.getInstance().watchManagerTest.getWatchManager().getConnectedDevice() != null) {
                    // The listener rounds float progress to a whole percent, so 42.6 shows as 43.
                    // onStop ends the install, and an errorCode of 0 means success.
                    AppApplication.getInstance().watchManagerTest.getWatchManager().createWatchFile(mPath, false, new OnFatFileProgressListener() {
                        @Override
                        public void onStart(String filePath) {
                            Timber.i("OnFatFileProgressListener onStart:%s", filePath);
                            JL_Log.d("Log", "OnFatFileProgressListener onStart:" + filePath);
                        }

                        @Override
                        public void onProgress(float progress) {
                            Timber.i("OnFatFileProgressListener onProgress:" + progress);
                            JL_Log.d("Log", "OnFatFileProgressListener onProgress:" + progress);
                            if (tv_install != null) {
                                int percent = Math.round(progress);
                                tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), percent));
                            }
                        }

                        @Override
                        public void onStop(int errorCode) {
                            Timber.i("OnFatFileProgressListener onStop:" + errorCode);
                            JL_Log.d("Log", "OnFatFileProgressListener onStop:" + errorCode);
                            // Every stop releases the busy flag first, whatever the code.
                            CommandManager.isDrawableSending = false;
                            String str = String.format(Locale.getDefault(), "----插入%s结束----\n结果：", "自定义背景");
                            if (0 == errorCode) {
                                Timber.e(str + "成功，路径：" + FatUtil.getFatFilePath(mPath));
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
                                // Code 20 is logged as lack of space; any other code is logged
                                // with FatUtil's message for it.
                                if (errorCode == 20) {
                                    Timber.e(str + "失败， 空间不足");
                                    CommandManager.isDrawableSending = false;
                                } else {
                                    Timber.e(str + "失败， " + errorCode + " " + FatUtil.getFatFsErrorCodeMsg(errorCode));
                                    CommandManager.isDrawableSending = false;
                                }
                            }
                        }
                    });
                } else {
                    showInstallFail();
                }
            } else {
                showInstallFail();
            }

        } catch (Exception e) {
            Timber.e("表盘安装失败：%s", e.getMessage());
            showInstallFail();
        }
    }


    /**
     * Downloads one dial file into memory. onPreExecute locks the button, doInBackground reads the
     * body, and onProgressUpdate shows the percentage and starts the install on 100. If no
     * complete download happened, onPostExecute reports failure.
     */
    public class DownloadDialTask extends AsyncTask<String, Integer, Void> {
        /**
         * Set on the background thread only once a complete body is stored; read in onPostExecute.
         */
        private boolean downloaded;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The click handler sets tv_install just before execute, so it is not null here.
            tv_install.setText(R.string.installing);
            tv_install.setEnabled(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            try {
                // count is the running byte total, and data is the 1 KB read buffer.
                int count = 0;
                int bytesRead = 0;
                byte[] data = new byte[1024];
                // Keeps the text after the last '/', so a URL ending in "a1.bin" gives "a1.bin".
                // This becomes the local file name in sendFile2Device.
                fileName = params[0].substring(params[0].lastIndexOf("/") + 1);
                URL url = new URL(params[0]);
                urlConnection = (HttpURLConnection) url.openConnection();
                // Asking for identity encoding requests an uncompressed body, so the
                // Content-Length check below compares like with like.
                urlConnection.setRequestProperty("Accept-Encoding", "identity");
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();
                // Any status other than 200 leaves downloaded false, so onPostExecute reports
                // failure.
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    //获取要下载的文件的大小
                    int filesize = urlConnection.getContentLength();
                    //连接到服务器的流
                    inputStream = urlConnection.getInputStream();
                    //存储到数组中
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    //循环取出流中的数据
                    while ((bytesRead = inputStream.read(data, 0, 1024)) != -1) {
                        // Rejects a body longer than Content-Length. With filesize 1500 and count
                        // 1024, a 1024-byte read exceeds the remaining 476, so the IOException
                        // aborts the download. A length of -1, meaning unknown, skips the check.
                        if (filesize >= 0 && bytesRead > filesize - count) {
                            throw new IOException("Received more data than Content-Length " + filesize);
                        }
                        buffer.write(data, 0, bytesRead);
                        count += bytesRead;
                        // Intermediate percentages stay below 100, so only the final publish
                        // starts the install. The long multiply avoids int overflow, since
                        // 30,000,000 bytes times 100 would pass Integer.MAX_VALUE. As an example,
                        // 1024 of 2048 bytes gives 50.
                        if (filesize > 0 && count < filesize) {
                            publishProgress((int) (100L * count / filesize));
                        }
                    }
                    // Accepts a non-empty body of exactly the stated length, or any non-empty body
                    // when the length is unknown. An empty body or a short read leaves downloaded
                    // false.
                    if (count > 0 && (filesize < 0 || count == filesize)) {
                        dialBytes = buffer.toByteArray();
                        downloaded = true;
                        publishProgress(100);
                    }
                }
                urlConnection.disconnect();
            } catch (Exception e) {
                // Download errors are logged. No 100 is published, so no install step starts and
                // onPostExecute marks the install failed.
                Timber.e("表盘下载失败：%s", e.getMessage());
            } finally {
                // Closes the input stream on every path, including after an exception.
                CloseUtils.closeIO(inputStream);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Covers network errors, a non-200 status, a length mismatch and an empty body.
            if (!downloaded) {
                showInstallFail();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (tv_install != null) {
                // Every value, 100 included, is first shown as the installing percentage.
                tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), values[0]));
            }
            if (values[0] == 100) {
                Timber.i("下载完成");
                // Keeps the busy flag set through the install phase.
                CommandManager.isDrawableSending = true;

                if (tv_install != null) {
                    tv_install.setText(R.string.installing);
                }
                Timber.i("AppApplication.getInstance().productId====" + AppApplication.getInstance().productId);
                // 产品ID含"F"的设备通过文件系统安装，其余走擦除flash后的指令传输
                if (AppApplication.getInstance().productId != null&&AppApplication.getInstance().productId.contains("F")) {
                    sendFile2Device();
                } else {
                    Timber.i("擦除flush");
                    // First command of the event-driven path; the ERASE_FLASH_SUCCESSED case above
                    // continues from there.
                    CommandManager.getInstance(dialCenterActivity).sendEraseFlashCommand(true);
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Timber.i("setUserVisibleHint===" + isVisibleToUser);
        // When the page becomes hidden, a card that does not read exactly the installing text goes
        // back to the install text and is dropped, so later events no longer touch it. A card
        // reading the installing text, or any card while a transfer runs, stays bound.
        if (!isVisibleToUser) {
            if (tv_install != null) {
                if (!CommandManager.isDrawableSending && !tv_install.getText().equals(getString(R.string.installing))){
                    tv_install.setText(R.string.install);
                    tv_install = null;
                }
            }
        }
        // The base class is told of the change only after the button state has been updated.
        super.setUserVisibleHint(isVisibleToUser);

    }
}
