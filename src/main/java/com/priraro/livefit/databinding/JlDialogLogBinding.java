/*
 * Binds the jl_dialog_log layout: inflate builds the tree and optionally attaches it to a parent,
 * then bind resolves ten required child views by id (two buttons, a SeekBar and seven text views)
 * and wraps them with the LinearLayout root. Each instance only holds references, fixed at
 * construction.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

  public final class JlDialogLogBinding implements ViewBinding {
    /**
     * The root view, which bind casts to LinearLayout; getRoot returns it with that type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnCancelTest;

    @NonNull
    public final Button btnClose;

    @NonNull
    public final SeekBar seekbar;

    @NonNull
    public final TextView tvLogMsg;

    @NonNull
    public final TextView tvLogMsgTltle;

    @NonNull
    public final TextView tvLogTask;

    @NonNull
    public final TextView tvLogTaskPos;

    @NonNull
    public final TextView tvLogTaskPosTitle;

    @NonNull
    public final TextView tvLogTaskTitle;

    @NonNull
    public final TextView tvLogTitle;

    /**
     * Only bind calls this constructor. Nine of the parameters are TextViews, so their order must
     * stay in step with the argument list in bind.
     */
    private JlDialogLogBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancelTest,
        @NonNull Button btnClose, @NonNull SeekBar seekbar, @NonNull TextView tvLogMsg,
        @NonNull TextView tvLogMsgTltle, @NonNull TextView tvLogTask, @NonNull TextView tvLogTaskPos,
        @NonNull TextView tvLogTaskPosTitle, @NonNull TextView tvLogTaskTitle,
        @NonNull TextView tvLogTitle) {
      this.rootView = rootView;
      this.btnCancelTest = btnCancelTest;
      this.btnClose = btnClose;
      this.seekbar = seekbar;
      this.tvLogMsg = tvLogMsg;
      this.tvLogMsgTltle = tvLogMsgTltle;
      this.tvLogTask = tvLogTask;
      this.tvLogTaskPos = tvLogTaskPos;
      this.tvLogTaskPosTitle = tvLogTaskPosTitle;
      this.tvLogTaskTitle = tvLogTaskTitle;
      this.tvLogTitle = tvLogTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static JlDialogLogBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root gets no LayoutParams from a container until some caller
      // adds it to one.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static JlDialogLogBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is given to the inflater only so it can create matching LayoutParams; attaching
      // is done separately below.
      View root = inflater.inflate(R.layout.jl_dialog_log, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    /**
     * Resolves the ten ids in a fixed order, and that order decides which id is reported when more
     * than one is missing.
     */
    @NonNull
    public static JlDialogLogBinding bind(@NonNull View rootView) {
      // Any missing view breaks out of the block and is reported by its id below.
      int id;
      missingId: {
        // Every lookup first stores its id, so the code after the labelled block can name the
        // exact view that was not found. For example, a layout without seekbar breaks here with id
        // equal to R.id.seekbar.
        id = R.id.btn_cancel_test;
        Button btnCancelTest = ViewBindings.findChildViewById(rootView, id);
        if (btnCancelTest == null) {
          break missingId;
        }

        id = R.id.btn_close;
        Button btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
          break missingId;
        }

        id = R.id.seekbar;
        SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
        if (seekbar == null) {
          break missingId;
        }

        id = R.id.tv_log_msg;
        TextView tvLogMsg = ViewBindings.findChildViewById(rootView, id);
        if (tvLogMsg == null) {
          break missingId;
        }

        id = R.id.tv_log_msg_tltle;
        TextView tvLogMsgTltle = ViewBindings.findChildViewById(rootView, id);
        if (tvLogMsgTltle == null) {
          break missingId;
        }

        id = R.id.tv_log_task;
        TextView tvLogTask = ViewBindings.findChildViewById(rootView, id);
        if (tvLogTask == null) {
          break missingId;
        }

        id = R.id.tv_log_task_pos;
        TextView tvLogTaskPos = ViewBindings.findChildViewById(rootView, id);
        if (tvLogTaskPos == null) {
          break missingId;
        }

        id = R.id.tv_log_task_pos_title;
        TextView tvLogTaskPosTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLogTaskPosTitle == null) {
          break missingId;
        }

        id = R.id.tv_log_task_title;
        TextView tvLogTaskTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLogTaskTitle == null) {
          break missingId;
        }

        id = R.id.tv_log_title;
        TextView tvLogTitle = ViewBindings.findChildViewById(rootView, id);
        if (tvLogTitle == null) {
          break missingId;
        }

        // The cast assumes the root of the layout is a LinearLayout; any other root type throws
        // ClassCastException even when all ten children exist.
        return new JlDialogLogBinding((LinearLayout) rootView, btnCancelTest, btnClose, seekbar,
            tvLogMsg, tvLogMsgTltle, tvLogTask, tvLogTaskPos, tvLogTaskPosTitle, tvLogTaskTitle,
            tvLogTitle);
      }
      // Reached only through a break, with id set to the first missing view.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
