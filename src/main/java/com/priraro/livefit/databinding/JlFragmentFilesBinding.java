/*
 * Binds the jl_fragment_files layout: three Buttons and two RecyclerViews under a ConstraintLayout
 * root. Callers go through inflate or bind. bind looks each view up by id and either builds the
 * binding through the private constructor or throws, so a returned binding never holds a null
 * view.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class JlFragmentFilesBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means a root of another type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClusterTest;

  @NonNull
  public final Button btnLookReadDir;

  @NonNull
  public final Button btnNameTest;

  @NonNull
  public final RecyclerView rvDeviceFiles;

  @NonNull
  public final RecyclerView rvFilePathNav;

  private JlFragmentFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnClusterTest, @NonNull Button btnLookReadDir, @NonNull Button btnNameTest,
      @NonNull RecyclerView rvDeviceFiles, @NonNull RecyclerView rvFilePathNav) {
    this.rootView = rootView;
    this.btnClusterTest = btnClusterTest;
    this.btnLookReadDir = btnLookReadDir;
    this.btnNameTest = btnNameTest;
    this.rvDeviceFiles = rvDeviceFiles;
    this.rvFilePathNav = rvFilePathNav;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JlFragmentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root's XML layout
    // params are dropped, since the inflater has no parent to build them for.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JlFragmentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when the caller asked for attachment, because attachment happens
    // on the next lines through addView.
    View root = inflater.inflate(R.layout.jl_fragment_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JlFragmentFilesBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup sets id before searching, so on a break id already holds the id that failed.
    // With all five views present, the return inside the block runs and the throw below is
    // skipped.
    missingId: {
      id = R.id.btn_cluster_test;
      Button btnClusterTest = ViewBindings.findChildViewById(rootView, id);
      if (btnClusterTest == null) {
        break missingId;
      }

      id = R.id.btn_look_read_dir;
      Button btnLookReadDir = ViewBindings.findChildViewById(rootView, id);
      if (btnLookReadDir == null) {
        break missingId;
      }

      id = R.id.btn_name_test;
      Button btnNameTest = ViewBindings.findChildViewById(rootView, id);
      if (btnNameTest == null) {
        break missingId;
      }

      id = R.id.rv_device_files;
      RecyclerView rvDeviceFiles = ViewBindings.findChildViewById(rootView, id);
      if (rvDeviceFiles == null) {
        break missingId;
      }

      id = R.id.rv_file_path_nav;
      RecyclerView rvFilePathNav = ViewBindings.findChildViewById(rootView, id);
      if (rvFilePathNav == null) {
        break missingId;
      }

      return new JlFragmentFilesBinding((ConstraintLayout) rootView, btnClusterTest, btnLookReadDir,
          btnNameTest, rvDeviceFiles, rvFilePathNav);
    }
    // getResourceName converts the int id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
