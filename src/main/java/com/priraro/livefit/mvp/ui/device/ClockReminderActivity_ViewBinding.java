/*
 * Connects ClockReminderActivity to its views by looking up the top bar, the swipe list and the
 * add-clock image by id under a root view and storing them in the activity's fields. Taps on the
 * image are forwarded to the activity's onClick. unbind clears the fields and detaches the
 * listener, and it may run only once per binding.
 */
package com.priraro.livefit.mvp.ui.device;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class ClockReminderActivity_ViewBinding implements Unbinder {
  private ClockReminderActivity target;

  /**
   * Kept apart from the activity's iv_add_clock field so that unbind can still detach the click
   * listener after that field is cleared.
   */
  private View ivAddClockView;

  @UiThread
  public ClockReminderActivity_ViewBinding(ClockReminderActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClockReminderActivity_ViewBinding(final ClockReminderActivity target, View source) {
    this.target = target;

    View view;
    target.commonTopBar = Utils.findRequiredViewAsType(source, R.id.common_topbar, "field 'commonTopBar'", CommonTopBar.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.swipeRecyclerView, "field 'swipeRecyclerView'", SwipeRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_clock, "field 'iv_add_clock' and method 'onClick'");
    target.iv_add_clock = Utils.castView(view, R.id.iv_add_clock, "field 'iv_add_clock'", ImageView.class);
    ivAddClockView = view;
    // Taps go through ButterKnife's debouncing listener, which filters out rapid repeat clicks
    // before onClick runs.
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
    ClockReminderActivity target = this.target;
    // A second call throws, because the first call already set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonTopBar = null;
    target.swipeRecyclerView = null;
    target.iv_add_clock = null;

    ivAddClockView.setOnClickListener(null);
    ivAddClockView = null;
  }
}
