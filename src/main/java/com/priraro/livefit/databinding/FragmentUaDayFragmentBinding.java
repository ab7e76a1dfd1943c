/*
 * Binds the day layout, a ScrollView root holding two LinearLayouts, a BpLineChartView and a
 * TimeClickView, to typed fields. Both inflate overloads build the tree and hand it to bind, which
 * finds each required child by id in a fixed order. The private constructor is reached only from
 * bind, so every returned object has all references set.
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
import com.priraro.livefit.widget.view.BpLineChartView;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentUaDayFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final BpLineChartView lineChartView;

  @NonNull
  public final TimeClickView timeClickView;

  private FragmentUaDayFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout baseline, @NonNull LinearLayout layout3,
      @NonNull BpLineChartView lineChartView, @NonNull TimeClickView timeClickView) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.layout3 = layout3;
    this.lineChartView = lineChartView;
    this.timeClickView = timeClickView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUaDayFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUaDayFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only lends layout params to the root. The
    // step below adds the view itself, and it needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_ua_day_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUaDayFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block with id still holding the id it searched for, so
    // the error names the first missing view in lookup order. For example, a layout lacking
    // layout3 reports layout3, and timeClickView is never checked.
    missingId: {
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

      id = R.id.lineChartView;
      BpLineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound view is not a ScrollView, even after all
      // four children were found.
      return new FragmentUaDayFragmentBinding((ScrollView) rootView, baseline, layout3,
          lineChartView, timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
