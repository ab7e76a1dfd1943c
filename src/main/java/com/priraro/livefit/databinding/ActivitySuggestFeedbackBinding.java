/*
 * Binds the suggest feedback screen to typed fields: a LinearLayout root with one EditText for the
 * content and one for the email. inflate creates the tree from the layout resource and delegates
 * to bind. bind finds each input by id in turn and throws a NullPointerException naming the first
 * id it cannot find. getRoot returns the LinearLayout, and the two EditText fields give callers
 * direct access to the entered text.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;

public final class ActivitySuggestFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final EditText etEmail;

  /**
   * Private, so both EditText references are always ones bind has checked to be non-null.
   */
  private ActivitySuggestFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etContent, @NonNull EditText etEmail) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.etEmail = etEmail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuggestFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySuggestFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation receives the parent only for its layout parameters. The explicit addView then
    // attaches the view, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_suggest_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySuggestFeedbackBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The content field is checked before the email field, which decides which id is reported
      // when both are absent.
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      return new ActivitySuggestFeedbackBinding((LinearLayout) rootView, etContent, etEmail);
    }
    // id is the last value assigned before the failed lookup: R.id.et_content or R.id.et_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
