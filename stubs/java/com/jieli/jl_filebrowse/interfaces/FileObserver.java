/* Stand-in for the Jieli file-browse SDK's FileObserver (com.jieli.jl_filebrowse.interfaces), which can't be had here: listing events of the watch storage, on the main thread. */
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;
import com.jieli.jl_filebrowse.bean.SDCardBean;

import java.util.List;

public interface FileObserver {
    /** The entries of the folder being read, as far as read. */
    void onFileReceiver(List<FileStruct> list);

    /** Declared by the app's SDK build; this stand-in never calls it. */
    void OnFlayCallback(boolean b);

    void onFileReadStop(boolean isEnd);

    void onFileReadStart();

    void onFileReadFailed(int reason);

    void onSdCardStatusChange(List<SDCardBean> onLineCards);
}
