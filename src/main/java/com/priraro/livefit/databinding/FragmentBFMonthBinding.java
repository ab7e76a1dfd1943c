/*
 * Wraps the fragment_b_f_month layout, exposing a ScrollView root with a BarChartView, two
 * LinearLayouts and a TimeClickView. Callers reach bind either directly with an inflated view or
 * through inflate. bind checks the children in the order barChartView, baseline, layout3,
 * timeClickView, and either returns a fully populated binding or throws.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentBFMonthBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TimeClickView timeClickView;

  private FragmentBFMonthBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull LinearLayout baseline, @NonNull LinearLayout layout3,
      @NonNull TimeClickView timeClickView) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.baseline = baseline;
    this.layout3 = layout3;
    this.timeClickView = timeClickView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBFMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // This convenience overload passes no parent, so there are no container layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBFMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_b_f_month, parent, false);
    // Attaching here rather than inside inflate keeps the returned root as the inflated view
    // itself, since LayoutInflater.inflate with attach true returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBFMonthBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // Because lookups stop at the first null, a layout missing both barChartView and layout3
      // reports only barChartView.
      id = R.id.barChartView;
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      id = R.id.baseline;
      LinearLayout baseline = ViewBindings.findChildViewById(rootView, id);
      if (baseline == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      // Each field is set once here and never reassigned, so the binding reflects the views found
      // at bind time.
      return new FragmentBFMonthBinding((ScrollView) rootView, barChartView, baseline, layout3,
          timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
