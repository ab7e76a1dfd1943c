/*
 * Binds the fragment_hx_day layout to two typed fields, linea22 and timeClickView, under a
 * ScrollView root. inflate builds the layout and bind looks both views up before constructing the
 * binding. A missing view throws a NullPointerException naming its id.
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
import com.priraro.livefit.widget.view.TimeClickView;

public final class FragmentHxDayBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linea22;

  @NonNull
  public final TimeClickView timeClickView;

  private FragmentHxDayBinding(@NonNull ScrollView rootView, @NonNull LinearLayout linea22,
      @NonNull TimeClickView timeClickView) {
    this.rootView = rootView;
    this.linea22 = linea22;
    this.timeClickView = timeClickView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHxDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHxDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind rather than the
    // parent; passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_hx_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHxDayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // If linea22 is missing, the block breaks before timeClickView is searched, so only the first
    // absent id is reported.
    missingId: {
      id = R.id.linea22;
      LinearLayout linea22 = ViewBindings.findChildViewById(rootView, id);
      if (linea22 == null) {
        break missingId;
      }

      id = R.id.timeClickView;
      TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
      if (timeClickView == null) {
        break missingId;
      }

      // Reached only when both views were found; a root that is not a ScrollView makes the cast
      // throw ClassCastException.
      return new FragmentHxDayBinding((ScrollView) rootView, linea22, timeClickView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
