package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Message reminder choices. Row 0 is "all"; row n (n ≥ 1) is the app whose bit is n - 1 in the
 * selected type, in the bit order NotificationService and the receivers test: phone, SMS, WeChat,
 * QQ, Facebook, Twitter, LinkedIn, WhatsApp, Line, Instagram, Snapchat, Skype, Gmail.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.MyViewHolder> {

    private static final String[] NAMES = {"All", "Phone", "SMS", "WeChat", "QQ", "Facebook", "Twitter",
            "LinkedIn", "WhatsApp", "Line", "Instagram", "Snapchat", "Skype", "Gmail"};
    private static final int ALL = (1 << (NAMES.length - 1)) - 1;

    private final Context context;
    private int selectedType;
    private OnItemClickListener onItemClickListener;

    public AppListAdapter(Context context, int selectedType) {
        this.context = context;
        this.selectedType = selectedType;
    }

    public void setSelectedType(int selectedType) {
        this.selectedType = selectedType;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(RowViews.textRow(context, true));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.tv_name.setText(NAMES[position]);
        boolean checked = position == 0 ? (selectedType & ALL) == ALL : (selectedType & (1 << (position - 1))) != 0;
        holder.cb_selected.setChecked(checked);
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        CheckBox cb_selected;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewWithTag(RowViews.TITLE);
            itemView.findViewWithTag(RowViews.SUBTITLE).setVisibility(View.GONE);
            cb_selected = itemView.findViewWithTag(RowViews.CHECK);
        }
    }

    /**
     * Receives the list position of the row that was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
