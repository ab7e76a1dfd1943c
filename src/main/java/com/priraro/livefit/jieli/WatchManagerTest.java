/*
 * Drives test flows against a connected watch: recording watch audio, decoding and playing it
 * back, and inserting dial files. initTest must run first, because it sets the config flags and
 * creates the watch manager; a record operation and an Opus decoder are built only once the watch
 * reports a successful system init. Record events from the watch are converted to RecordStatus in
 * mWatchStateCallback and routed through handleRecordEvent. A start event opens the raw file,
 * builds the AudioTrack and starts stream decoding. A working event saves each block and feeds it
 * to the decoder, whose PCM output is buffered into the AudioTrack. An idle event closes the file
 * and stops decoding.
 */
package com.priraro.livefit.jieli;

import android.app.AlertDialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.jieli.audio.RecordStatus;
import com.priraro.livefit.jieli.bean.DeviceConnectionData;
import com.priraro.livefit.jieli.config.ConfigHelper;
import com.priraro.livefit.jieli.test.ITestTask;
import com.priraro.livefit.jieli.test.LogDialog;
import com.priraro.livefit.jieli.test.fattask.FatInsertBgTask;
import com.priraro.livefit.jieli.test.fattask.FatInsertWatchTask;
import com.priraro.livefit.jieli.test.util.AppUtil;
import com.priraro.livefit.jieli.ui.upgrade.OtaState;
import com.priraro.livefit.jieli.ui.upgrade.UpgradeViewModel2;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.service.BleService;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.themvp.base.BaseMvpFragment;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.callback.OnStateCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;
import com.jieli.jl_audio_decode.opus.OpusManager;
import com.jieli.jl_fatfs.interfaces.OnFatFileProgressListener;
import com.jieli.jl_fatfs.model.FatFile;
import com.jieli.jl_rcsp.impl.RecordOpImpl;
import com.jieli.jl_rcsp.interfaces.OnOperationCallback;
import com.jieli.jl_rcsp.interfaces.rcsp.OnRcspCallback;
import com.jieli.jl_rcsp.interfaces.record.OnRecordStateCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchCallback;
import com.jieli.jl_rcsp.interfaces.watch.OnWatchOpCallback;
import com.jieli.jl_rcsp.model.RecordParam;
import com.jieli.jl_rcsp.model.base.BaseError;
import com.jieli.jl_rcsp.model.device.DeviceInfo;
import com.jieli.jl_rcsp.util.JL_Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class WatchManagerTest {
    public static final String TAG = "WatchManagerTest";
    public WatchManagerDemo watchManager;
    /**
     * Set only by onWatchSystemInit, true when its code is 0; testWatchOp refuses to run while it
     * is false.
     */
    public  boolean isSystemInit = false;//系统是否初始化,后继操作做前提。
    Context mContext;
    public WatchManagerDemo getWatchManager(){
        return this.watchManager;
    }
    /**
     * Shared singleton, so the decode and save flags read and written below are seen by every
     * other user of ConfigHelper.getInstance().
     */
    private final ConfigHelper mConfigHelper =  ConfigHelper.getInstance();
    private RecordOpImpl mRecordOp;
    private Integer recordstate1;
    private OpusManager mOpusManager;
    private AudioTrack mAudioTrack;
    private FileOutputStream mOutputStream;
    /**
     * Chunk size for AudioTrack writes; it stays 0 until playPrepare sets it to the minimum buffer
     * for 16 kHz mono 16-bit output.
     */
    private int minBufferSize = 0;
    /**
     * Holds decoded PCM not yet written to the AudioTrack. It is reset at each recording start
     * and by destroy.
     */
    private final ByteArrayOutputStream cacheBuf = new ByteArrayOutputStream();
    /**
     * Bound to the main looper, so the delayed stop in stopAudio always runs on the main thread,
     * whatever thread calls it.
     */
    private final Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * Raw Opus file written during recording; all three paths stay null until the system-init
     * callback assigns them.
     */
    private String outputFilePath;
    private String outputFilePath2;
    public String outputFilePath3;
    //获取手表端录音状态回调
    public final MutableLiveData<RecordStatus> mRecordStateMLD = new MutableLiveData<>();
    //连接设备状态变化回调
    public final MutableLiveData<DeviceConnectionData> mConnectionMLD = new MutableLiveData<>();
    /**
     * Filled with postValue, so showLog and saveFilePrepare may publish from any thread.
     */
    public final MutableLiveData<String> mLogMLD = new MutableLiveData<>();
    /**
     * handleRecordEvent runs before the status is published, so the file and player are prepared
     * before observers react; setValue must run on the main thread, so this callback relies on
     * being delivered there.
     */
    private final OnRecordStateCallback mWatchStateCallback = (device, state) -> {

        RecordStatus status = new RecordStatus()
                .setState(state.getState())
                .setReason(state.getReason())
                .setMessage(state.getMessage())
                .setVoiceDataBlock(state.getVoiceDataBlock())
                .setVoiceData(state.getVoiceData());
        // The record parameters are copied only when the library supplies them; otherwise the
        // status keeps no Param.
        if (null != state.getRecordParam()) {
            status.setRecordParam(new RecordStatus.Param(state.getRecordParam().getVoiceType(), state.getRecordParam().getSampleRate(), state.getRecordParam().getVadWay()));
        }
        handleRecordEvent(status);
         System.out.println("state===="+state.getState());
        mRecordStateMLD.setValue(status);
    };
    //连接设备状态监听
    private final OnRcspCallback mOnRcspCallback = new OnRcspCallback() {
        @Override
        public void onConnectStateChange(BluetoothDevice device, int status) {
            mConnectionMLD.setValue(new DeviceConnectionData(device, status));
        }
    };
    /**
     * Uses the looper of the thread that builds this object and only prints each message it
     * receives.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            System.out.println("msg===" + msg);
        }
    };
    /**
     * Stores the context, sets the test flags, creates a fresh watch manager and listens for its
     * system events; showAddDialog and checkInitValue dereference watchManager, so this must be
     * called before them.
     */
    public void initTest(Context context) {

        this.mContext = context;
        // This local shadows the field but holds the same singleton instance.
        ConfigHelper mConfigHelper =  ConfigHelper.getInstance();
        mConfigHelper.setSppConnectWay(false);
        mConfigHelper.setBanAutoTest(true);
        mConfigHelper.setTestWatchOp(true);
        mConfigHelper.setTestOTA(true);
        mConfigHelper.setFilterDevice(false);
        mConfigHelper.setTestFileBrowse(true);
        mConfigHelper.setTestFileTransfer(true);
        mConfigHelper.setTestSmallFileTransfer(true);
        mConfigHelper.setUseDeviceAuth(true);
        System.out.println("context===="+context);
        watchManager = new WatchManagerDemo();
        watchManager.registerOnWatchCallback(new OnWatchCallback() {
            @Override
            public void onRcspInit(BluetoothDevice device, boolean success) {
                super.onRcspInit(device, success);
            }
            @Override
            public void onMandatoryUpgrade(BluetoothDevice device) {
                super.onMandatoryUpgrade(device);
            }
            @Override
            public void onWatchSystemInit(int code) {
                super.onWatchSystemInit(code);
                Log.e(TAG, "系统初始化结果回调 onWatchSystemInit code:" + code);
                isSystemInit = code == 0;
                if(isSystemInit){
                    //系统初始化完毕后可调用的接口。

                    Log.e(TAG, "watchManager.isWatchSystemOk():"+watchManager.isWatchSystemOk());
                    
                    // Requests the device info once the watch file system is ready.
                    CommandManager.getInstance(context).getDeviceInfoCommand();
    
                    // Releases any earlier decoder so that a repeated init does not keep two
                    // alive; if the constructor throws, mOpusManager stays null and every decode
                    // method returns early.
                    if (null != mOpusManager) {
                        mOpusManager.release();
                        mOpusManager = null;
                    }
                    try {
                        mOpusManager = new OpusManager();
                    } catch (OpusException e) {
                        e.printStackTrace();
                        JL_Log.w(TAG, "OpusManager error : " + e.getMessage());
                    }
                    // Forces raw saving, so saveFilePrepare opens outputFilePath at each recording
                    // start and tran later has a file to decode.
                    mConfigHelper.setSaveRawAudioFile(true);//保存原始录音文件
                    outputFilePath = AppUtil.createFilePath(AppApplication.getInstance(), "record") + "/test.opus";//录音的测试文件名称
                    outputFilePath2 = context.getFilesDir().getPath() + "/test.pcm";
                    outputFilePath3 = context.getFilesDir().getPath() + "/test.wav";
                    // Detaches both callbacks from the old op before releasing it, so the old op
                    // cannot deliver events into the new session.
                    if (null != mRecordOp) {
                        mRecordOp.removeOnRecordStateCallback(mWatchStateCallback);
                        mRecordOp.getRcspOp().unregisterOnRcspCallback(mOnRcspCallback);
                        mRecordOp.release();
                    }
                    // The record op is bound to this watch manager, so startRecord and stopRecord
                    // only work after this init.
                    mRecordOp = new RecordOpImpl(watchManager);
                    System.out.println("mRecordOp==="+mRecordOp);
                    mRecordOp.addOnRecordStateCallback(mWatchStateCallback);
                    mRecordOp.getRcspOp().registerOnRcspCallback(mOnRcspCallback);
                }else {
                    System.out.println("系统还没初始化！！！");
                }
            }
            @Override
            public void onWatchSystemException(BluetoothDevice device, int code) {
                super.onWatchSystemException(device, code);
                Log.e(TAG, "系统异常回调, 0为正常，其他为错误码 onWatchSystemException sysStatus:" + code);
                // Any nonzero code starts a restore of the watch system files; the listener is
                // empty, so progress and result are not reported.
                if(code != 0){
                    //可处理恢复系统文件逻辑。
                    watchManager.restoreWatchSystem(new OnFatFileProgressListener() {
                        @Override
                        public void onStart(String path) {

                        }

                        @Override
                        public void onProgress(float progress) {

                        }

                        @Override
                        public void onStop(int code) {

                        }
                    });
                }
            }
        });
    }
    /**
     * Routes the OTA library's log output into the RCSP log utility under the "health" prefix; it
     * needs mContext, so initTest must have run.
     */
    private void initJiliLog(){
        JL_Log.setTagPrefix("health");
        JL_Log.configureLog(mContext, true, true);

        com.jieli.jl_bt_ota.util.JL_Log.setLog(true);
        com.jieli.jl_bt_ota.util.JL_Log.setLogOutput(s -> JL_Log.addLogOutput(s));
    }
    /**
     * Reads the watch manager from the application-wide WatchManagerTest instance, not from this
     * object, and posts the combined readiness to UpgradeViewModel2. When OTA is ready, a leftover
     * non-idle OTA state is reset to idle; that part uses setValue, so it must run on the main
     * thread.
     */
    private void checkInitValue(){
        // 使用示例：直接使用 OTA 内部的 watchManager
        boolean isInitOTA = AppApplication.isInitOTAOK && AppApplication.getInstance().watchManagerTest.watchManager.isWatchSystemOk() ;
        System.out.println("设置==="+"isInitOTA"+isInitOTA);
        UpgradeViewModel2.mOtaInitMLD.postValue(isInitOTA);
        if (isInitOTA) {
            OtaState otaState = UpgradeViewModel2.mOtaStateMLD.getValue();
            if (otaState != null && otaState.getState() != OtaState.OTA_STATE_IDLE) {
                otaState.setState(OtaState.OTA_STATE_IDLE);
                UpgradeViewModel2.mOtaStateMLD.setValue(otaState);
            }
        }
    }

    /**
     * Returns early with a log until the watch system has reported a successful init.
     */
    public void testWatchOp() {
        if (!isSystemInit) {
            System.out.println("系统还没初始化！！！");
            Log.e(TAG, "系统还没初始化！！！");
            return;
        }
        Log.e(TAG, "testWatchOp start");
       
    }

    /**
     * Dial files are kept per SDK family: an sdkType of 9 selects the "BR28" folder and any other
     * value, or no device info, selects "BR23". For example, isWatchBg true on a type-9 device
     * lists the watch_bg/BR28 folder.
     */
    public void showAddDialog(BaseMvpFragment fragment, boolean isWatchBg) {
        String sdkName = "BR23";//根据设备SDK不同，需要分开管理文件
        DeviceInfo deviceInfo = watchManager.getDeviceInfo();
        if (null != deviceInfo &&
                deviceInfo.getSdkType() == 9) {
            sdkName = "BR28";
        }
        String filePath = AppUtil.createFilePath(mContext, (isWatchBg ? "watch_bg" : "watch"), sdkName);
        String[] files = new File(filePath).list();
        new AlertDialog.Builder(mContext)
                .setTitle("选择")
                .setItems(files, (dialog, which) -> {
                    String path = filePath + File.separator + files[which];
                    ITestTask fatTask;
                    if(isWatchBg){
                        fatTask = new FatInsertBgTask(watchManager, path);
                    }else {
                        fatTask = new FatInsertWatchTask(watchManager, path);
                    }
                    // Dismissing the log dialog stops the running insert task.
                    LogDialog logDialog = new LogDialog(v -> fatTask.stopTest());

                    fatTask.setOnTestLogCallback(logDialog);
                    // Runs when the task ends: the dialog becomes cancelable and a result code of
                    // 0 means the insert succeeded.
                    fatTask.setINextTask(result -> {
                        logDialog.setCancelable(true);
                         if(result.code == 0){
                             //插入成功，可加载出新插入 的表盘。
                            ToastUtil.showToastShort("插入成功");

                             // Reloads the dial list after a successful insert; both callbacks are
                             // empty, so the result is not used here.
                             watchManager.listWatchList(new OnWatchOpCallback<ArrayList<FatFile>>() {
                                     @Override
                                     public void onSuccess(ArrayList<FatFile> data) {

                                     }

                                 @Override
                                 public void onFailed(BaseError error) {

                                 }


                             });

                         }else{
                             ToastUtil.showToastShort("插入失败");
                         }
                    });
                    // The dialog is shown before startTest, so it is already attached when the
                    // task starts logging.
                    logDialog.show(fragment.getParentFragmentManager(), dialog.getClass().getCanonicalName());
                    fatTask.startTest();
                })
                .create()
                .show();
    }


    /**
     * Keeps files whose names start with exactly "watch" or "WATCH"; a mixed-case name such as
     * "Watch1" is dropped. A null or empty input yields a new empty list, and the input is never
     * modified.
     */
    private ArrayList<FatFile> filterWatchFiles(ArrayList<FatFile> data) {
        if(null == data || data.isEmpty()){
            return new ArrayList<>();
        }
        ArrayList<FatFile> watchList = new ArrayList<>();
        for (FatFile file : data) {
            if (file.getName().startsWith("watch") ||
                    file.getName().startsWith("WATCH")) {
                watchList.add(file);
            }
        }
        return watchList;
    }




    /**
     * The record op is detached first so that no later event can reopen the file or write audio
     * during teardown. When this runs on the main thread, the stop posted by stopAudio(0) executes
     * after mAudioTrack has been set to null below, so it neither stops the track nor starts a
     * file decode.
     */
    public void destroy() {
        if (null != mRecordOp) {
            mRecordOp.removeOnRecordStateCallback(mWatchStateCallback);
            mRecordOp.getRcspOp().unregisterOnRcspCallback(mOnRcspCallback);
            mRecordOp.release();
            mRecordOp = null;
        }
        cacheBuf.reset();
        closeFileStream();
        stopAudio(0);
        if (null != mAudioTrack) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
        if (null != mOpusManager) {
            mOpusManager.release();
            mOpusManager = null;
        }
    }
    /**
     * Any state other than idle, including start, counts as recording; with no record op it is
     * false.
     */
    public boolean isRecording() {
        return mRecordOp != null && mRecordOp.getRecordState().getState() != RecordStatus.RECORD_STATE_IDLE;
    }

    /**
     * Asks the watch for Opus audio at 16 kHz with SDK-side voice detection. The callbacks only
     * log; the actual start arrives later through mWatchStateCallback as a start event.
     */
    public void startRecord(){
        RecordParam recordParam = new RecordParam( RecordStatus.Param.VOICE_TYPE_OPUS, RecordStatus.Param.SAMPLE_RATE_16K,RecordStatus.Param.VAD_WAY_SDK);
        System.out.println("BleService.myDevice==="+BleService.myDevice);
        System.out.println("recordParam==="+recordParam);
        System.out.println("mRecordOp==="+mRecordOp);
        if (null == mRecordOp) return;
        JL_Log.d(TAG, "[startRecord] >>>> " + recordParam);
        mRecordOp.startRecord(BleService.myDevice, recordParam, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                JL_Log.d(TAG, "[startRecord][onSuccess] >>>> " + data);
            }

            @Override
            public void onFailed(BaseError error) {
                JL_Log.w(TAG, "[startRecord][onFailed] >>>> " + error);
            }
        });
    }
    /**
     * The reason is passed unchanged to the watch; nothing happens before a record op exists.
     */
    public void stopRecord(int reason) {
        if (null == mRecordOp) return;
        JL_Log.d(TAG, "[stopRecord] >>>> " + reason);
        mRecordOp.stopRecord(BleService.myDevice, reason, new OnOperationCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                JL_Log.d(TAG, "[stopRecord][onSuccess] >>>> " + data);
            }

            @Override
            public void onFailed(BaseError error) {
                JL_Log.w(TAG, "[stopRecord][onFailed] >>>> " + error);
            }
        });
    }

    /**
     * Returns null until the watch system has initialised.
     */
    public String getOutputFilePath(){
        return outputFilePath;
    }

    public boolean isDecodeAudioData() {
        return mConfigHelper.isDecodeAudioData();
    }
    public void setDecodeAudioData(boolean isDecode) {
        mConfigHelper.setDecodeAudioData(isDecode);
    }

    public boolean isSaveRawAudioFile() {
        return mConfigHelper.isSaveRawAudioFile();
    }
    public void setSaveRawAudioFile(boolean isSave) {
        mConfigHelper.setSaveRawAudioFile(isSave);
    }

    private boolean isUseWatchSDK() {
        return mConfigHelper.useWatchSDK();
    }

    /**
     * Writes to the debug log and also publishes the text to mLogMLD for any observer.
     */
    private void showLog(String log) {
        JL_Log.d(TAG, "[showLog] >>> " + log);
        mLogMLD.postValue(log);
    }

    /**
     * Decoder events drive playback: onStart begins playback, each decoded PCM chunk goes to
     * writeAudioData, completion stops after 1000 ms so queued audio can finish, and an error
     * stops at once.
     */
    private void startDecodeStream() {
        if (null == mOpusManager) return;
        mOpusManager.startDecodeStream(new OnDecodeStreamCallback() {
            @Override
            public void onDecodeStream(byte[] bytes) {
                showLog(String.format(Locale.getDefault(), "解码数据长度: %d", bytes.length));
                writeAudioData(bytes);
            }

            @Override
            public void onStart() {
                showLog("开始编码--------->>>");
                playAudio();
            }

            @Override
            public void onComplete(String filePath) {
                showLog("编码完成<<<---------");
                stopAudio(1000);
            }

            @Override
            public void onError(int code, String errorMessage) {
                showLog("编码异常: " + code + ", " + errorMessage);
                stopAudio(0);
            }
        });
    }
    /**
     * Blocks are passed on only while a decode stream is active, so data that arrives before start
     * or after stop is dropped; each block is also logged as hex.
     */
    private void putDecodeData(byte[] audioData) {
        if (null == mOpusManager) return;
        if (mOpusManager.isDecodeStream()) {
            showLog("[writeAudioStream]--------->>>" + ConvertUtils.bytes2HexString(audioData));
            mOpusManager.writeAudioStream(audioData);
        }
    }
    /**
     * Does nothing when no decoder exists or no stream is running, so it is safe to call on every
     * idle event.
     */
    public void stopDecodeStream() {
        if (null == mOpusManager) return;
        if (mOpusManager.isDecodeStream()) {
            mOpusManager.stopDecodeStream();
        }
    }

    // 录音状态: 0 停止, 1 开始, 2 数据
    private void handleRecordEvent(RecordStatus status) {
        JL_Log.d(TAG, "[handleRecordEvent] >>> " + status);
        switch (status.getState()) {
            case RecordStatus.RECORD_STATE_START: {
                saveFilePrepare();
                playPrepare(status.getRecordParam());
                startDecodeStream();
            }
            break;
            case RecordStatus.RECORD_STATE_IDLE: {
                closeFileStream();
                stopDecodeStream();
            }
            break;
            case RecordStatus.RECORD_STATE_WORKING: {
                byte[] data = status.getVoiceDataBlock();
                saveData(data);
                putDecodeData(data);
            }
            break;
        }
    }
    /**
     * Output is fixed at 16000 Hz mono 16-bit whatever the param says. Any previous track and its
     * pending PCM are discarded first.
     */
    private void playPrepare(RecordStatus.Param param) {
        cacheBuf.reset();
        if (null != mAudioTrack) {
            mAudioTrack.release();
            mAudioTrack = null;
        }
        int minimumBufferSize = AudioTrack.getMinBufferSize(16000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        minBufferSize = minimumBufferSize;
        AudioAttributes attributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build();
        AudioFormat format = new AudioFormat.Builder()
                .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                .setSampleRate(16000)
                .build();
        JL_Log.w("zzc_record", "minBufferSize >> " + minimumBufferSize);
        mAudioTrack = new AudioTrack(attributes, format, minimumBufferSize, AudioTrack.MODE_STREAM, AudioManager.AUDIO_SESSION_ID_GENERATE);
    }
    /**
     * Playback starts only on a track that initialised successfully.
     */
    private void playAudio() {
        if (null != mAudioTrack && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            mAudioTrack.play();
        }
    }
    /**
     * PCM is gathered until at least minBufferSize bytes exist, and then exactly one minBufferSize
     * chunk is written while the rest is kept. For example, with minBufferSize 1280, a cache of
     * 1000 plus 600 new bytes writes 1280 and keeps 320. A single 3000-byte input writes 1280 and
     * keeps 1720, which is flushed on the next call.
     */
    private void writeAudioData(byte[] data) {
        if (null == data || data.length == 0) return;
        if (null == mAudioTrack || mAudioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            return;
        }
        try {
            cacheBuf.write(data);
            if (cacheBuf.size() >= minBufferSize) {
                byte[] all = cacheBuf.toByteArray();
                byte[] aData = new byte[minBufferSize];
                byte[] bData = new byte[all.length - minBufferSize];
                System.arraycopy(all, 0, aData, 0, aData.length);
                if (bData.length > 0) {
                    System.arraycopy(all, aData.length, bData, 0, bData.length);
                }
                // The cache is refilled with only the remainder before the write, so the same
                // bytes are never written twice.
                cacheBuf.reset();
                if (bData.length > 0) {
                    try {
                        cacheBuf.write(bData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mAudioTrack.write(aData, 0, aData.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Captures the current track so the delayed task acts only if that same track is still
     * current; a stop left over from an earlier recording cannot halt a track that playPrepare has
     * since replaced. After stopping, tran decodes the saved raw file. Cached PCM below the chunk
     * size is not played.
     */
    private void stopAudio(long delayMillis) {
        final AudioTrack track = mAudioTrack;
        mUIHandler.postDelayed(() -> {
            if (null != mAudioTrack && track == mAudioTrack && mAudioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                mAudioTrack.stop();
                tran();
            }
        }, delayMillis);
    }
    /**
     * Runs only when raw saving is enabled; any earlier stream is closed, and the file is opened
     * fresh, replacing its old contents. If opening fails, mOutputStream stays null and saveData
     * writes nothing.
     */
    private void saveFilePrepare() {
        if (!isSaveRawAudioFile()) return;
        closeFileStream();
        {
            try {
                mOutputStream = new FileOutputStream(outputFilePath);
                mLogMLD.postValue(String.format(Locale.getDefault(), "创建打印文件成功: %s", outputFilePath));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Silently skips data when no file is open, for example when raw saving is disabled.
     */
    private void saveData(byte[] data) {
        if (null != mOutputStream) {
            try {
                mOutputStream.write(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The field is cleared even if close throws, so repeated calls and later saveData calls do
     * nothing.
     */
    private void closeFileStream() {
        if (null != mOutputStream) {
            try {
                mOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mOutputStream = null;
        }
    }

    /**
     * Decodes the raw recording at outputFilePath into PCM at outputFilePath2 with the current
     * decoder.
     */
    public void tran (){
        decodeOpusFile(mOpusManager, outputFilePath, outputFilePath2);
    }
    /**
     * The external-cache paths are built only for the log line; decodeFile receives inName and
     * outName exactly as given. All callbacks only log.
     */
    private void decodeOpusFile(OpusManager opusManager, String inName, String outName) {
        String inFilePath = AppApplication.getInstance().getExternalCacheDir().getPath() + "/" + inName;
        String outFilePath = AppApplication.getInstance().getExternalCacheDir().getPath() + "/" + outName;
        Log.i("zzc", "-decodeOpusFile- inFilePath : " + inFilePath + "outFilePath : " + outFilePath);
        System.out.println("in===="+inName);
        System.out.println("out==="+outName);
        opusManager.decodeFile(inName, outName, new OnStateCallback() {
            @Override
            public void onStart() {
                Log.d("zzc", "解码开始>>> stream");
            }

            @Override
            public void onComplete(String filePath) {
                Log.d("zzc", "解码成功>>> " + filePath);
                System.out.println("开始转换wav"+outputFilePath3);
                System.out.println("释放资源");
            }

            @Override
            public void onError(int errCode, String errorInfo) {
                Log.e("zzc", "解码错误>>> " + errCode + ", " + errorInfo);
            }
        });
    }
    /**
     * Removes any existing WAV at outputFilePath3, so that path is free for a new file.
     */
    void tran2 (){
        System.out.println("开始pcm转wav");
        File oldWavFile = new File(outputFilePath3);
        if(oldWavFile.exists()){
            oldWavFile.delete();
        }

    }

    public void initWatchManager() {
    }

}
