/*
 * Binds pressure-test results to list rows. Each row shows a 1-based index with the result's
 * creation time, the result message, and a label whose text and color depend on the result type.
 * Rows are inflated from one item layout. Each holder looks up its three text views once and
 * reuses them on every bind.
 */
package com.realsil.sdk.dfu.quality.pressure;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.dfu.quality.R;
import com.realsil.sdk.dfu.quality.TestResult;
import com.realsil.sdk.support.base.BaseRecyclerViewAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TestResultAdapter extends BaseRecyclerViewAdapter<TestResult, TestResultAdapter.ContentViewHolder> {

    /**
     * Shared by every instance. It renders the creation date as month/day and 24-hour time, using
     * the US locale so digits and layout do not follow the device language.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm:ss", Locale.US);

    public TestResultAdapter(Context context, ArrayList<TestResult> entityList) {
        super(context, entityList);
    }

    @Override
    public void onBindViewHolder(ContentViewHolder holder, int position) {
        // The row number is the position plus one, so position 0 shows as ">1" followed by the
        // formatted date.
        TestResult entity = getEntity(position);
        holder.getIndexView().setText(String.format(Locale.US, ">%d %s", position + 1,
                dateFormat.format(entity.getCreateDate())));
        holder.getMessageView().setText(entity.getMessage());
        // Types 3 and 2 select the error and warning labels by raw value. There is no default
        // branch, so any other type leaves the type view's text and color unchanged.
        switch (entity.getType()) {
            case 3:
                holder.getTypeView().setText(R.string.test_result_pressure_error);
                holder.getTypeView().setTextColor(ContextCompat.getColor(mContext, R.color.material_red_500));
                break;
            case TestResult.TYPE_INFO:
                holder.getTypeView().setText(R.string.test_result_pressure_info);
                holder.getTypeView().setTextColor(ContextCompat.getColor(mContext, R.color.material_black));
                break;
            case TestResult.TYPE_SUCCESS:
                holder.getTypeView().setText(R.string.test_result_pressure_success);
                holder.getTypeView().setTextColor(ContextCompat.getColor(mContext, R.color.material_green_500));
                break;
            case 2:
                holder.getTypeView().setText(R.string.test_result_pressure_warning);
                holder.getTypeView().setTextColor(ContextCompat.getColor(mContext, R.color.material_orange_500));
                break;
        }
    }

    @Override
    public void onViewRecycled(ContentViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ContentViewHolder(mLayoutInflater.inflate(R.layout.itemview_pressure_test_result, parent, false));
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView indexView;
        public TextView typeView;
        public TextView messageView;

        /**
         * Finds the three views once here, so binding does not repeat findViewById for each row.
         */
        public ContentViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.tv_index);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            messageView = (TextView) itemView.findViewById(R.id.tv_message);
        }

        public TextView getIndexView() {
            return indexView;
        }

        public TextView getTypeView() {
            return typeView;
        }

        public TextView getMessageView() {
            return messageView;
        }
    }

}
