/*
 * Wraps the activity_add_music layout: a LinearLayout root containing another LinearLayout, a
 * TabLayout and a NoScrollViewPager. The inflate overloads create the tree without attaching it
 * first, then hand it to bind. bind checks the three IDs in a fixed order and builds the instance
 * only if each is found. The first missing one ends the search with a NullPointerException naming
 * it.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.R;
import com.priraro.livefit.view.NoScrollViewPager;

public final class ActivityAddMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested container found by ID under the root, so it is a separate view from rootView.
   */
  @NonNull
  public final LinearLayout llAddMusic;

  @NonNull
  public final TabLayout tabLayoutMusic;

  @NonNull
  public final NoScrollViewPager viewPagerMusic;

  private ActivityAddMusicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAddMusic, @NonNull TabLayout tabLayoutMusic,
      @NonNull NoScrollViewPager viewPagerMusic) {
    this.rootView = rootView;
    this.llAddMusic = llAddMusic;
    this.tabLayoutMusic = tabLayoutMusic;
    this.viewPagerMusic = viewPagerMusic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so layout params can be derived from it. Attaching waits until the
    // next step so that bind receives this root, not the parent.
    View root = inflater.inflate(R.layout.activity_add_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddMusicBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out reports the right view. If
    // tab_layout_music is absent, viewPager_music is never looked up.
    missingId: {
      id = R.id.ll_add_music;
      LinearLayout llAddMusic = ViewBindings.findChildViewById(rootView, id);
      if (llAddMusic == null) {
        break missingId;
      }

      id = R.id.tab_layout_music;
      TabLayout tabLayoutMusic = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutMusic == null) {
        break missingId;
      }

      id = R.id.viewPager_music;
      NoScrollViewPager viewPagerMusic = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMusic == null) {
        break missingId;
      }

      return new ActivityAddMusicBinding((LinearLayout) rootView, llAddMusic, tabLayoutMusic,
          viewPagerMusic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
