/*
 * Butterknife binding for MingpianActivity. It looks up the top bar into its field and gives the
 * three rows debounced click listeners that forward to onClick. unbind undoes this exactly once.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class MingpianActivity_ViewBinding implements Unbinder {
    private MingpianActivity target;

    private View llWeixinView;
    private View llQqView;
    private View llWhatsappView;

    public MingpianActivity_ViewBinding(MingpianActivity target) {
        // With no view given, the window's decor view is the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    public MingpianActivity_ViewBinding(final MingpianActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing. The description string names the field or
        // method that needed it.
        target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
        view = Utils.findRequiredView(source, R.id.ll_weixin, "method 'onClick'");
        llWeixinView = view;
        // A debounced listener drops repeated clicks that come in quick succession before calling
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_qq, "method 'onClick'");
        llQqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_whatsapp, "method 'onClick'");
        llWhatsappView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MingpianActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonTopBar = null;

        // Clearing the listeners and dropping the view references lets the views and the activity
        // be released.
        llWeixinView.setOnClickListener(null);
        llWeixinView = null;
        llQqView.setOnClickListener(null);
        llQqView = null;
        llWhatsappView.setOnClickListener(null);
        llWhatsappView = null;
    }
}
