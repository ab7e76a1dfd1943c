/*
 * Binds the week layout's ScrollView root and four required children (a BarChartView, two
 * LinearLayouts and a TimeClickView) into one object with public final fields. Callers either
 * inflate the layout here or pass an already inflated tree to bind. Both paths end in bind's
 * ordered lookups, so a missing view always surfaces there.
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

public final class FragmentUaWeekBinding implements ViewBinding {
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

  private FragmentUaWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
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
    // Returns the same ScrollView instance that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentUaWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUaWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ua_week, parent, false);
    // The inflater was told not to attach, so this is the only place the root joins parent. A null
    // parent with attachToParent true throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUaWeekBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so when one returns null and breaks out, id
    // names exactly that view for the message built below.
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

      // Construction happens only once all four lookups have succeeded; the cast still requires
      // the root itself to be a ScrollView.
      return new FragmentUaWeekBinding((ScrollView) rootView, barChartView, baseline, layout3,
          timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
