/*
 * Connects UserInfoActivity to its layout. The constructor looks up each required view by id in
 * the given root, stores it in the activity's field, and sends clicks on seven views to the single
 * target.onClick method. It also keeps its own reference to each clicked view so that unbind can
 * later detach the listeners and null every field. Bind once and unbind once: a second unbind
 * throws.
 */
package com.priraro.livefit.mvp.ui.mine;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag, because unbind sets it to null and checks it first.
   */
  private UserInfoActivity target;

  /**
   * This field and the other click fields keep the exact view that got a listener, so unbind can
   * remove it without looking the id up again.
   */
  private View headPortraitClick;

  private View nicknameClick;

  private View sexClick;

  private View heightClick;

  private View weightClick;

  private View birthdayClick;

  private View editHeadPortraitClick;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Resolves ids against the whole window's decor view, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    // The descriptive string is only used in the exception message raised when the id is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_head_portrait, "field 'iv_head_portrait' and method 'onClick'");
    target.iv_head_portrait = Utils.castView(view, R.id.iv_head_portrait, "field 'iv_head_portrait'", ImageView.class);
    headPortraitClick = view;
    // A debouncing listener drops a second click that arrives in the same burst, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_nickname, "field 'ir_nickname' and method 'onClick'");
    target.ir_nickname = Utils.castView(view, R.id.ir_nickname, "field 'ir_nickname'", ItemRelativeLayout.class);
    nicknameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_sex, "field 'ir_sex' and method 'onClick'");
    target.ir_sex = Utils.castView(view, R.id.ir_sex, "field 'ir_sex'", ItemRelativeLayout.class);
    sexClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_height, "field 'ir_height' and method 'onClick'");
    target.ir_height = Utils.castView(view, R.id.ir_height, "field 'ir_height'", ItemRelativeLayout.class);
    heightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_weight, "field 'ir_weight' and method 'onClick'");
    target.ir_weight = Utils.castView(view, R.id.ir_weight, "field 'ir_weight'", ItemRelativeLayout.class);
    weightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_birthday, "field 'ir_birthday' and method 'onClick'");
    target.ir_birthday = Utils.castView(view, R.id.ir_birthday, "field 'ir_birthday'", ItemRelativeLayout.class);
    birthdayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view gets a click handler but no activity field, so unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.tv_edit_head_portrait, "method 'onClick'");
    editHeadPortraitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against double unbinding: target becomes null on the first call, and a second call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.iv_head_portrait = null;
    target.ir_nickname = null;
    target.ir_sex = null;
    target.ir_height = null;
    target.ir_weight = null;
    target.ir_birthday = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity, so a view that
    // outlives the activity no longer keeps it reachable.
    headPortraitClick.setOnClickListener(null);
    headPortraitClick = null;
    nicknameClick.setOnClickListener(null);
    nicknameClick = null;
    sexClick.setOnClickListener(null);
    sexClick = null;
    heightClick.setOnClickListener(null);
    heightClick = null;
    weightClick.setOnClickListener(null);
    weightClick = null;
    birthdayClick.setOnClickListener(null);
    birthdayClick = null;
    editHeadPortraitClick.setOnClickListener(null);
    editHeadPortraitClick = null;
  }
}
