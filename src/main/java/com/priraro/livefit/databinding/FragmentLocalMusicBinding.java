/*
 * Wraps the fragment_local_music layout, rooted in a RelativeLayout, and exposes an EditText, a
 * ListView, a SideBarView and two TextViews. inflate builds the tree and passes it to bind. bind
 * finds the five children by id in declaration order and throws if any is absent, so an existing
 * binding always holds all five.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.view.SideBarView;

public final class FragmentLocalMusicBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etSearchview;

  @NonNull
  public final ListView nameListview;

  @NonNull
  public final SideBarView sidrbar;

  @NonNull
  public final TextView tvDialog;

  @NonNull
  public final TextView tvMusicProgress;

  /**
   * Private; bind passes in views that have already been checked for null.
   */
  private FragmentLocalMusicBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText etSearchview, @NonNull ListView nameListview,
      @NonNull SideBarView sidrbar, @NonNull TextView tvDialog,
      @NonNull TextView tvMusicProgress) {
    this.rootView = rootView;
    this.etSearchview = etSearchview;
    this.nameListview = nameListview;
    this.sidrbar = sidrbar;
    this.tvDialog = tvDialog;
    this.tvMusicProgress = tvMusicProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocalMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies layout parameters here; attaching is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_local_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocalMusicBinding bind(@NonNull View rootView) {
    // Records the current lookup so the error path can name it.
    int id;
    // Any null lookup breaks out to the error code; falling through to the return requires all
    // five views.
    missingId: {
      id = R.id.et_searchview;
      // Searches beneath rootView only. A view with this id but another type throws
      // ClassCastException at the assignment.
      EditText etSearchview = ViewBindings.findChildViewById(rootView, id);
      if (etSearchview == null) {
        break missingId;
      }

      id = R.id.name_listview;
      ListView nameListview = ViewBindings.findChildViewById(rootView, id);
      if (nameListview == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBarView sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      id = R.id.tv_dialog;
      TextView tvDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvDialog == null) {
        break missingId;
      }

      id = R.id.tv_music_progress;
      TextView tvMusicProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicProgress == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new FragmentLocalMusicBinding((RelativeLayout) rootView, etSearchview, nameListview,
          sidrbar, tvDialog, tvMusicProgress);
    }
    // Example: if only tv_music_progress is missing, the four earlier lookups pass and the message
    // ends with its name in package:id/tv_music_progress form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
