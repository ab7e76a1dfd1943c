/*
 * Carries one recording status update: a state code (idle, started, working), a reason code, the
 * recording parameters, the audio bytes as either the whole clip or a single block, and a text
 * message. Every setter returns the same object, so an update can be built in one chained
 * expression. The nested Param holds the three settings that describe the audio format, and they
 * cannot change after construction.
 */
package com.priraro.livefit.jieli.audio;

/**
 * 录音状态消息
 */
public class RecordStatus {

    //录音状态
    public static final int RECORD_STATE_IDLE = 0x00; //空闲
    public static final int RECORD_STATE_START = 0x01; //开始
    public static final int RECORD_STATE_WORKING = 0x02; //工作中

    //原因
    public static final int REASON_NORMAL = 0x00;
    public static final int REASON_STOP = 0x01;

    private int state; //状态
    private int reason; //原因
    private Param recordParam;//录音参数
    private byte[] voiceData;//语音完整数据
    private byte[] voiceDataBlock; //语音数据块
    private String message;

    /**
     * A new status reads as idle with a normal reason; the param, both audio arrays and the
     * message stay null until they are set.
     */
    public RecordStatus() {
        this.state = RECORD_STATE_IDLE;
        this.reason = REASON_NORMAL;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns this for chaining, e.g. new
     * RecordStatus().setState(RECORD_STATE_START).setRecordParam(param).
     */
    public RecordStatus setState(int state) {
        this.state = state;
        return this;
    }

    public Param getRecordParam() {
        return recordParam;
    }

    public RecordStatus setRecordParam(Param recordParam) {
        this.recordParam = recordParam;
        return this;
    }

    public byte[] getVoiceDataBlock() {
        return voiceDataBlock;
    }

    /**
     * Stores the caller's array reference without copying, so later writes to that array show
     * through the getter; setVoiceData behaves the same way.
     */
    public RecordStatus setVoiceDataBlock(byte[] voiceDataBlock) {
        this.voiceDataBlock = voiceDataBlock;
        return this;
    }

    public int getReason() {
        return reason;
    }

    public RecordStatus setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public byte[] getVoiceData() {
        return voiceData;
    }

    public RecordStatus setVoiceData(byte[] voiceData) {
        this.voiceData = voiceData;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public RecordStatus setMessage(String message) {
        this.message = message;
        return this;
    }

    public static class Param {
        public static final int VAD_WAY_DEVICE = 0;//设备内部的静音检测
        public static final int VAD_WAY_SDK = 1;//SDK的静音检测

        public static final int VOICE_TYPE_PCM = 0;
        public static final int VOICE_TYPE_SPEEX = 1;
        public static final int VOICE_TYPE_OPUS = 2;

        /**
         * Rates are kept in kilohertz, so the 16 kHz constant is 16 rather than 16000.
         */
        public static final int SAMPLE_RATE_8K = 8;//8khz
        public static final int SAMPLE_RATE_16K = 16;//16khz

        private final int voiceType;//语音类型
        private final int sampleRate;//采样率
        private final int vadWay;//静音检测

        /**
         * Values are stored as given, with no check against the constants above.
         */
        public Param(int voiceType, int sampleRate, int vadWay) {
            this.voiceType = voiceType;
            this.sampleRate = sampleRate;
            this.vadWay = vadWay;
        }

        public int getVoiceType() {
            return voiceType;
        }

        public int getSampleRate() {
            return sampleRate;
        }

        public int getVadWay() {
            return vadWay;
        }

        /**
         * Gives, for example, Param{voiceType=2, sampleRate=16, vadWay=1} for Opus at 16 kHz with
         * SDK silence detection.
         */
        @Override
        public String toString() {
            return "Param{" +
                    "voiceType=" + voiceType +
                    ", sampleRate=" + sampleRate +
                    ", vadWay=" + vadWay +
                    '}';
        }
    }
}
