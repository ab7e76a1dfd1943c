/*
 * Shows an array of sport type names as a tappable RecyclerView list, one TextView row per entry.
 * The array is fixed at construction and read by index in onBindViewHolder, and a null array shows
 * nothing. Each row's position is stored as its view tag on bind, and one shared click listener
 * reads it back to report the tapped index to the registered OnItemClickListener.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;

public class SportTypeListAdapter extends RecyclerView.Adapter<SportTypeListAdapter.MyViewHolder> {

    private String[] sportTypeNames;

    public SportTypeListAdapter(String[] sportTypeNames) {
        this.sportTypeNames = sportTypeNames;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_sport_type_list, parent, false);
        view.setOnClickListener(onClickListener);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The tag is reset on every bind because holders are reused across positions; the click
        // listener unboxes it as an Integer.
        holder.itemView.setTag(position);
        holder.tv_sport_name.setText(sportTypeNames[position]);
    }

    @Override
    public int getItemCount() {
        // A null array counts as an empty list.
        return sportTypeNames == null ? 0 : sportTypeNames.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_sport_name)
        TextView tv_sport_name;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onItemClickListener != null){
                // The reported index is the position from the row's last bind, and the click is
                // ignored while no listener is set.
                onItemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
