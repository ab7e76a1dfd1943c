/* Stand-in for the Jieli RCSP SDK's OnWatchOpCallback (com.jieli.jl_rcsp.interfaces.watch), which can't be had here: result of a watch operation. */
package com.jieli.jl_rcsp.interfaces.watch;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface OnWatchOpCallback<T> {
    void onSuccess(T data);

    void onFailed(BaseError error);
}
