/* Stand-in for the Jieli file-browse SDK's DeleteCallback (com.jieli.jl_filebrowse.interfaces), which can't be had here: per-file delete results. */
package com.jieli.jl_filebrowse.interfaces;

import com.jieli.jl_filebrowse.bean.FileStruct;

public interface DeleteCallback {
    void onSuccess(FileStruct file);

    void onError(int code, FileStruct file);

    void onFinish();
}
