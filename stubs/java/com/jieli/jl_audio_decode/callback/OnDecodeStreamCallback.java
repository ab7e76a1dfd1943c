/* Stand-in for the Jieli audio-decode SDK's OnDecodeStreamCallback (com.jieli.jl_audio_decode.callback), which can't be had here: stream decode events. */
package com.jieli.jl_audio_decode.callback;

public interface OnDecodeStreamCallback {
    void onDecodeStream(byte[] pcm);

    void onStart();

    void onComplete(String filePath);

    void onError(int code, String message);
}
