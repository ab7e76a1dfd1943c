/*
 * Binds the layout fragment_xt_month1, a ScrollView root holding an XtBarChartView, two
 * LinearLayouts, a TextView and a TimeClickView, to public final fields. inflate builds the tree
 * and always finishes in bind, which resolves the five ids in declaration order. bind throws a
 * NullPointerException naming the first id it cannot find, and the private constructor runs only
 * after every lookup has succeeded.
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

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.XtBarChartView;

public final class FragmentXtMonth1Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final XtBarChartView barChartView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final LinearLayout layout3;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TimeClickView timeClickView;

  /**
   * Private, so the only way in is through bind, and each argument is a view already checked for
   * null.
   */
  private FragmentXtMonth1Binding(@NonNull ScrollView rootView,
      @NonNull XtBarChartView barChartView, @NonNull LinearLayout baseline,
      @NonNull LinearLayout layout3, @NonNull TextView textView2,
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
  public static FragmentXtMonth1Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent: the result is detached, and the root's layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentXtMonth1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_xt_month1, parent, false);
    // Attaching after inflation, rather than in the inflate call, keeps root pointing at the
    // layout's own ScrollView. addView needs parent to be non-null in this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentXtMonth1Binding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks here to the throw, and id keeps the failing id. For example, a
    // layout lacking barChartView reports that name before baseline or any later id is searched.
    missingId: {
      id = R.id.barChartView;
      XtBarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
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

      return new FragmentXtMonth1Binding((ScrollView) rootView, barChartView, baseline, layout3,
          textView2, timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
