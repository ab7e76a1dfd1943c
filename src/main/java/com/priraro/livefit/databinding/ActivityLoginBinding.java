/*
 * Binds the activity_login layout: a ConstraintLayout root holding a CheckBox, two library
 * edit-text fields, a LinearLayout and five TextViews. inflate creates the view tree and passes
 * its root to bind, which may also be called directly. bind resolves the nine children by id, one
 * after another, and constructs the binding only when all are present; otherwise it throws, naming
 * the first missing id. The root is cast to ConstraintLayout only at construction, after every
 * lookup has succeeded.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.xuexiang.xui.widget.edittext.ClearEditText;
import com.xuexiang.xui.widget.edittext.PasswordEditText;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbAgree;

  /**
   * Typed as the library subclass so its own methods need no cast. findChildViewById returns its
   * result through an unchecked generic, so if the layout view has another type, the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final PasswordEditText etPwd;

  @NonNull
  public final ClearEditText etUsername;

  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSkipLogin;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbAgree,
      @NonNull PasswordEditText etPwd, @NonNull ClearEditText etUsername,
      @NonNull LinearLayout llRegister, @NonNull TextView tvLogin, @NonNull TextView tvLoginTitle,
      @NonNull TextView tvPrivacy, @NonNull TextView tvRegister, @NonNull TextView tvSkipLogin) {
    this.rootView = rootView;
    this.cbAgree = cbAgree;
    this.etPwd = etPwd;
    this.etUsername = etUsername;
    this.llRegister = llRegister;
    this.tvLogin = tvLogin;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvRegister = tvRegister;
    this.tvSkipLogin = tvSkipLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps inflate's return value as the layout root instead of parent, so bind gets the
    // right view. parent must be non-null whenever attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The lookups are independent, so their order only decides which id is reported. For
      // example, if both cb_agree and tv_register are absent, only cb_agree is named.
      id = R.id.cb_agree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      PasswordEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_username;
      ClearEditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.ll_register;
      LinearLayout llRegister = ViewBindings.findChildViewById(rootView, id);
      if (llRegister == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      TextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_skip_login;
      TextView tvSkipLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipLogin == null) {
        break missingId;
      }

      // A root of any type other than ConstraintLayout throws ClassCastException here, only after
      // all nine children were found.
      return new ActivityLoginBinding((ConstraintLayout) rootView, cbAgree, etPwd, etUsername,
          llRegister, tvLogin, tvLoginTitle, tvPrivacy, tvRegister, tvSkipLogin);
    }
    // The message carries the full resource name, for example com.priraro.livefit:id/et_pwd when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
