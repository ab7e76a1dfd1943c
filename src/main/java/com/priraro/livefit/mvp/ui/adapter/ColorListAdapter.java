/*
 * Shows a list of color circles from an int array, marking the circle at selectedPosition as
 * selected. Each row stores its position as a tag when bound; one shared click listener reads that
 * tag back and reports the position to the registered listener. setSelectedPosition redraws every
 * row, so both the old and the new selection update.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.R;
import com.priraro.livefit.widget.view.CircleColorView;

public class ColorListAdapter extends RecyclerView.Adapter<ColorListAdapter.MyViewHolder> {
    private int[] colors;
    /**
     * Defaults to 0, so the first color shows as selected until setSelectedPosition is called.
     */
    private int selectedPosition;
    private OnItemClickListener onItemClickListener;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks made before a listener is registered are ignored.
            if (null != onItemClickListener) {
                onItemClickListener.onAdapterViewClick((Integer) v.getTag());
            }
        }
    };

    public ColorListAdapter(int[] colors) {
        this.colors = colors;
    }
    public void setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_color_list, parent, false);
        // The listener is attached once per created row; the position it reports comes from the
        // tag set in onBindViewHolder, so a recycled row reports its current position.
        view.setOnClickListener(onClickListener);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.itemView.setTag(position);
        holder.circleColorView.setCircleColor(colors[position]).setSelected(position==selectedPosition);
    }

    @Override
    public int getItemCount() {
        return colors == null ? 0 : colors.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
       CircleColorView circleColorView;

        public MyViewHolder(View itemView) {
            super(itemView);
            // The row layout's root view is itself the CircleColorView, so this cast needs
            // recy_item_color_list to have that type at its root.
            circleColorView = (CircleColorView) itemView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onAdapterViewClick(int position);
    }
}
