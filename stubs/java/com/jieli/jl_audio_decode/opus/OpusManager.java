/* Stand-in for the Jieli audio-decode SDK's OpusManager (com.jieli.jl_audio_decode.opus), which can't be had here. No Opus decoder is
 * available in this build, so it decodes nothing: a stream reports an error at its first data and ends, a file decode reports an error. */
package com.jieli.jl_audio_decode.opus;

import com.jieli.jl_audio_decode.callback.OnDecodeStreamCallback;
import com.jieli.jl_audio_decode.callback.OnStateCallback;
import com.jieli.jl_audio_decode.exceptions.OpusException;

import java.io.File;

public class OpusManager {
    public static final int ERR_NO_DECODER = 1;
    public static final int ERR_NO_FILE = 2;
    private static final String NO_DECODER = "no Opus decoder in this build";

    private OnDecodeStreamCallback mStreamCallback;
    private boolean isReleased;

    public OpusManager() throws OpusException {
    }

    public void startDecodeStream(OnDecodeStreamCallback callback) {
        if (isReleased || callback == null) return;
        mStreamCallback = callback;
        callback.onStart();
    }

    public boolean isDecodeStream() {
        return mStreamCallback != null;
    }

    public void writeAudioStream(byte[] data) {
        OnDecodeStreamCallback cb = mStreamCallback;
        if (cb == null) return;
        mStreamCallback = null;
        cb.onError(ERR_NO_DECODER, NO_DECODER);
    }

    public void stopDecodeStream() {
        OnDecodeStreamCallback cb = mStreamCallback;
        mStreamCallback = null;
        if (cb != null) cb.onComplete(null);
    }

    public void decodeFile(String inPath, String outPath, OnStateCallback callback) {
        if (callback == null) return;
        callback.onStart();
        if (inPath == null || !new File(inPath).isFile()) {
            callback.onError(ERR_NO_FILE, "no such file: " + inPath);
        } else {
            callback.onError(ERR_NO_DECODER, NO_DECODER);
        }
    }

    public void release() {
        isReleased = true;
        mStreamCallback = null;
    }
}
