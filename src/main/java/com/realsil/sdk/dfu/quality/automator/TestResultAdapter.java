/*
 * Binds a list of automator test cases to list rows that show a 1-based row number, the case name
 * and a colored state label. Each row is inflated from itemview_automator_case, and its holder
 * looks up the three text views once so that binding only sets text and colors. The context, the
 * inflater and the entity list come from the inherited base adapter.
 */
package com.realsil.sdk.dfu.quality.automator;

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

public class TestResultAdapter extends BaseRecyclerViewAdapter<AutomatorCase, TestResultAdapter.ContentViewHolder> {

    public TestResultAdapter(Context context, ArrayList<AutomatorCase> entityList) {
        super(context, entityList);
    }

    @Override
    public void onViewRecycled(ContentViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, final int position) {
        // The AutomatorCase entry is read through its TestCase type, which is all this method
        // needs.
        TestCase entity = getEntity(position);

        // Rows are numbered from one: position 0 shows "1".
        ContentViewHolder.getIndexView(holder).setText(String.valueOf(position + 1));
        ContentViewHolder.getNameView(holder).setText(entity.getName());

        // When the state matches no case below, the label stays empty and the text color is not
        // touched, so it keeps whatever color the view had before.
        String testState = "";
        // Maps the case's numeric state to a label and a text color.
        switch (entity.getState()) {
            case TestCase.STATE_PASS:
                testState = "PASS";
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_green_500));
                break;
            case TestCase.STATE_FAIL:
                testState = "FAIL";
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_red_500));
                break;
            case TestCase.STATE_EXCEPTION:
                // The exception state is shown as the short label "NT", in orange.
                testState = "NT";
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_orange_500));
                break;
            case TestCase.STATE_PROCESSING:
                testState = "PROCESSING";
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_black));
                break;
            // A case that has not started yet shows as PENDING.
            case TestCase.STATE_INIT:
                testState = "PENDING";
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_black));
                break;
            case TestCase.STATE_VALIDATING:
                testState = "VALIDATING";
                ContentViewHolder.getStateView(holder).setTextColor(ContextCompat.getColor(mContext, R.color.material_green_500));
                break;
        }
        ContentViewHolder.getStateView(holder).setText(testState);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.itemview_automator_case, parent, false));
    }

    /**
     * Caches the index, name and state text views so that rebinding a recycled row skips the
     * findViewById lookups.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView indexView;
        public TextView stateView;


        public ContentViewHolder(View itemView) {
            super(itemView);

            indexView = itemView.findViewById(R.id.tv_index);
            nameView = itemView.findViewById(R.id.tv_name);
            stateView = itemView.findViewById(R.id.tv_state);
        }

        public static TextView getIndexView(ContentViewHolder viewHolder) {
            return viewHolder.indexView;
        }

        public static TextView getNameView(ContentViewHolder viewHolder) {
            return viewHolder.nameView;
        }

        public static TextView getStateView(ContentViewHolder viewHolder) {
            return viewHolder.stateView;
        }

    }

}
