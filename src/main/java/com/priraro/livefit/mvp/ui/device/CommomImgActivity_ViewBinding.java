/*
 * Assigns the four annotated view fields of CommomImgActivity by id and sets them back to null
 * when unbound.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;

public class CommomImgActivity_ViewBinding implements Unbinder {
  private CommomImgActivity target;

  public CommomImgActivity_ViewBinding(CommomImgActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CommomImgActivity_ViewBinding(CommomImgActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view has another type; the quoted field name
    // goes into that error.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_erweima, "field 'tvCode'", TextView.class);
    target.tv_bind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tv_bind'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommomImgActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.tvCode = null;
    target.tv_bind = null;
    target.image = null;
  }
}
