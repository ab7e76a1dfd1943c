/*
 * Holds typed references into the fragment_b_f_week layout: a ScrollView root, a BarChartView, the
 * LinearLayouts baseline and layout3, and a TimeClickView. inflate produces the view tree and
 * passes it to bind. bind resolves each child by id and throws a NullPointerException naming the
 * first missing one, so a constructed binding never has a null field.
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

public final class FragmentBFWeekBinding implements ViewBinding {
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

  private FragmentBFWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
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
  public static FragmentBFWeekBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is returned detached for the caller
    // to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBFWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_b_f_week, parent, false);
    // addView here, not the inflater, does the attaching. Passing attachToParent true with a null
    // parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBFWeekBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // findChildViewById returns null rather than throwing when nothing matches, which lets each
      // check fall through to the shared error path below.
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

      // The root is cast to ScrollView; binding a view of another class throws ClassCastException
      // after all child checks pass.
      return new FragmentBFWeekBinding((ScrollView) rootView, barChartView, baseline, layout3,
          timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
