/*
 * Binds jl_item_small_file, a LinearLayout root holding delete, read and update buttons plus an id
 * text view, into one object with a field for each. Inflation goes through bind, which resolves
 * the four children once in a fixed order and throws if any is absent, so callers can use every
 * field without null checks.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlItemSmallFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnRead;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView tvId;

  private JlItemSmallFileBinding(@NonNull LinearLayout rootView, @NonNull Button btnDelete,
      @NonNull Button btnRead, @NonNull Button btnUpdate, @NonNull TextView tvId) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnRead = btnRead;
    this.btnUpdate = btnUpdate;
    this.tvId = tvId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlItemSmallFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlItemSmallFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate never attaches by itself; the conditional addView does, at most once, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.jl_item_small_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlItemSmallFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is delete, read, update, then tv_id; the first null stops the search and leaves
    // id at that view's id, so for a layout missing both btn_read and tv_id only btn_read is
    // reported.
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_read;
      Button btnRead = ViewBindings.findChildViewById(rootView, id);
      if (btnRead == null) {
        break missingId;
      }

      id = R.id.btn_update;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      return new JlItemSmallFileBinding((LinearLayout) rootView, btnDelete, btnRead, btnUpdate,
          tvId);
    }
    // getResourceName converts the numeric id to its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
