/*
 * Shows recommended watch faces in two grids and drives installing a downloaded watch-face image
 * onto the connected device. init registers for EventBus, asks the presenter for dial info when a
 * product id is known, and fills both grids with placeholder entries whose clicks open the detail,
 * customize and more screens. DownloadDialTask fetches the file into dialBytes and, at 100%, sets
 * CommandManager.isDrawableSending, sends erase-flash and arms a 10 s timeout on handler.
 * onEventMainThread then continues the chain, erase success to MTU request to data send, with
 * progress, success and failure shown on tv_install. Each install step is skipped while the host
 * activity's isCustomDial is set.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.contract.DialRecommendContract;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.priraro.livefit.mvp.presenter.DialRecommendPresenter;
import com.priraro.livefit.mvp.ui.adapter.DialGridListAdapter1;
import com.priraro.livefit.mvp.ui.adapter.DialGridListAdapter2;
import com.priraro.livefit.util.CloseUtils;
import com.priraro.livefit.util.SpaceItemDecoration;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

public class DialRecommendFragment1 extends BaseMvpFragment<DialRecommendPresenter> implements DialRecommendContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    /**
     * Host activity, set in onAttach. Its isCustomDial flag gates the install events, and it is
     * the context for CommandManager and toasts.
     */
    private DialMarketActivity dialMarketActivity;

    private DialGridListAdapter1 adapter;
    private DialGridListAdapter2 adapter1;

    public static DialRecommendFragment1 getInstance() {
        return new DialRecommendFragment1();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching this fragment to any other activity type throws ClassCastException here.
        dialMarketActivity = (DialMarketActivity) context;
    }

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dial_recommend1, null);
    }

    @Override
    public void init() {
        // Paired with the unregister in onDestroy. Events then reach onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this);
        // Dial info is requested only when the presenter is injected and productId is known.
        // Otherwise a later UPDATE_DEVICE_INFO event makes the same request.
        if (mPresenter != null && AppApplication.getInstance().productId!=null)
        mPresenter.getDialInfos(AppApplication.getInstance().productId);
        initAdapter();
    }

    /**
     * Builds two 3-column grids of empty DialEntry placeholders. The top grid gets two entries and
     * the bottom grid gets one.
     */
    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, 50));
        adapter = new DialGridListAdapter1(getContext());
        recyclerView.setAdapter(adapter);

        List<DialEntry> dialEntries = new ArrayList<>();
        DialEntry dialEntry = new DialEntry();
        DialEntry dialEntry1 = new DialEntry();
        dialEntries.add(dialEntry);
        dialEntries.add(dialEntry1);
        adapter.setDatas(dialEntries);

        // Every item opens the same detail screen. pos is ignored and no entry data goes into the
        // Intent.
        adapter.setOnItemClickListener((v, pos) -> getActivity().startActivity(new Intent(getActivity(), DialDetailActivity.class)));

        recyclerView1.setHasFixedSize(true);
        recyclerView1.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView1.addItemDecoration(new SpaceItemDecoration(20, 20));
        adapter1 = new DialGridListAdapter2(getContext());
        recyclerView1.setAdapter(adapter1);

        List<DialEntry> dialEntries1 = new ArrayList<>();
        DialEntry dialEntry2 = new DialEntry();
        DialEntry dialEntry3 = new DialEntry();
        DialEntry dialEntry4 = new DialEntry();
        dialEntries1.add(dialEntry2);
        adapter1.setDatas(dialEntries1);

        adapter1.setOnItemClickListener((v, pos) -> getActivity().startActivity(new Intent(getActivity(), DialCustomizeActivity.class)));

        llMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), DialMoreActivity.class));
            }
        });
    }

    /**
     * Each case acts only on its own step of the install chain. Most cases check isCustomDial
     * first, so a custom-dial flow in the same activity does not drive this fragment's text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            // Erase success continues the sequence only if a send is in progress. It cancels the
            // 10 s timeout and requests MTU 132.
            case ERASE_FLASH_SUCCESSED:
                Timber.d("ERASE_FLASH_SUCCEED:" + dialMarketActivity.isCustomDial);
                if (!dialMarketActivity.isCustomDial) {
                    if (CommandManager.isDrawableSending) {
                        handler.removeMessages(SEND_DIAL_TIMEOUT);
                        CommandManager.getInstance(dialMarketActivity).sendMTUCommand(132);
                    }
                }
                break;

            // Sends the bytes that DownloadDialTask stored. This runs only while a send is
            // flagged. The timeout was already removed at erase success, so no timer guards this
            // step.
            case MTU_UPDATE_SUCCESS:
                Timber.d("MTU_UPDATE_SUCCESS");
                if (!dialMarketActivity.isCustomDial && CommandManager.isDrawableSending) {
                    CommandManager.getInstance(dialMarketActivity).sendDialDataCommand(dialBytes);
                }
                break;

            // Only an Integer payload is shown. Locale.ROOT keeps the percentage digits ASCII
            // whatever the device language.
            case UPDATE_DIAL_PROGRESS:
                if (!dialMarketActivity.isCustomDial) {
                    if (event.getObject() instanceof Integer) {
                        if (tv_install != null) {
                            tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), (Integer) event.getObject()));
                        }
                    }
                }
                break;

            case UPDATE_DIAL_SUCCESSED:
                Timber.d("UPDATE_DIAL_SUCCEED");
                if (!dialMarketActivity.isCustomDial) {
                    if (tv_install != null) {
                        tv_install.setText(R.string.install_success);
                        tv_install.setEnabled(true);
                    }
                }
                break;

            // A failure counts only while a send is flagged. Clearing the flag makes later MTU or
            // erase events for this send do nothing.
            case UPDATE_DIAL_FAILED:
                Timber.d("UPDATE_DIAL_FAILED");
                if (!dialMarketActivity.isCustomDial && CommandManager.isDrawableSending) {
                    CommandManager.isDrawableSending = false;
                    AppApplication.getInstance().getBleService();
                    if (tv_install != null) {
                        tv_install.setText(R.string.install_fail);
                        tv_install.setEnabled(true);
                    }
                }
                break;
            // Only a disconnect fails the install: the payload must be Boolean false while a send
            // is flagged. Connect events and other payload types are ignored.
            case DEVICE_CONNECT_STATE_CHANGE:
                Timber.d("DEVICE_CONNECT_STATE_CHANGE");
                if (!dialMarketActivity.isCustomDial && event.getObject() instanceof Boolean && !(Boolean) event.getObject() && CommandManager.isDrawableSending) {
                    CommandManager.isDrawableSending = false;
                    AppApplication.getInstance().getBleService();
                    if (tv_install != null) {
                        tv_install.setText(R.string.install_fail);
                        tv_install.setEnabled(true);
                    }
                }
                break;
            // Re-requests the dial list after device info changes, without checking isCustomDial.
            case UPDATE_DEVICE_INFO:
                if (mPresenter!=null && AppApplication.getInstance().productId!=null)
                mPresenter.getDialInfos(AppApplication.getInstance().productId);
                break;
        }
    }

    @Override
    public void loadDialSuccessed(List<DialEntry> list) {

    }

    private TextView tv_install;
    private DownloadDialTask downloadDialTask;
    private byte[] dialBytes;
    /**
     * One message code serves both the 10 s device timeout and immediate download failures, so
     * both end in the same failure display.
     */
    private final static int SEND_DIAL_TIMEOUT = 1;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment, so
     * handleMessage runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // no answer from the watch in time: mark the install as failed
            if (msg.what == SEND_DIAL_TIMEOUT) {
                if (tv_install != null) {
                    tv_install.setText(R.string.install_fail);
                    tv_install.setEnabled(true);
                }
                CommandManager.isDrawableSending = false;
            }
        }
    };


    /**
     * onPreExecute and onProgressUpdate run on the UI thread and doInBackground runs on a worker
     * thread. strings[0] is the URL, and the result lands in the outer dialBytes field.
     */
    public class DownloadDialTask extends AsyncTask<String, Integer, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tv_install.setText(R.string.installing);
            tv_install.setEnabled(false);
        }

        @Override
        protected Void doInBackground(String... strings) {
            InputStream is = null;
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Asks for an uncompressed body so that getContentLength reports the bytes
                // actually read, which the length check and the percentage depend on.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.setRequestMethod("GET");
                conn.connect();
                int len;
                byte[] buf = new byte[1024];
                int totalLen = 0;
                int downLen = 0;

                // A non-200 response, or a Content-Length of zero or less, produces no bytes and
                // no progress, and posts no failure message.
                if (conn.getResponseCode() == 200) {
                    totalLen = conn.getContentLength();
                    is = conn.getInputStream();
                    if (totalLen > 0) {
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        while ((len = is.read(buf, 0, buf.length)) != -1) {
                            // A body longer than the declared length aborts before writing. The
                            // IOException is reported as a failure by the catch below.
                            if (len > totalLen - downLen) {
                                throw new IOException("Response body exceeds Content-Length");
                            }
                            bos.write(buf, 0, len);
                            downLen += len;
                            // dialBytes is assigned only when exactly the declared total has
                            // arrived, for example after the twelfth 1024-byte chunk of a
                            // 12288-byte body.
                            if (downLen == totalLen) {
                                dialBytes = bos.toByteArray();
                            }
                            // The long cast avoids int overflow for bodies above about 21 MB.
                            // Example: 3072 of 12288 bytes gives 25. Because of the length check
                            // above, 100 appears only on the final chunk.
                            publishProgress((int) ((long) downLen * 100 / totalLen));
                        }
                    }
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
                handler.sendEmptyMessage(SEND_DIAL_TIMEOUT);
            } finally {
                // Runs on success and on failure alike.
                CloseUtils.closeIO(is);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            tv_install.setText(String.format(Locale.ROOT, getString(R.string.installing_d), values[0]));
            // Reached once, when the download is complete. The device sequence starts here. The 10
            // s timer is cancelled by ERASE_FLASH_SUCCESSED; if that event never comes,
            // handleMessage marks the install failed.
            if (values[0] == 100) {
                CommandManager.isDrawableSending = true;
                tv_install.setText(R.string.installing);
                CommandManager.getInstance(dialMarketActivity).sendEraseFlashCommand(true);
                handler.sendEmptyMessageDelayed(SEND_DIAL_TIMEOUT, 10 * 1000);
            }
        }

    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showSingleToast(dialMarketActivity, message);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending timeout so that handleMessage cannot touch tv_install after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }
}
