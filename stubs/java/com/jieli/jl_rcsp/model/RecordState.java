/* Stand-in for the Jieli RCSP SDK's record state (com.jieli.jl_rcsp.model), which can't be had here: state 0 idle, 1 started, 2 voice data. */
package com.jieli.jl_rcsp.model;

public class RecordState {
    public static final int RECORD_STATE_IDLE = 0;
    public static final int RECORD_STATE_START = 1;
    public static final int RECORD_STATE_WORKING = 2;

    private int state;
    private int reason;
    private String message;
    private RecordParam recordParam;
    private byte[] voiceDataBlock;
    private byte[] voiceData;

    public RecordState(int state, int reason, String message, RecordParam recordParam, byte[] voiceDataBlock, byte[] voiceData) {
        this.state = state;
        this.reason = reason;
        this.message = message;
        this.recordParam = recordParam;
        this.voiceDataBlock = voiceDataBlock;
        this.voiceData = voiceData;
    }

    public int getState() { return state; }
    public int getReason() { return reason; }
    public String getMessage() { return message; }
    public RecordParam getRecordParam() { return recordParam; }
    public byte[] getVoiceDataBlock() { return voiceDataBlock; }
    public byte[] getVoiceData() { return voiceData; }
}
