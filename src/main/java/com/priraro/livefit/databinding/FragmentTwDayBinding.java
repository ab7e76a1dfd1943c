/*
 * Binds the views of the fragment_tw_day layout into public fields so code can use them without
 * further lookups. inflate turns R.layout.fragment_tw_day into a view tree and hands its root to
 * bind. bind searches for ten required ids in order and returns a filled binding only if each is
 * present. When one is absent, bind throws with that id's resource name; getRoot returns the
 * ScrollView the binding was made from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.TextViewFont;
import com.priraro.livefit.widget.view.TimeClickView;

/**
 * Built only by bind, so code holding an instance can use every field without null checks.
 */
public final class FragmentTwDayBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final CardView cardView1;

    @NonNull
    public final CardView cardView2;

    /**
     * Chart class from the MPAndroidChart library, the only field type here that comes from
     * outside the app, Android and AndroidX.
     */
    @NonNull
    public final LineChart lineChartView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TimeClickView timeClickView;

    @NonNull
    public final TextView tvBpName;

    @NonNull
    public final TextViewFont tvBpValue;

    @NonNull
    public final TextView tvMinBpName;

    @NonNull
    public final TextViewFont tvMinBpValue;

    /**
     * Assigns fields without validation; bind is the only caller and has already checked each
     * argument.
     */
    private FragmentTwDayBinding(@NonNull ScrollView rootView, @NonNull CardView cardView1,
            @NonNull CardView cardView2, @NonNull LineChart lineChartView,
            @NonNull RecyclerView recycler, @NonNull TextView textView2,
            @NonNull TimeClickView timeClickView, @NonNull TextView tvBpName,
            @NonNull TextViewFont tvBpValue, @NonNull TextView tvMinBpName,
            @NonNull TextViewFont tvMinBpValue) {
        this.rootView = rootView;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.lineChartView = lineChartView;
        this.recycler = recycler;
        this.textView2 = textView2;
        this.timeClickView = timeClickView;
        this.tvBpName = tvBpName;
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
    public static FragmentTwDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attach, leaving placement to the
        // caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTwDayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflate from attaching and makes it return the layout root, while the parent
        // still supplies layout params for it.
        View root = inflater.inflate(R.layout.fragment_tw_day, parent, false);
        if (attachToParent) {
            // Runs only for attachToParent true, when parent must not be null since it is called
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTwDayBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the throw after the block can name it.
        int id;
        missingId: {
            // Each step sets id, searches below rootView and breaks on null. The first absent id
            // in this order, starting with cardView1, is the one reported.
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

            id = R.id.lineChartView;
            LineChart lineChartView = ViewBindings.findChildViewById(rootView, id);
            if (lineChartView == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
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

            id = R.id.tv_bp_name;
            TextView tvBpName = ViewBindings.findChildViewById(rootView, id);
            if (tvBpName == null) {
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

            // All ten views were found; the ScrollView cast fails with ClassCastException if the
            // root has another class.
            return new FragmentTwDayBinding((ScrollView) rootView, cardView1, cardView2,
                    lineChartView, recycler, textView2, timeClickView, tvBpName, tvBpValue,
                    tvMinBpName, tvMinBpValue);
        }
        // Reports the id by name, e.g. com.priraro.livefit:id/recycler.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast with a message instead of handing back a binding with null fields.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
