/*
 * Connects AddContactActivity's annotated fields to views in its layout and routes taps on the
 * send button to its onClick. unbind undoes this. The one-argument constructor searches the
 * window's decor view, so setContentView must already have run.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  private View tvSendToDeviceView;

  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, and names the field in the
    // message.
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_to_device, "field 'tv_send_to_device' and method 'onClick'");
    target.tv_send_to_device = Utils.castView(view, R.id.tv_send_to_device, "field 'tv_send_to_device'", TextView.class);
    tvSendToDeviceView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap sends the contacts only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.swipeRecyclerView = null;
    target.tv_send_to_device = null;

    // The listener is removed and the view reference dropped, so the button no longer points back
    // at the activity.
    tvSendToDeviceView.setOnClickListener(null);
    tvSendToDeviceView = null;
  }
}
