/*
 * Binds the jl_dialog_result layout: inflate builds and optionally attaches the tree, and bind
 * resolves five required children (an inner ConstraintLayout, an ImageView, two TextViews and a
 * plain View) beneath the ConstraintLayout root. The only state is the set of final references
 * fixed by the constructor.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

  public final class JlDialogResultBinding implements ViewBinding {
    /**
     * Holds the root given to bind; getRoot returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clResultMain;

    @NonNull
    public final ImageView ivResultImg;

    @NonNull
    public final TextView tvResult;

    @NonNull
    public final TextView tvResultBtn;

    @NonNull
    public final View viewResultLine;

    private JlDialogResultBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clResultMain, @NonNull ImageView ivResultImg,
        @NonNull TextView tvResult, @NonNull TextView tvResultBtn, @NonNull View viewResultLine) {
      // Each field is set once here from bind's lookups and never changes afterwards.
      this.rootView = rootView;
      this.clResultMain = clResultMain;
      this.ivResultImg = ivResultImg;
      this.tvResult = tvResult;
      this.tvResultBtn = tvResultBtn;
      this.viewResultLine = viewResultLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static JlDialogResultBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
    }

    @NonNull
    public static JlDialogResultBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attachToRoot false and adds the view by hand, so the same bind call handles
      // both the attached and unattached cases.
      View root = inflater.inflate(R.layout.jl_dialog_result, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Looks up the five ids in order and gives up at the first that is absent.
     */
    @NonNull
    public static JlDialogResultBinding bind(@NonNull View rootView) {
      // Any missing view breaks out of the block and is reported by its id below.
      int id;
      missingId: {
        // Setting id before each lookup is what lets the error text name the failing view. For
        // example, if iv_result_img is missing, the block exits with id equal to
        // R.id.iv_result_img.
        id = R.id.cl_result_main;
        ConstraintLayout clResultMain = ViewBindings.findChildViewById(rootView, id);
        if (clResultMain == null) {
          break missingId;
        }

        id = R.id.iv_result_img;
        ImageView ivResultImg = ViewBindings.findChildViewById(rootView, id);
        if (ivResultImg == null) {
          break missingId;
        }

        id = R.id.tv_result;
        TextView tvResult = ViewBindings.findChildViewById(rootView, id);
        if (tvResult == null) {
          break missingId;
        }

        id = R.id.tv_result_btn;
        TextView tvResultBtn = ViewBindings.findChildViewById(rootView, id);
        if (tvResultBtn == null) {
          break missingId;
        }

        id = R.id.view_result_line;
        View viewResultLine = ViewBindings.findChildViewById(rootView, id);
        if (viewResultLine == null) {
          break missingId;
        }

        // rootView must itself be a ConstraintLayout for this cast to succeed.
        return new JlDialogResultBinding((ConstraintLayout) rootView, clResultMain, ivResultImg,
            tvResult, tvResultBtn, viewResultLine);
      }
      // The int id is turned into its full resource name, so the exception message names the
      // absent view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
