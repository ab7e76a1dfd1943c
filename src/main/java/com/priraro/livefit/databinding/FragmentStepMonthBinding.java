/*
 * Finds the views of the fragment_step_month layout once and keeps them in typed public fields, so
 * a caller reaches each view without searching again. Control normally runs from inflate, which
 * builds the tree from R.layout.fragment_step_month, into bind, which looks up all eleven ids in a
 * fixed order; bind can also be called alone on a tree built elsewhere. The object is built only
 * when every lookup succeeds. Otherwise bind throws naming the first id it could not find, and
 * getRoot hands back the root that was bound.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.BarChartView;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

/**
 * Instances come only from bind through the private constructor, so each public field refers to a
 * view that existed in the tree when bind ran.
 */
public final class FragmentStepMonthBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BarChartView barChartView;

    @NonNull
    public final TimeClickView timeClickView;

    @NonNull
    public final TextView tvCalName;

    /**
     * Declared as TextViewFont while the matching name field is a plain TextView.
     * findChildViewById is generic, so a view of another class under tv_cal_value fails with
     * ClassCastException at its assignment in bind, not with the missing-view message.
     */
    @NonNull
    public final TextViewFont tvCalValue;

    @NonNull
    public final TextView tvDistanceName;

    @NonNull
    public final TextView tvDistanceUnit;

    @NonNull
    public final TextViewFont tvDistanceValue;

    @NonNull
    public final TextView tvStepName;

    @NonNull
    public final TextViewFont tvStepValue;

    @NonNull
    public final TextView tvTargetName;

    @NonNull
    public final TextViewFont tvTargetValue;

    private FragmentStepMonthBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
            @NonNull TimeClickView timeClickView, @NonNull TextView tvCalName,
            @NonNull TextViewFont tvCalValue, @NonNull TextView tvDistanceName,
            @NonNull TextView tvDistanceUnit, @NonNull TextViewFont tvDistanceValue,
            @NonNull TextView tvStepName, @NonNull TextViewFont tvStepValue,
            @NonNull TextView tvTargetName, @NonNull TextViewFont tvTargetValue) {
        this.rootView = rootView;
        this.barChartView = barChartView;
        this.timeClickView = timeClickView;
        this.tvCalName = tvCalName;
        this.tvCalValue = tvCalValue;
        this.tvDistanceName = tvDistanceName;
        this.tvDistanceUnit = tvDistanceUnit;
        this.tvDistanceValue = tvDistanceValue;
        this.tvStepName = tvStepName;
        this.tvStepValue = tvStepValue;
        this.tvTargetName = tvTargetName;
        this.tvTargetValue = tvTargetValue;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStepMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the root's layout attributes be resolved against it, while false
        // makes inflate return the layout root itself instead of parent.
        View root = inflater.inflate(R.layout.fragment_step_month, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent is dereferenced here, so it
            // must be non-null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStepMonthBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        missingId: {
            // Lookups stop at the first null: if both barChartView and tv_target_value were
            // absent, only barChartView would appear in the message.
            id = R.id.barChartView;
            BarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
            if (barChartView == null) {
                break missingId;
            }

            id = R.id.timeClickView;
            TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
            if (timeClickView == null) {
                break missingId;
            }

            id = R.id.tv_cal_name;
            TextView tvCalName = ViewBindings.findChildViewById(rootView, id);
            if (tvCalName == null) {
                break missingId;
            }

            id = R.id.tv_cal_value;
            TextViewFont tvCalValue = ViewBindings.findChildViewById(rootView, id);
            if (tvCalValue == null) {
                break missingId;
            }

            id = R.id.tv_distance_name;
            TextView tvDistanceName = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceName == null) {
                break missingId;
            }

            id = R.id.tv_distance_unit;
            TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceUnit == null) {
                break missingId;
            }

            id = R.id.tv_distance_value;
            TextViewFont tvDistanceValue = ViewBindings.findChildViewById(rootView, id);
            if (tvDistanceValue == null) {
                break missingId;
            }

            id = R.id.tv_step_name;
            TextView tvStepName = ViewBindings.findChildViewById(rootView, id);
            if (tvStepName == null) {
                break missingId;
            }

            id = R.id.tv_step_value;
            TextViewFont tvStepValue = ViewBindings.findChildViewById(rootView, id);
            if (tvStepValue == null) {
                break missingId;
            }

            id = R.id.tv_target_name;
            TextView tvTargetName = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetName == null) {
                break missingId;
            }

            id = R.id.tv_target_value;
            TextViewFont tvTargetValue = ViewBindings.findChildViewById(rootView, id);
            if (tvTargetValue == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the bound root is a ScrollView, which
            // getRoot relies on.
            return new FragmentStepMonthBinding((ScrollView) rootView, barChartView, timeClickView,
                    tvCalName, tvCalValue, tvDistanceName, tvDistanceUnit, tvDistanceValue,
                    tvStepName, tvStepValue, tvTargetName, tvTargetValue);
        }
        // Turns the numeric id into a readable name, e.g. com.priraro.livefit:id/tv_step_value.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here, not returning null, keeps the @NonNull promise of bind, so no caller ever
        // gets a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
