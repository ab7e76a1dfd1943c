/* Stand-in for the Jieli RCSP SDK's RecordParam (com.jieli.jl_rcsp.model), which can't be had here: voice type, sample rate and silence-detection way of a recording. */
package com.jieli.jl_rcsp.model;

public class RecordParam {
    private final int voiceType;
    private final int sampleRate;
    private final int vadWay;

    public RecordParam(int voiceType, int sampleRate, int vadWay) {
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

    @Override
    public String toString() {
        return "RecordParam{voiceType=" + voiceType + ", sampleRate=" + sampleRate + ", vadWay=" + vadWay + '}';
    }
}
