/*
 * Binds the jl_fragment_small_file_test layout, a LinearLayout holding three Buttons, a
 * RecyclerView, a Spinner and a TextView. Both inflate overloads lead into bind, which checks each
 * id in turn. It either returns a binding with all six views or throws a NullPointerException
 * naming the first one missing. Fields are final and set once, so the binding stays tied to the
 * views it was built from.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlFragmentSmallFileTestBinding implements ViewBinding {
  /**
   * The view passed to bind and returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddFile;

  @NonNull
  public final Button btnClearLog;

  @NonNull
  public final Button btnQueryIds;

  @NonNull
  public final RecyclerView rvIds;

  @NonNull
  public final Spinner spTestType;

  /**
   * Uses the same tv_cmd_log id as the command test layout, but the lookup is scoped to this
   * root's children, so the id in another layout does not affect it.
   */
  @NonNull
  public final TextView tvCmdLog;

  private JlFragmentSmallFileTestBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAddFile, @NonNull Button btnClearLog, @NonNull Button btnQueryIds,
      @NonNull RecyclerView rvIds, @NonNull Spinner spTestType, @NonNull TextView tvCmdLog) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.btnClearLog = btnClearLog;
    this.btnQueryIds = btnQueryIds;
    this.rvIds = rvIds;
    this.spTestType = spTestType;
    this.tvCmdLog = tvCmdLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlFragmentSmallFileTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is not attached, and its XML layout
    // params are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlFragmentSmallFileTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind always receives the layout's own root, not
    // the parent it would otherwise return.
    View root = inflater.inflate(R.layout.jl_fragment_small_file_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlFragmentSmallFileTestBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Six lookups run in order, btn_add_file through tv_cmd_log; the first null ends the block
    // with id still set to that view's id.
    missingId: {
      id = R.id.btn_add_file;
      Button btnAddFile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.btn_clear_log;
      Button btnClearLog = ViewBindings.findChildViewById(rootView, id);
      if (btnClearLog == null) {
        break missingId;
      }

      id = R.id.btn_query_ids;
      Button btnQueryIds = ViewBindings.findChildViewById(rootView, id);
      if (btnQueryIds == null) {
        break missingId;
      }

      id = R.id.rv_ids;
      RecyclerView rvIds = ViewBindings.findChildViewById(rootView, id);
      if (rvIds == null) {
        break missingId;
      }

      id = R.id.sp_test_type;
      Spinner spTestType = ViewBindings.findChildViewById(rootView, id);
      if (spTestType == null) {
        break missingId;
      }

      id = R.id.tv_cmd_log;
      TextView tvCmdLog = ViewBindings.findChildViewById(rootView, id);
      if (tvCmdLog == null) {
        break missingId;
      }

      return new JlFragmentSmallFileTestBinding((LinearLayout) rootView, btnAddFile, btnClearLog,
          btnQueryIds, rvIds, spTestType, tvCmdLog);
    }
    // Reached only through a break, since a full set of views returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
