/*
 * Connects ScreenSettingActivity's layout to its fields and click handler with ButterKnife's Utils
 * helpers. The constructor finds the title bar and three item rows in a source view and assigns
 * them to the activity. It also gives each row a DebouncingOnClickListener that forwards to the
 * activity's onClick. The target and the three row views are kept so unbind can null the fields
 * and detach the listeners; unbind works once.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class ScreenSettingActivity_ViewBinding implements Unbinder {
    /**
     * Unbind nulls this field, and it also marks that unbind has already run.
     */
    private ScreenSettingActivity target;

    /**
     * These rows are kept only so unbind can remove their listeners.
     */
    private View irScreenLightGradeView;
    private View irScreenLightDurationView;
    private View irUphandLightScreenView;

    /**
     * The window's decor view is used as the search root, so the activity's content view must
     * already be set.
     */
    public ScreenSettingActivity_ViewBinding(ScreenSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ScreenSettingActivity_ViewBinding(final ScreenSettingActivity target, View source) {
        this.target = target;

        // The required lookup throws with the quoted description if the id is absent or the view
        // has the wrong type, so a layout mismatch fails here rather than later.
        target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ir_screen_light_grade, "field 'ir_screen_light_grade' and method 'onClick'");
        target.ir_screen_light_grade = Utils.castView(view, R.id.ir_screen_light_grade, "field 'ir_screen_light_grade'", ItemRelativeLayout.class);
        irScreenLightGradeView = view;
        // A click is dropped while an earlier debounced click's reset is still pending, and that
        // state is shared by every DebouncingOnClickListener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three rows call the same onClick, which tells them apart by view id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_screen_light_duration, "field 'ir_screen_light_duration' and method 'onClick'");
        target.ir_screen_light_duration = Utils.castView(view, R.id.ir_screen_light_duration, "field 'ir_screen_light_duration'", ItemRelativeLayout.class);
        irScreenLightDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ir_uphand_light_screen, "field 'ir_uphand_light_screen' and method 'onClick'");
        target.ir_uphand_light_screen = Utils.castView(view, R.id.ir_uphand_light_screen, "field 'ir_uphand_light_screen'", ItemRelativeLayout.class);
        irUphandLightScreenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScreenSettingActivity target = this.target;
        // A second call throws, so each binding can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so even a repeat call that fails leaves the
        // state consistent.
        this.target = null;

        target.commonTopBar = null;
        target.ir_screen_light_grade = null;
        target.ir_screen_light_duration = null;
        target.ir_uphand_light_screen = null;

        // Removing the listeners drops each row's reference to the activity through the anonymous
        // listener.
        irScreenLightGradeView.setOnClickListener(null);
        irScreenLightGradeView = null;
        irScreenLightDurationView.setOnClickListener(null);
        irScreenLightDurationView = null;
        irUphandLightScreenView.setOnClickListener(null);
        irUphandLightScreenView = null;
    }
}
