/*
 * Holds direct references to every view of the fragment_step_week layout, filled in once so
 * callers skip repeated id searches. inflate builds the tree from R.layout.fragment_step_week,
 * optionally adds it to a parent, then passes the root to bind; bind can also take a tree inflated
 * elsewhere. bind checks the eleven required ids one by one and either returns a complete binding
 * or throws with the resource name of the first absent id. The root has to be a ScrollView, and
 * getRoot returns that view.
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

public final class FragmentStepWeekBinding implements ViewBinding {
    /**
     * Kept private and reached through getRoot, the one method the ViewBinding interface asks for.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BarChartView barChartView;

    @NonNull
    public final TimeClickView timeClickView;

    @NonNull
    public final TextView tvCalName;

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

    /**
     * TextViewFont, not TextView, so the view under tv_step_value must be of that class or its
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextViewFont tvStepValue;

    @NonNull
    public final TextView tvTargetName;

    @NonNull
    public final TextViewFont tvTargetValue;

    /**
     * Only stores what bind found and checks nothing, so the non-null guarantee of every field
     * rests on bind.
     */
    private FragmentStepWeekBinding(@NonNull ScrollView rootView, @NonNull BarChartView barChartView,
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
    public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given layout params from a container;
        // the caller adds it where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStepWeekBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the layout root; when
        // requested, attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.fragment_step_week, parent, false);
        if (attachToParent) {
            // parent is @Nullable, yet it is used when attachToParent is true, so callers must
            // pair true with a real parent.
            parent.addView(root);
        }
        // Binding happens after any attach, so if an id is missing the exception comes once the
        // root already sits in parent.
        return bind(root);
    }

    @NonNull
    public static FragmentStepWeekBinding bind(@NonNull View rootView) {
        int id;
        // A break from inside this block jumps past the return to the error path below; running
        // through every lookup returns from within it.
        missingId: {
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

            // Reached only when all eleven lookups found a view; the cast adds the rule that the
            // bound root must be a ScrollView.
            return new FragmentStepWeekBinding((ScrollView) rootView, barChartView, timeClickView,
                    tvCalName, tvCalValue, tvDistanceName, tvDistanceUnit, tvDistanceValue,
                    tvStepName, tvStepValue, tvTargetName, tvTargetValue);
        }
        // Gives the message a resource name such as com.priraro.livefit:id/tv_target_value instead
        // of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // The lookup order decides which id is named when several are absent; the first one
        // checked wins.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
