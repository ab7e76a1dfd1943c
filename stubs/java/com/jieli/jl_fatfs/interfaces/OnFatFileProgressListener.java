/* Stand-in for the Jieli FatFs SDK's OnFatFileProgressListener (com.jieli.jl_fatfs.interfaces), which can't be had here: progress of a watch-flash file operation. */
package com.jieli.jl_fatfs.interfaces;

public interface OnFatFileProgressListener {
    void onStart(String filePath);

    void onProgress(float progress);

    void onStop(int result);
}
