/*
 * Binds JingqiData3Activity to the views with ids line1 and line2 under a root view. Each view is
 * stored as a LinearLayout in the activity's field, and its clicks go through a debouncing
 * listener to the activity's onClick. unbind reverses this exactly once, removing the listeners
 * and nulling the fields; calling it again throws IllegalStateException.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;

public class JingqiData3Activity_ViewBinding implements Unbinder {
  private JingqiData3Activity target;

  /**
   * Held so unbind can later remove the click listeners from the same views.
   */
  private View line1View;
  private View line2View;

  /**
   * Defaults the search root to the decor view, covering all of the activity's window content.
   */
  public JingqiData3Activity_ViewBinding(JingqiData3Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JingqiData3Activity_ViewBinding(final JingqiData3Activity target, View source) {
    this.target = target;

    View view;
    // Throws when line1 is missing, with the message naming the field and the handler. The cast
    // throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.line1, "field 'linearLayout1' and method 'onClick'");
    target.linearLayout1 = Utils.castView(view, R.id.line1, "field 'linearLayout1'", LinearLayout.class);
    line1View = view;
    // Rapid repeat taps are filtered before the activity's onClick is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line2, "field 'linearLayout2' and method 'onClick'");
    target.linearLayout2 = Utils.castView(view, R.id.line2, "field 'linearLayout2'", LinearLayout.class);
    line2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    JingqiData3Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the other clears is what makes a repeated unbind reach the exception
    // above.
    this.target = null;

    target.linearLayout1 = null;
    target.linearLayout2 = null;

    line1View.setOnClickListener(null);
    line1View = null;
    line2View.setOnClickListener(null);
    line2View = null;
  }
}
