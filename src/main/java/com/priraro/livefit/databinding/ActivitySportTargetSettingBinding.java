/*
 * Binds the sport target setting screen's layout to typed fields. inflate builds the view tree
 * from the layout resource and passes it to bind. bind looks up the start text, the target
 * distance label and value, and the wheel picker by id, and stores them in one immutable object.
 * The constructor is private, so every instance comes from inflate or bind. A tree missing any of
 * the four ids fails inside bind with a NullPointerException naming that id, rather than at the
 * first use of the view.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;

public final class ActivitySportTargetSettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it is given to RelativeLayout, so a layout with
   * another root type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvStartSport;

  @NonNull
  public final TextView tvTargetDistanceName;

  @NonNull
  public final TextViewFont tvTargetDistanceValue;

  @NonNull
  public final WheelView wheelView;

  private ActivitySportTargetSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvStartSport, @NonNull TextView tvTargetDistanceName,
      @NonNull TextViewFont tvTargetDistanceValue, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.tvStartSport = tvStartSport;
    this.tvTargetDistanceName = tvTargetDistanceName;
    this.tvTargetDistanceValue = tvTargetDistanceValue;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportTargetSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportTargetSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets a non-null parent supply layout parameters,
    // and the addView below does the attaching. A true attachToParent therefore needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.activity_sport_target_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportTargetSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Lookups run in field order. If several views are absent, the first absent one in this
      // order is the one reported.
      id = R.id.tv_start_sport;
      TextView tvStartSport = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSport == null) {
        break missingId;
      }

      id = R.id.tv_target_distance_name;
      TextView tvTargetDistanceName = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDistanceName == null) {
        break missingId;
      }

      id = R.id.tv_target_distance_value;
      TextViewFont tvTargetDistanceValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTargetDistanceValue == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new ActivitySportTargetSettingBinding((RelativeLayout) rootView, tvStartSport,
          tvTargetDistanceName, tvTargetDistanceValue, wheelView);
    }
    // Reached only through a break, when id still holds the id whose lookup returned null.
    // getResourceName turns it into the package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
