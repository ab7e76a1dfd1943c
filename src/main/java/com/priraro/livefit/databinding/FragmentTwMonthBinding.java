/*
 * Collects the nine required views of the fragment_tw_month layout into public fields after one
 * pass of lookups. inflate creates the tree from R.layout.fragment_tw_month and passes its root to
 * bind, which may also be given a tree built elsewhere. bind finds the ids in a fixed order and
 * returns a binding only when all are present; otherwise it throws naming the first one absent.
 * getRoot returns the ScrollView root.
 */
package com.priraro.livefit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;
import com.priraro.livefit.widget.view.TwBarChartView;

/**
 * Its private constructor is reached only from bind, so a returned instance never carries a null
 * view.
 */
public final class FragmentTwMonthBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Typed TwBarChartView. bind assigns the found view to that type, so a view of another class
     * under R.id.barChartView fails there with ClassCastException.
     */
    @NonNull
    public final TwBarChartView barChartView;

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TimeClickView timeClickView;

    /**
     * Field names follow the ids in the layout, so tv_avg_bp_name appears here as tvAvgBpName.
     */
    @NonNull
    public final TextView tvAvgBpName;

    @NonNull
    public final TextViewFont tvBpValue;

    @NonNull
    public final TextView tvMinBpName;

    @NonNull
    public final TextViewFont tvMinBpValue;

    /**
     * Stores its arguments unchecked, relying on bind for non-null values.
     */
    private FragmentTwMonthBinding(@NonNull ScrollView rootView,
            @NonNull TwBarChartView barChartView, @NonNull CardView cardView1,
            @NonNull CardView cardView2, @NonNull TextView textView2,
            @NonNull TimeClickView timeClickView, @NonNull TextView tvAvgBpName,
            @NonNull TextViewFont tvBpValue, @NonNull TextView tvMinBpName,
            @NonNull TextViewFont tvMinBpValue) {
        this.rootView = rootView;
        this.barChartView = barChartView;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.textView2 = textView2;
        this.timeClickView = timeClickView;
        this.tvAvgBpName = tvAvgBpName;
        this.tvBpValue = tvBpValue;
        this.tvMinBpName = tvMinBpName;
        this.tvMinBpValue = tvMinBpValue;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTwMonthBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwMonthBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself; attaching, if asked for, follows by hand.
        View root = inflater.inflate(R.layout.fragment_tw_month, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, because it is used here
            // without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTwMonthBinding bind(@NonNull View rootView) {
        // Set before every lookup so the throw below can name the id that failed.
        int id;
        missingId: {
            // The order here fixes which id is reported when several are absent; barChartView is
            // checked first.
            id = R.id.barChartView;
            TwBarChartView barChartView = ViewBindings.findChildViewById(rootView, id);
            if (barChartView == null) {
                break missingId;
            }

            id = R.id.cardView1;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.timeClickView;
            TimeClickView timeClickView = ViewBindings.findChildViewById(rootView, id);
            if (timeClickView == null) {
                break missingId;
            }

            id = R.id.tv_avg_bp_name;
            TextView tvAvgBpName = ViewBindings.findChildViewById(rootView, id);
            if (tvAvgBpName == null) {
                break missingId;
            }

            id = R.id.tv_bp_value;
            TextViewFont tvBpValue = ViewBindings.findChildViewById(rootView, id);
            if (tvBpValue == null) {
                break missingId;
            }

            id = R.id.tv_min_bp_name;
            TextView tvMinBpName = ViewBindings.findChildViewById(rootView, id);
            if (tvMinBpName == null) {
                break missingId;
            }

            id = R.id.tv_min_bp_value;
            TextViewFont tvMinBpValue = ViewBindings.findChildViewById(rootView, id);
            if (tvMinBpValue == null) {
                break missingId;
            }

            // Only reached when all nine lookups succeeded; the cast requires the root to be a
            // ScrollView.
            return new FragmentTwMonthBinding((ScrollView) rootView, barChartView, cardView1,
                    cardView2, textView2, timeClickView, tvAvgBpName, tvBpValue, tvMinBpName,
                    tvMinBpValue);
        }
        // Shows the name, e.g. com.priraro.livefit:id/tv_bp_value, not the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        // bind never returns null: a missing view always ends in this exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
