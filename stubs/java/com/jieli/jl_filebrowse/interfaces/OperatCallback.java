/* Stand-in for the Jieli file-browse SDK's OperatCallback (com.jieli.jl_filebrowse.interfaces), which can't be had here: result of a storage operation. */
package com.jieli.jl_filebrowse.interfaces;

public interface OperatCallback {
    void onSuccess();

    void onError(int code);
}
