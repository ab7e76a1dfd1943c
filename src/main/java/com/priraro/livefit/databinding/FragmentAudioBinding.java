/*
 * Wraps the fragment_audio layout, whose LinearLayout root also serves as the baseline field,
 * alongside a TitleBar, a SeekBar and a TextView found beneath it. The inflate overloads hand the
 * inflated tree to bind. bind checks the three children in order and throws a NullPointerException
 * naming the first one not found.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;

public final class FragmentAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout baseline;

  @NonNull
  public final TitleBar tcvSelect4;

  @NonNull
  public final SeekBar tcvSelect5;

  @NonNull
  public final TextView tvTitle;

  private FragmentAudioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseline,
      @NonNull TitleBar tcvSelect4, @NonNull SeekBar tcvSelect5, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.baseline = baseline;
    this.tcvSelect4 = tcvSelect4;
    this.tcvSelect5 = tcvSelect5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudioBinding bind(@NonNull View rootView) {
    // Remember the id being looked up so the error can name the missing view.
    int id;
    missingId: {
      // baseline is the root itself cast, not a lookup, so it and getRoot() are the same object
      // and no id check is needed. A root that is not a LinearLayout throws ClassCastException
      // here, before any child is checked.
      LinearLayout baseline = (LinearLayout) rootView;

      // tcv_select4 is resolved as a TitleBar and tcv_select5 as a SeekBar. findChildViewById
      // returns the view typed by inference, so a view of another class under that id fails with
      // ClassCastException rather than the missing-view error.
      id = R.id.tcv_select4;
      TitleBar tcvSelect4 = ViewBindings.findChildViewById(rootView, id);
      if (tcvSelect4 == null) {
        break missingId;
      }

      id = R.id.tcv_select5;
      SeekBar tcvSelect5 = ViewBindings.findChildViewById(rootView, id);
      if (tcvSelect5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentAudioBinding((LinearLayout) rootView, baseline, tcvSelect4, tcvSelect5,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
