/*
 * ButterKnife binding for XtDataActivity: the constructor looks up the top bar and segment control
 * by id in a source view, by default the window's decor view, and stores them in the activity's
 * fields. unbind clears those fields and can succeed only once per binding.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.view.SegmentControl;

public class XtDataActivity_ViewBinding implements Unbinder {
    private XtDataActivity target;

    public XtDataActivity_ViewBinding(XtDataActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public XtDataActivity_ViewBinding(XtDataActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if the id is absent or the view has
        // another type, so the layout must hold both views.
        target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
        target.segmentControl = Utils.findRequiredViewAsType(source, R.id.segmentControl, "field 'segmentControl'", SegmentControl.class);
    }

    @Override
    public void unbind() {
        XtDataActivity target = this.target;
        // The target is nulled below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTopBar = null;
        target.segmentControl = null;
    }
}
