/* Stand-in for the Jieli audio-decode SDK's OnStateCallback (com.jieli.jl_audio_decode.callback), which can't be had here: file decode progress. */
package com.jieli.jl_audio_decode.callback;

public interface OnStateCallback {
    void onStart();

    void onComplete(String filePath);

    void onError(int code, String message);
}
