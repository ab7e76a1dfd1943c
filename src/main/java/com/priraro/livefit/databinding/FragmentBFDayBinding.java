/*
 * Wraps the fragment_b_f_day layout: a ScrollView root holding two LinearLayouts, a
 * BpLineChartView and a TimeClickView. Both inflate overloads return bind(root), which resolves
 * the four children by id in a fixed order and builds the object only if all exist. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent id.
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

public final class FragmentBFDayBinding implements ViewBinding {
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

  private FragmentBFDayBinding(@NonNull ScrollView rootView, @NonNull LinearLayout baseline,
      @NonNull LinearLayout layout3, @NonNull BpLineChartView lineChartView,
      @NonNull TimeClickView timeClickView) {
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
  public static FragmentBFDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBFDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies layout params. When attachToParent
    // is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_b_f_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBFDayBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // Here baseline is a child found by id, not the root, so it must exist below the ScrollView.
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

      // The root is cast to ScrollView; any other root class throws ClassCastException after all
      // four children were found.
      return new FragmentBFDayBinding((ScrollView) rootView, baseline, layout3, lineChartView,
          timeClickView);
    }
    // getResourceName turns the int id into a package:type/entry name for the message. For
    // example, a missing timeClickView yields a name ending in id/timeClickView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
