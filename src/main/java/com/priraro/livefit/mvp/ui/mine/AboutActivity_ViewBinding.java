/*
 * Butter Knife binding for AboutActivity. The constructor looks up the top bar, the info text and
 * the two rows in the source view, stores them in the activity's fields, and routes clicks on both
 * rows to the activity's onClick through debouncing listeners. The two row views are also kept
 * here so unbind can remove their listeners after clearing the activity's fields.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131362448;

  private View view2131362483;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Without an explicit root, all lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.tv_app_info = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'tv_app_info'", TextView.class);
    View view;
    // A required lookup throws, naming the field and method in its message, when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.ir_user_agreement, "field 'ir_user_agreement' and method 'onClick'");
    target.ir_user_agreement = Utils.castView(view, R.id.ir_user_agreement, "field 'ir_user_agreement'", ItemRelativeLayout.class);
    // Kept so unbind can detach this listener once the activity's field has been nulled.
    view2131362483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_privacy_policy, "field 'ir_privacy_policy' and method 'onClick'");
    target.ir_privacy_policy = Utils.castView(view, R.id.ir_privacy_policy, "field 'ir_privacy_policy'", ItemRelativeLayout.class);
    view2131362448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.tv_app_info = null;
    target.ir_user_agreement = null;
    target.ir_privacy_policy = null;

    view2131362483.setOnClickListener(null);
    view2131362483 = null;
    view2131362448.setOnClickListener(null);
    view2131362448 = null;
  }
}
