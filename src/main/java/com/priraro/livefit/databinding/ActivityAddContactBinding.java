/*
 * Wraps the activity_add_contact layout: a LinearLayout root with a SwipeRecyclerView and a
 * TextView. inflate builds the tree, and bind resolves both children by ID in order,
 * swipeRecyclerView first. The private constructor runs only after both lookups succeed, and
 * getRoot hands back the same root view.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ActivityAddContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  @NonNull
  public final TextView tvSendToDevice;

  private ActivityAddContactBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView, @NonNull TextView tvSendToDevice) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
    this.tvSendToDevice = tvSendToDevice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned detached and without layout params taken from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddContactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swipeRecyclerView;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_send_to_device;
      TextView tvSendToDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvSendToDevice == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here rather than the missing-view error.
      return new ActivityAddContactBinding((LinearLayout) rootView, swipeRecyclerView,
          tvSendToDevice);
    }
    // id still holds the ID of the lookup that returned null, so getResourceName yields that
    // view's full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
