/*
 * Runs a one-minute ECG recording session and hands its result to the report screen. A click on
 * the measure button tells the device to start streaming through CommandManager, starts the
 * surface view's drawing thread, configures and starts the DSP proxy, and starts a one-second
 * timer. On the UI thread, each receiveEcgInfo callback updates the heart-rate text and pushes one
 * draw value into the surface view. On the 61st tick the proxy builds an HRV report, which is
 * passed to EcgReportActivity before this activity finishes. onStop tears the session down, and
 * onRestart starts a fresh one from zero if a measurement had begun.
 */
package com.priraro.livefit.mvp.ui.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvavan.ndk.EcgInfo;
import com.jalvavan.ndk.Report;
import com.jalvavan.proxy.cb.EcgCallBackInterface;
import com.jalvavan.proxy.util.EcgFilterDataUtil;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.mvp.presenter.MainPresenter;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.MyData;
import com.priraro.livefit.widget.view.MyEcgSurfaceView;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EcgRecordingActivity extends BaseActivity implements View.OnClickListener, MainPresenter.ECGCallback, EcgCallBackInterface {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.tv_measuring2)
    Button tv_measuring;

    @BindView(R.id.pb_measuring)
    ProgressBar pb_measuring;

    @BindView(R.id.tv_heart_rate)
    TextView tv_heart_rate;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.mydata)
    MyData myData;

    @BindView(R.id.ecg_measure_heart_view)
    MyEcgSurfaceView ecg_measure_heart_view;

    /**
     * Null whenever no session is running; onStop relies on that to decide whether the device must
     * be told to stop streaming.
     */
    private Timer timer = null;

    /**
     * Seconds elapsed, changed only on the UI thread; onRestart also reads a value above zero as
     * "a measurement was started before the stop".
     */
    private int time = 0;

    private List<Float> allDatas = new ArrayList<>();

    private CommandManager commandManager;
    private MainPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_recording);
        commandManager = CommandManager.getInstance(this);
        mainPresenter = MainPresenter.getInstance();
        // Both callbacks are registered here. onStop clears the presenter one and onRestart
        // registers it again; onDestroy clears the proxy one.
        mainPresenter.addECGCallback(this);
        AppApplication.getInstance().ecgDspProxy.setEcgCallBack(this);
    }

    @Override
    protected void initTopbar() {
        super.initTopbar();
        commonTopBar.setTitleColor(Color.WHITE);
        commonTopBar.setBackground(Color.parseColor("#2CEEB2"));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
    }

    @Override
    @OnClick({R.id.tv_measuring2})
    public void onClick(View v) {
        switch (v.getId()) {
            // The button is disabled and greyed so a second click cannot start another session on
            // top of the running one; the device switch is sent before the view, the DSP and the
            // timer start.
            case R.id.tv_measuring2://开始测量
                commandManager.sendECGSwitch(true);
                tv_measuring.setClickable(false);
                tv_measuring.setBackgroundResource(R.drawable.btu6);
                tv_measuring.setTextColor(Color.parseColor("#DDDDDD"));
                startMeasure();
                startTimer();
                break;
        }
    }

    /**
     * The task starts with no delay and repeats every 1000 ms, so the first tick runs at once and
     * sets time to 1. Timer runs on its own background thread, so each tick posts its work to the
     * UI thread, where time and the views are touched.
     */
    private void startTimer() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    time++;
                    // The 61st tick comes about 60 s after the first one; the progress bar and
                    // text are still updated on that tick, and minText shows "01:00" for it.
                    if (time == 61) {
                        onIntent();
                    }
                    pb_measuring.setProgress(time);
                    tv_time.setText(minText(time));
                });
            }
        }, 0, 1000);
    }

    private void endTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Formats seconds as mm:ss, for example 7 gives "00:07" and 42 gives "00:42"; any value above
     * 59 returns "01:00", so ticks 60 and 61 both read "01:00".
     */
    private String minText(int time) {
        if(time>59){
            return "01:00";
        }
        return time > 9 ? "00:" + time : "00:0" + time;
    }

    /**
     * The DSP gets the surface view's window height before startDSP; sample rate and gain are set
     * after startDSP and before start.
     */
    private void startMeasure() {
        ecg_measure_heart_view.startThread();
        AppApplication.getInstance().ecgDspProxy.setWindowHeight(ecg_measure_heart_view.getWHeight());
        AppApplication.getInstance().ecgDspProxy.startDSP();
        AppApplication.getInstance().ecgDspProxy.setSampleRate(102);
        AppApplication.getInstance().ecgDspProxy.setGain(13);
        AppApplication.getInstance().ecgDspProxy.start();

    }

    @Override
    public void onECG(List<Integer> ecgDatas) {
        runOnUiThread(() -> {
            for (int i = 0; i < ecgDatas.size(); i++) {
                int curNewHr = ecgDatas.get(i);
            }
        });

    }
    /**
     * The report travels as the "key_report" extra, which is the key EcgReportActivity reads;
     * finish removes this screen so Back does not return to a completed recording.
     */
    private void onIntent() {

        Report report = AppApplication.getInstance().ecgDspProxy.createHRVReport();
        Intent intent = new Intent(this, EcgReportActivity.class);
        intent.putExtra("key_report", report);
        startActivity(intent);
        finish();
    }

    /**
     * The timer check has to run before endTimer, because endTimer sets the field to null.
     * Clearing the presenter callback stops ECG callbacks while the screen is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            commandManager.sendECGSwitch(false);
        }
        endTimer();
        mainPresenter.addECGCallback(null);
        ecg_measure_heart_view.stopThread();
        AppApplication.getInstance().ecgDspProxy.stopDSP();
    }

    /**
     * Only a session that had started is resumed, counting again from zero; if nothing had
     * started, time is 0 and the user starts it with the button.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (time > 0) {
            time = 0;
            mainPresenter.addECGCallback(this);
            commandManager.sendECGSwitch(true);
            startMeasure();
            startTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // setEcgCallBack refuses null, so the binding is cleared where it is held.
        EcgFilterDataUtil.getInstance().setFilterCallBack(null);
        super.onDestroy();
    }

    /**
     * The remaining EcgCallBackInterface methods have empty bodies, and the ones that return int
     * return 0.
     */
    @Override
    public void startECG() {

    }

    @Override
    public void endEcg() {

    }

    @Override
    public void receiveBigeminyCount(int i) {

    }

    @Override
    public void receiveTrigeminyCount(int i) {

    }

    @Override
    public int receiveVPBcount(int i) {
        return 0;
    }

    @Override
    public int receiveBradycardiaCount(int i) {
        return 0;
    }

    @Override
    public void receiveLongRRInterval(float v) {

    }

    @Override
    public void receiveRRInterval(float v) {

    }

    @Override
    public int receiveSAblockCount(int i) {
        return 0;
    }

    @Override
    public void receiveVFCount(int i) {

    }

    @Override
    public int receiveVTCount(int i) {
        return 0;
    }

    /**
     * Work runs on the UI thread because the views are touched. For example, a heart rate of 72
     * shows "72BPM", and the proxy turns baseFilterData into the single value drawn next by the
     * surface view.
     */
    @Override
    public void receiveEcgInfo(EcgInfo ecgInfo) {
        runOnUiThread(() ->{


            tv_heart_rate.setText(ecgInfo.heartRate + "BPM");
            double ecgdata = AppApplication.getInstance().ecgDspProxy.getDrawData(ecgInfo.baseFilterData);
            Log.d("",  "receiveEcgInfo: " + ecgInfo.heartRate + "\tecgdata:" + ecgdata + "\tbaseFilterData:"+ecgInfo.baseFilterData);
            ecg_measure_heart_view.setData(ecgdata);
        });
    }
}
