/*
 * Finds the dial customization fragment's views inside a source view, stores them in the
 * fragment's fields, and sends clicks from eleven of those views to the fragment's single onClick
 * method. Each of the eleven clickable views is also kept in a private field of this binding, so
 * unbind can detach its listener later. The four style images (iv_style1 to iv_style4) get only a
 * click listener and no fragment field. unbind is meant to run once per binding: it clears the
 * fragment's fields and the listeners, and a second call throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.ItemRelativeLayout;

public class DialCustomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and a repeated unbind detects that null.
   */
  private DialCustomFragment target;

  /**
   * These view fields each hold one clickable view so unbind can remove its listener. They are
   * needed because iv_style1 to iv_style4 have no fragment field to reach them through, and unbind
   * clears the fragment's fields before it clears the listeners.
   */
  private View view4464;

  private View view1d91;

  private View view4ea5;

  private View view2da8;

  private View view30d2;

  private View view2efe;

  private View view3951;

  private View view1ea4;

  private View view1ea5;

  private View view1ea6;

  private View view1ea7;

  @UiThread
  public DialCustomFragment_ViewBinding(final DialCustomFragment target, View source) {
    this.target = target;

    // Reused as a temporary for each clickable view: it is looked up once, cast into the fragment
    // field where there is one, remembered in a view field, and given a listener.
    View view;
    target.iv_dial_bg = Utils.findRequiredViewAsType(source, R.id.iv_dial_bg, "field 'iv_dial_bg'", ImageView.class);
    target.iv_dial_upper = Utils.findRequiredViewAsType(source, R.id.iv_dial_upper, "field 'iv_dial_upper'", ImageView.class);
    target.iv_time_above = Utils.findRequiredViewAsType(source, R.id.iv_time_above, "field 'iv_time_above'", ImageView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", ImageView.class);
    target.iv_time_below = Utils.findRequiredViewAsType(source, R.id.iv_time_below, "field 'iv_time_below'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'tv_take_photo' and method 'onClick'");
    // castView checks that the found view really is a TextView before it is assigned. A different
    // widget type under this id fails here rather than later in the fragment.
    target.tv_take_photo = Utils.castView(view, R.id.tv_take_photo, "field 'tv_take_photo'", TextView.class);
    view4464 = view;
    // Butter Knife's debouncing listener ignores a click that comes right after another one. A
    // quick double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven listeners call the same onClick, so the fragment must tell the views apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_local_picture, "field 'tv_local_picture' and method 'onClick'");
    target.tv_local_picture = Utils.castView(view, R.id.tv_local_picture, "field 'tv_local_picture'", TextView.class);
    view1d91 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list view is bound without a click handler, so it needs no view field and no listener
    // cleanup.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ir_dial_style, "field 'ir_dial_style' and method 'onClick'");
    target.ir_dial_style = Utils.castView(view, R.id.ir_dial_style, "field 'ir_dial_style'", ItemRelativeLayout.class);
    view4ea5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_time_position, "field 'ir_time_position' and method 'onClick'");
    target.ir_time_position = Utils.castView(view, R.id.ir_time_position, "field 'ir_time_position'", ItemRelativeLayout.class);
    view2da8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_time_above_content, "field 'ir_time_above_content' and method 'onClick'");
    target.ir_time_above_content = Utils.castView(view, R.id.ir_time_above_content, "field 'ir_time_above_content'", ItemRelativeLayout.class);
    view30d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ir_time_below_content, "field 'ir_time_below_content' and method 'onClick'");
    target.ir_time_below_content = Utils.castView(view, R.id.ir_time_below_content, "field 'ir_time_below_content'", ItemRelativeLayout.class);
    view2efe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_install, "field 'tv_install' and method 'onClick'");
    target.tv_install = Utils.castView(view, R.id.tv_install, "field 'tv_install'", TextView.class);
    view3951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a click target is bound here, as the description text says. The fragment holds no
    // reference to iv_style1, and this binding's field is the only one.
    view = Utils.findRequiredView(source, R.id.iv_style1, "method 'onClick'");
    view1ea4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style2, "method 'onClick'");
    view1ea5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style3, "method 'onClick'");
    view1ea6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_style4, "method 'onClick'");
    view1ea7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DialCustomFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as released before any field is touched.
    this.target = null;

    target.iv_dial_bg = null;
    target.iv_dial_upper = null;
    target.iv_time_above = null;
    target.iv_time = null;
    target.iv_time_below = null;
    target.tv_take_photo = null;
    target.tv_local_picture = null;
    target.recyclerView = null;
    target.ir_dial_style = null;
    target.ir_time_position = null;
    target.ir_time_above_content = null;
    target.ir_time_below_content = null;
    target.tv_install = null;

    // The listener is removed before the reference is dropped. The view may outlive the fragment,
    // and otherwise it would keep the anonymous listener, and through it the fragment, reachable.
    view4464.setOnClickListener(null);
    view4464 = null;
    view1d91.setOnClickListener(null);
    view1d91 = null;
    view4ea5.setOnClickListener(null);
    view4ea5 = null;
    view2da8.setOnClickListener(null);
    view2da8 = null;
    view30d2.setOnClickListener(null);
    view30d2 = null;
    view2efe.setOnClickListener(null);
    view2efe = null;
    view3951.setOnClickListener(null);
    view3951 = null;
    view1ea4.setOnClickListener(null);
    view1ea4 = null;
    view1ea5.setOnClickListener(null);
    view1ea5 = null;
    view1ea6.setOnClickListener(null);
    view1ea6 = null;
    view1ea7.setOnClickListener(null);
    view1ea7 = null;
  }
}
