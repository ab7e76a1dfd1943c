/*
 * Connects ScanDeviceActivity's bound fields and its onClick method to views in the layout. The
 * one-argument constructor binds against the window's decor view. The two-argument constructor
 * looks up each view by id, assigns it to the matching field, and installs a
 * DebouncingOnClickListener forwarding to onClick on iv_state, tv_open_location_service and
 * iv_back. unbind undoes all of this and may run only once.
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

public class ScanDeviceActivity_ViewBinding implements Unbinder {
  private ScanDeviceActivity target;

  /**
   * These view fields keep each clickable view so unbind can remove its listener.
   */
  private View ivStateView;

  private View tvOpenLocationServiceView;

  private View ivBackView;

  @UiThread
  public ScanDeviceActivity_ViewBinding(ScanDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanDeviceActivity_ViewBinding(final ScanDeviceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with the field named in the
    // message.
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_state, "field 'iv_state' and method 'onClick'");
    target.iv_state = Utils.castView(view, R.id.iv_state, "field 'iv_state'", ImageView.class);
    ivStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iv_circle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'iv_circle'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_open_location_service, "field 'tv_open_location_service' and method 'onClick'");
    target.tv_open_location_service = Utils.castView(view, R.id.tv_open_location_service, "field 'tv_open_location_service'", TextView.class);
    tvOpenLocationServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_back has only a click binding and no field, so the view is stored here alone.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    ScanDeviceActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields and removing the listeners drops the references between the
    // views and the activity.
    target.tv_state = null;
    target.iv_state = null;
    target.iv_circle = null;
    target.recyclerView = null;
    target.tv_open_location_service = null;

    ivStateView.setOnClickListener(null);
    ivStateView = null;
    tvOpenLocationServiceView.setOnClickListener(null);
    tvOpenLocationServiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
