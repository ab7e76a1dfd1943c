/*
 * Lists dial entries in a RecyclerView using the recy_item_dial_grid_list1 row layout, each row
 * holding a dial image view and an install text view. setDatas replaces the list and redraws.
 * Binding tags the install view with its position and attaches one shared click listener, which
 * passes the view and that position to the registered listener; getItemAtPosition maps the
 * position back to its entry.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;

import java.util.List;

public class DialGridListAdapter1 extends RecyclerView.Adapter<DialGridListAdapter1.MyViewHolder> {
    private List<DialEntry> dialEntries;
    private OnItemClickListener onItemClickListener;
    private Context context;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks made with no listener registered are dropped.
            if (null != onItemClickListener) {
                // The cast relies on onBindViewHolder having set an Integer tag on the install
                // view.
                onItemClickListener.onButtonClick(v, (Integer) v.getTag());
            }
        }
    };

    public DialGridListAdapter1(Context context) {
        this.context = context;
    }

    /**
     * Throws if called before setDatas, since the list starts null.
     */
    public DialEntry getItemAtPosition(int position) {
        return dialEntries.get(position);
    }

    public void setDatas(List<DialEntry> dialEntries) {
        this.dialEntries = dialEntries;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_dial_grid_list1, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Tagging on every bind keeps the reported position right when rows are recycled.
        holder.tv_install.setTag(position);
        DialEntry dialEntry = dialEntries.get(position);
        holder.tv_install.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the grid is empty until setDatas.
        return dialEntries == null ? 0 : dialEntries.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial)
        ImageView iv_dial;
        @BindView(R.id.tv_install)
        TextView tv_install;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Throws if recy_item_dial_grid_list1 lacks iv_dial or tv_install of the expected
            // types.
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
