/*
 * Wraps one row of the alphabet list: a LinearLayout root containing two TextViews, tv_fistletters
 * and tv_info. inflate creates the row from R.layout.alphabet_list_item and passes it to bind.
 * bind finds both text views in that order and builds the holder, or throws a NullPointerException
 * naming the first one missing.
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

/**
 * 字母表列表Item
 */
public final class AlphabetListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFistletters;

  @NonNull
  public final TextView tvInfo;

  private AlphabetListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFistletters,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.tvFistletters = tvFistletters;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphabetListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlphabetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is held false for the inflater so the parent only sets layout parameters. A
    // true flag adds the row below and needs a non-null parent.
    View root = inflater.inflate(R.layout.alphabet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlphabetListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so if tv_fistletters exists and tv_info does not, the break
    // leaves id at tv_info for the message.
    missingId: {
      id = R.id.tv_fistletters;
      TextView tvFistletters = ViewBindings.findChildViewById(rootView, id);
      if (tvFistletters == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new AlphabetListItemBinding((LinearLayout) rootView, tvFistletters, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
