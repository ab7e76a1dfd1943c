/*
 * Lists dial entries in a RecyclerView using the recy_item_dial_grid_list3 row layout, each row
 * holding one dial image view that ButterKnife binds in the holder constructor. setDatas replaces
 * the list and redraws the grid, and getItemAtPosition returns the entry at an index. The row
 * count follows the list, and the grid is empty while the list is null.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;

import java.util.List;

public class DialGridListAdapter3 extends RecyclerView.Adapter<DialGridListAdapter3.MyViewHolder> {
    private List<DialEntry> dialEntries;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks made with no listener registered are dropped.
            if (null != onItemClickListener) {
                onItemClickListener.onButtonClick(v, (Integer) v.getTag());
            }
        }
    };

    public DialGridListAdapter3(Context context) {
        this.context = context;
    }

    /**
     * Throws if called before setDatas, since the list starts null.
     */
    public DialEntry getItemAtPosition(int position) {
        return dialEntries.get(position);
    }

    public void setDatas(List<DialEntry> dialEntries) {
        // The list is kept by reference and every row redraws.
        this.dialEntries = dialEntries;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_dial_grid_list3, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DialEntry dialEntry = dialEntries.get(position);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return dialEntries == null ? 0 : dialEntries.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial)
        ImageView iv_dial;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Throws if recy_item_dial_grid_list3 lacks an iv_dial ImageView.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onButtonClick(View view, int position);
    }
}
