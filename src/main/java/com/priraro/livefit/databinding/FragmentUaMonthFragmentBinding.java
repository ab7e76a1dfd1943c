/*
 * Binds the month layout, whose ScrollView root holds a BarChartView, two LinearLayouts and a
 * TimeClickView, to public final fields. inflate builds the tree and delegates to bind, which
 * checks the four ids in the order barChartView, baseline, layout3, timeClickView. bind throws on
 * the first id that is absent, and it is the only caller of the private constructor.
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

public final class FragmentUaMonthFragmentBinding implements ViewBinding {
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

  private FragmentUaMonthFragmentBinding(@NonNull ScrollView rootView,
      @NonNull BarChartView barChartView, @NonNull LinearLayout baseline,
      @NonNull LinearLayout layout3, @NonNull TimeClickView timeClickView) {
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
  public static FragmentUaMonthFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater ignores the root element's layout_ attributes, and the
    // returned view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUaMonthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the view is added exactly once.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_ua_month_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUaMonthFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new FragmentUaMonthFragmentBinding((ScrollView) rootView, barChartView, baseline,
          layout3, timeClickView);
    }
    // This is reached only after a break, so id is the first required id with no matching
    // descendant. getResourceName expands it to its full resource name, so the
    // NullPointerException message points at the layout entry. For example, a layout missing
    // baseline reports baseline, after barChartView was already found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
