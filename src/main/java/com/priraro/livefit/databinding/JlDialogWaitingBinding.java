/*
 * Wraps the jl_dialog_waiting layout, whose root is the only view it exposes, since bind looks up
 * no children.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priraro.livefit.R;

  public final class JlDialogWaitingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores only the root; there are no child fields to fill.
     */
    private JlDialogWaitingBinding(@NonNull ConstraintLayout rootView) {
      this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static JlDialogWaitingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static JlDialogWaitingBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is used for LayoutParams only; attaching is left to the check below.
      View root = inflater.inflate(R.layout.jl_dialog_waiting, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Needs no id lookups, so a null root is the only failure checked before the cast.
     */
    @NonNull
    public static JlDialogWaitingBinding bind(@NonNull View rootView) {
      if (rootView == null) {
        // The message names the rootView parameter, unlike the id-based messages in bindings that
        // resolve children.
        throw new NullPointerException("rootView");
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new JlDialogWaitingBinding((ConstraintLayout) rootView);
    }
  }
