/*
 * Binds the fragment_bo_day layout: a ScrollView root holding a BarChartView, a RecyclerView, a
 * TimeClickView and three name/value pairs, each a TextView label beside a TextViewFont value, for
 * the tv_bo, tv_max_bo and tv_min_bo ids. Both inflate overloads end in bind, which resolves all
 * nine children by id in declaration order and constructs the binding only if every one is found.
 * The object only holds references; it sets no text and installs no listeners, so callers fill the
 * views after obtaining it.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentBoDayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BarChartView barChartView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TimeClickView timeClickView;

  @NonNull
  public final TextView tvBoName;

  /**
   * Value fields are typed TextViewFont while the matching names are plain TextView. A view under
   * tv_bo_value that is not a TextViewFont fails with ClassCastException in bind.
   */
  @NonNull
  public final TextViewFont tvBoValue;

  @NonNull
  public final TextView tvMaxBoName;

  @NonNull
  public final TextViewFont tvMaxBoValue;

  @NonNull
  public final TextView tvMinBoName;

  @NonNull
  public final TextViewFont tvMinBoValue;

  private FragmentBoDayBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
      @NonNull RecyclerView recycler, @NonNull TimeClickView timeClickView,
      @NonNull TextView tvBoName, @NonNull TextViewFont tvBoValue, @NonNull TextView tvMaxBoName,
      @NonNull TextViewFont tvMaxBoValue, @NonNull TextView tvMinBoName,
      @NonNull TextViewFont tvMinBoValue) {
    this.rootView = rootView;
    this.barChartView = barChartView;
    this.recycler = recycler;
    this.timeClickView = timeClickView;
    this.tvBoName = tvBoName;
    this.tvBoValue = tvBoValue;
    this.tvMaxBoName = tvMaxBoName;
    this.tvMaxBoValue = tvMaxBoValue;
    this.tvMinBoName = tvMinBoName;
    this.tvMinBoValue = tvMinBoValue;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBoDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBoDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is deferred so the returned binding always
    // wraps the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_bo_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBoDayBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.barChartView;
      BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
      if (barChartView == null) {
        break missingId;
      }

      // recycler sits between the chart and time views in the check order, so for a layout lacking
      // both recycler and tv_bo_name the exception names recycler.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      // The three pairs are checked name before value, and current before max before min; the
      // first gap in that sequence decides the reported id.
      id = R.id.tv_bo_name;
      TextView tvBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvBoName == null) {
        break missingId;
      }

      id = R.id.tv_bo_value;
      TextViewFont tvBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBoValue == null) {
        break missingId;
      }

      id = R.id.tv_max_bo_name;
      TextView tvMaxBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoName == null) {
        break missingId;
      }

      id = R.id.tv_max_bo_value;
      TextViewFont tvMaxBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxBoValue == null) {
        break missingId;
      }

      id = R.id.tv_min_bo_name;
      TextView tvMinBoName = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBoName == null) {
        break missingId;
      }

      id = R.id.tv_min_bo_value;
      TextViewFont tvMinBoValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinBoValue == null) {
        break missingId;
      }

      // All nine children are non-null here, matching the @NonNull constructor parameters. The
      // ScrollView cast is the last point that can fail.
      return new FragmentBoDayBinding((ScrollView) rootView, barChartView, recycler, timeClickView,
          tvBoName, tvBoValue, tvMaxBoName, tvMaxBoValue, tvMinBoName, tvMinBoValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
