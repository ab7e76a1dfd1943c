/*
 * Wraps the album viewer layout, whose LinearLayout root must contain a TitleBar with id
 * tb_view_album. inflate creates the tree from R.layout.activity_view_album and passes it to bind,
 * which finds the title bar and either builds the holder or throws.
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

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

/**
 * 图片查看页
 */
public final class ActivityViewAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar tbViewAlbum;

  private ActivityViewAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBar tbViewAlbum) {
    this.rootView = rootView;
    this.tbViewAlbum = tbViewAlbum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout parameters. When attachToParent is
    // true the view is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_view_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before the search so that, on a break, it names tb_view_album for the
    // NullPointerException message below.
    missingId: {
      id = R.id.tb_view_album;
      TitleBar tbViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tbViewAlbum == null) {
        break missingId;
      }

      // Reached only when the title bar exists; the root must also be a LinearLayout or the cast
      // throws.
      return new ActivityViewAlbumBinding((LinearLayout) rootView, tbViewAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
