/*
 * Binds the activity_mainrust layout, exposing its LinearLayout root and eleven TextViews as
 * fields. inflate creates the tree and hands its root to bind; bind also accepts a root the caller
 * inflated. bind fetches the eleven views by id in sequence, and only when all are found does it
 * call the constructor. At the first id with no match it stops and throws a NullPointerException
 * carrying that id's resource name. No state is shared between bindings, and each call to bind
 * looks up its views again.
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

public final class ActivityMainrustBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the eleven fields is a TextView. A layout view of another type would fail with
   * ClassCastException at its assignment in bind, because findChildViewById returns through an
   * unchecked generic.
   */
  @NonNull
  public final TextView asyncCallback;

  @NonNull
  public final TextView callLog;

  @NonNull
  public final TextView getByteFromString;

  @NonNull
  public final TextView getStrFromCpp;

  @NonNull
  public final TextView getStrFromRust;

  @NonNull
  public final TextView javaCallSingleton;

  @NonNull
  public final TextView javaGetSign;

  @NonNull
  public final TextView opensslGetSign;

  @NonNull
  public final TextView rustCallSingleton;

  @NonNull
  public final TextView rustGetSignNormal;

  @NonNull
  public final TextView syncCallback;

  /**
   * Only bind calls this private constructor, and it passes views that have already been checked
   * for null.
   */
  private ActivityMainrustBinding(@NonNull LinearLayout rootView,
      @NonNull TextView asyncCallback, @NonNull TextView callLog,
      @NonNull TextView getByteFromString, @NonNull TextView getStrFromCpp,
      @NonNull TextView getStrFromRust, @NonNull TextView javaCallSingleton,
      @NonNull TextView javaGetSign, @NonNull TextView opensslGetSign,
      @NonNull TextView rustCallSingleton, @NonNull TextView rustGetSignNormal,
      @NonNull TextView syncCallback) {
    this.rootView = rootView;
    this.asyncCallback = asyncCallback;
    this.callLog = callLog;
    this.getByteFromString = getByteFromString;
    this.getStrFromCpp = getStrFromCpp;
    this.getStrFromRust = getStrFromRust;
    this.javaCallSingleton = javaCallSingleton;
    this.javaGetSign = javaGetSign;
    this.opensslGetSign = opensslGetSign;
    this.rustCallSingleton = rustCallSingleton;
    this.rustGetSignNormal = rustGetSignNormal;
    this.syncCallback = syncCallback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainrustBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainrustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, inflate hands back the layout root instead of parent, so bind always sees the
    // layout root. If attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_mainrust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainrustBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // Eleven checks run in the order written, starting with async_callback and ending with
      // sync_callback. If get_str_from_cpp and rust_call_singleton are both missing, the loop of
      // checks breaks at get_str_from_cpp, and that is the only id reported.
      id = R.id.async_callback;
      TextView asyncCallback = ViewBindings.findChildViewById(rootView, id);
      if (asyncCallback == null) {
        break missingId;
      }

      id = R.id.call_log;
      TextView callLog = ViewBindings.findChildViewById(rootView, id);
      if (callLog == null) {
        break missingId;
      }

      id = R.id.get_byte_from_string;
      TextView getByteFromString = ViewBindings.findChildViewById(rootView, id);
      if (getByteFromString == null) {
        break missingId;
      }

      id = R.id.get_str_from_cpp;
      TextView getStrFromCpp = ViewBindings.findChildViewById(rootView, id);
      if (getStrFromCpp == null) {
        break missingId;
      }

      id = R.id.get_str_from_rust;
      TextView getStrFromRust = ViewBindings.findChildViewById(rootView, id);
      if (getStrFromRust == null) {
        break missingId;
      }

      id = R.id.java_call_singleton;
      TextView javaCallSingleton = ViewBindings.findChildViewById(rootView, id);
      if (javaCallSingleton == null) {
        break missingId;
      }

      id = R.id.java_get_sign;
      TextView javaGetSign = ViewBindings.findChildViewById(rootView, id);
      if (javaGetSign == null) {
        break missingId;
      }

      id = R.id.openssl_get_sign;
      TextView opensslGetSign = ViewBindings.findChildViewById(rootView, id);
      if (opensslGetSign == null) {
        break missingId;
      }

      id = R.id.rust_call_singleton;
      TextView rustCallSingleton = ViewBindings.findChildViewById(rootView, id);
      if (rustCallSingleton == null) {
        break missingId;
      }

      id = R.id.rust_get_sign_normal;
      TextView rustGetSignNormal = ViewBindings.findChildViewById(rootView, id);
      if (rustGetSignNormal == null) {
        break missingId;
      }

      id = R.id.sync_callback;
      TextView syncCallback = ViewBindings.findChildViewById(rootView, id);
      if (syncCallback == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another type throws ClassCastException
      // only after all eleven lookups succeed.
      return new ActivityMainrustBinding((LinearLayout) rootView, asyncCallback, callLog,
          getByteFromString, getStrFromCpp, getStrFromRust, javaCallSingleton, javaGetSign,
          opensslGetSign, rustCallSingleton, rustGetSignNormal, syncCallback);
    }
    // For example, an absent call_log gives a message ending in com.priraro.livefit:id/call_log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
