/*
 * Finds HeartKnowledgeActivity's top bar under a root view, stores it in the activity, and clears
 * it on unbind, which is allowed once only.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class HeartKnowledgeActivity_ViewBinding implements Unbinder {
  private HeartKnowledgeActivity target;

  public HeartKnowledgeActivity_ViewBinding(HeartKnowledgeActivity target) {
    // Passes the window's decor view as root, so the content view must be in place before binding
    // or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public HeartKnowledgeActivity_ViewBinding(HeartKnowledgeActivity target, View source) {
    this.target = target;

    // IllegalStateException results if the id is absent under source or the view is not a
    // CommonTopBar.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
  }

  @Override
  public void unbind() {
    HeartKnowledgeActivity target = this.target;
    // A null target means bindings were already cleared, so this second call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
  }
}
