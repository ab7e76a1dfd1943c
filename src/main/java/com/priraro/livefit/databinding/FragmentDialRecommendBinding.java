/*
 * Wraps the fragment_dial_recommend layout, whose root is a ScrollView. No child lookups are
 * needed, because the one exposed view, recyclerView22, is the root itself. inflate builds the
 * tree and hands it to bind.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.priraro.livefit.R;

public final class FragmentDialRecommendBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView recyclerView22;

  private FragmentDialRecommendBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView recyclerView22) {
    this.rootView = rootView;
    this.recyclerView22 = recyclerView22;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dial_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, this one cannot fail on a missing ID. It throws a
   * NullPointerException with the message "rootView" for a null argument, and a ClassCastException
   * if the view is not a ScrollView.
   */
  @NonNull
  public static FragmentDialRecommendBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // recyclerView22 and rootView end up as the same object, so the field and getRoot return the
    // same ScrollView.
    ScrollView recyclerView22 = (ScrollView) rootView;

    return new FragmentDialRecommendBinding((ScrollView) rootView, recyclerView22);
  }
}
