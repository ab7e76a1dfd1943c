/*
 * Binds HrpCase entries to list rows that show a 1-based position, the case name and a coloured
 * state label. onCreateViewHolder inflates the row layout, and ContentViewHolder looks up its
 * three text views once. onBindViewHolder then reads the entity at a position from the base
 * adapter and fills those views.
 */
package com.realsil.sdk.dfu.quality.hrp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestCase;
import com.realsil.sdk.support.base.BaseRecyclerViewAdapter;

import java.util.ArrayList;

public class TestResultAdapter extends BaseRecyclerViewAdapter<HrpCase, TestResultAdapter.ContentViewHolder> {


    public TestResultAdapter(Context context, ArrayList<HrpCase> entityList) {
        super(context, entityList);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        HrpCase caze = getEntity(position);

        // Adds 1 to the position so the first row reads 1.
        ContentViewHolder.getIndexView(holder).setText(String.valueOf(position + 1));
        ContentViewHolder.getNameView(holder).setText(caze.getName());

        String stateStr = "";
        // Each listed state sets both text and colour: black for pending and processing, green for
        // validating and pass, red for fail, and orange for exception, which is labelled NT. A
        // state outside these cases leaves the text empty and keeps whatever colour the recycled
        // view last had.
        switch (caze.getState()) {
            case TestCase.STATE_INIT:
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_black));
                stateStr = "PENDING";
                break;
            // PROCESSING sets its own color so a recycled view does not keep a stale one.
            case TestCase.STATE_PROCESSING:
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_black));
                stateStr = "PROCESSING";
                break;
            case TestCase.STATE_VALIDATING:
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_green_500));
                stateStr = "VALIDATING";
                break;
            case TestCase.STATE_PASS:
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_green_500));
                stateStr = "PASS";
                break;
            case TestCase.STATE_FAIL:
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_red_500));
                stateStr = "FAIL";
                break;
            case TestCase.STATE_EXCEPTION:
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_orange_500));
                stateStr = "NT";
                break;
        }

        ContentViewHolder.getStateView(holder).setText(stateStr);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.itemview_automator_case, parent, false));
    }

    @Override
    public void onViewRecycled(ContentViewHolder holder) {
        super.onViewRecycled(holder);
    }


    /**
     * Keeps the three views found by id, so binding does not search the layout each time.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView indexView;
        public TextView nameView;
        public TextView stateView;

        public ContentViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);
            stateView = (TextView) itemView.findViewById(R.id.tv_state);
        }

        /**
         * Static accessors used by onBindViewHolder. They return the stored fields, which are null
         * if the row layout lacks the matching ids.
         */
        public static TextView getIndexView(ContentViewHolder holder) {
            return holder.indexView;
        }

        public static TextView getNameView(ContentViewHolder holder) {
            return holder.nameView;
        }

        public static TextView getStateView(ContentViewHolder holder) {
            return holder.stateView;
        }

    }
}
