/*
 * Binds the layout fragment_xt_day1, a ScrollView root whose required children are an
 * MPAndroidChart LineChart held in the field barChartView, two LinearLayouts, a TextView and a
 * TimeClickView. inflate creates the tree, and bind resolves the five ids in declaration order,
 * throwing on the first absent one. A returned object therefore never carries a missing view.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentXtDay1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds the LineChart found under R.id.barChartView.
   */
  @NonNull
  public final LineChart barChartView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TimeClickView timeClickView;

  private FragmentXtDay1Binding(@NonNull ScrollView rootView, @NonNull LineChart barChartView,
      @NonNull LinearLayout baseline, @NonNull LinearLayout layout3, @NonNull TextView textView2,
      @NonNull TimeClickView timeClickView) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.baseline = baseline;
    this.layout3 = layout3;
    this.textView2 = textView2;
    this.timeClickView = timeClickView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentXtDay1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout_ attributes from the layout
    // file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtDay1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching manually below keeps bind working on the
    // layout's own root. If the inflater attached, it would return parent instead.
    View root = inflater.inflate(R.layout.fragment_xt_day1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXtDay1Binding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup, control breaks to the throw with id still set to that view's id. For
    // example, if textView2 is absent, the message names textView2 and timeClickView is never
    // looked up.
    missingId: {
      id = R.id.barChartView;
      LineChart barChartView = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      return new FragmentXtDay1Binding((ScrollView) rootView, barChartView, baseline, layout3,
          textView2, timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
