/*
 * Wraps the fragment_renshengku_ly layout, rooted in a LinearLayout, and exposes its single
 * RecyclerView. inflate builds the tree and passes it to bind. bind throws if the RecyclerView id
 * is absent, so recyclerView is never null.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class FragmentRenshengkuLyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; only bind constructs it, after the lookup has succeeded.
   */
  private FragmentRenshengkuLyBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRenshengkuLyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRenshengkuLyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attaching is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_renshengku_ly, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRenshengkuLyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the error code below; only a found RecyclerView reaches the return.
    missingId: {
      id = R.id.recyclerView;
      // Searches beneath rootView only; a view with this id of another type throws
      // ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentRenshengkuLyBinding((LinearLayout) rootView, recyclerView);
    }
    // The only id that can be reported here is recyclerView, in package:id/recyclerView form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
