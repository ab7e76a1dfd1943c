/*
 * Shows one row per DialEntry and reports a tap on a row to the registered OnItemClickListener
 * together with the row's position. setDatas swaps the list and refreshes every row, and the count
 * is zero until it is called. Positions travel through each row view's tag, written on every bind
 * and read by one shared click listener.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;

import java.util.List;

public class RenshengkuListListAdapter extends RecyclerView.Adapter<RenshengkuListListAdapter.MyViewHolder> {

    private List<DialEntry> dialEntries;
    private Context context;

    public RenshengkuListListAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener onItemClickListener;


    /**
     * Requires setDatas to have been called first, with the position inside that list.
     */
    public DialEntry getItemAtPosition(int position) {
        return dialEntries.get(position);
    }

    public void setDatas(List<DialEntry> listBeans) {
        this.dialEntries = listBeans;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_renshengku_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        DialEntry dialEntry = dialEntries.get(position);
        // The tag carries the position from the latest bind, and that is the value a click
        // reports.
        holder.itemView.setTag(position);
        // The same listener object serves every row and tells rows apart only by the tag.
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dialEntries == null ? 0 : dialEntries.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onButtonClick(View view, int position);
    }

    /**
     * Reports a click on a row to the registered listener, if there is one.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //注意：监听的是item的view，位置取自view的tag
            if (onItemClickListener != null) {
                // Unboxes the Integer written into the tag during onBindViewHolder.
                int position = (int) v.getTag();
                onItemClickListener.onButtonClick(v, position);

            }
        }
    };


}
