/*
 * Connects BpDayFragment's view fields to an inflated layout and sends btn_bd clicks to the
 * fragment's onClick. The constructor does every lookup at once, and unbind clears the fields and
 * the listener again. Each binding may be unbound only once.
 */
package com.priraro.livefit.mvp.ui.data;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public class BpDayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private BpDayFragment target;

  /**
   * Kept only so that unbind can detach the click listener from the button.
   */
  private View btnBdView;

  public BpDayFragment_ViewBinding(final BpDayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type, naming the field in the
    // message, so the layout must contain every id used here.
    target.timeClickView = Utils.findRequiredViewAsType(source, R.id.timeClickView, "field 'timeClickView'", TimeClickView.class);
    target.lineChartView = Utils.findRequiredViewAsType(source, R.id.lineChartView, "field 'lineChartView'", BpLineChartView.class);
    target.tv_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_bp_value, "field 'tv_bp_value'", TextView.class);
    target.tv_min_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_min_bp_value, "field 'tv_min_bp_value'", TextView.class);
    target.tv_max_bp_value = Utils.findRequiredViewAsType(source, R.id.tv_max_bp_value, "field 'tv_max_bp_value'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_bd, "method 'onClick'");
    btnBdView = view;
    // The debouncing listener suppresses rapid repeat clicks before it forwards the click to the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BpDayFragment target = this.target;
    // A second unbind fails at once instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeClickView = null;
    target.lineChartView = null;
    target.tv_bp_value = null;
    target.tv_min_bp_value = null;
    target.tv_max_bp_value = null;
    target.recycler = null;

    // The listener captures the fragment, so removing it keeps the button from holding the
    // fragment after unbind.
    btnBdView.setOnClickListener(null);
    btnBdView = null;
  }
}
