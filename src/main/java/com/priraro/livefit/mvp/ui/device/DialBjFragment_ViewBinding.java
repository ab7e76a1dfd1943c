/*
 * Binds DialBjFragment's ivAdd field to the R.id.iv_add ImageView in the given view, and fails if
 * that view is missing. unbind nulls the field and throws IllegalStateException on a second call.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class DialBjFragment_ViewBinding implements Unbinder {
    private DialBjFragment target;

    public DialBjFragment_ViewBinding(DialBjFragment target, View source) {
        this.target = target;

        target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    }

    @Override
    public void unbind() {
        DialBjFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAdd = null;
    }
}
