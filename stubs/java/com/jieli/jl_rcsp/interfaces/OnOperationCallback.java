/* Stand-in for the Jieli RCSP SDK's OnOperationCallback (com.jieli.jl_rcsp.interfaces), which can't be had here: result of an operation. */
package com.jieli.jl_rcsp.interfaces;

import com.jieli.jl_rcsp.model.base.BaseError;

public interface OnOperationCallback<T> {
    void onSuccess(T data);

    void onFailed(BaseError error);
}
