package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.mvp.model.entity.ProblemEntry;

import java.util.List;

/**
 * Help questions: each row shows a question; tapping it opens or closes its answer below.
 */
public class ProblemsListAdapter extends RecyclerView.Adapter<ProblemsListAdapter.MyViewHolder> {

    private List<ProblemEntry> datas;
    private int expandedPosition = -1;

    public void setDatas(List<ProblemEntry> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(RowViews.textRow(parent.getContext(), false));
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            int old = expandedPosition;
            expandedPosition = old == position ? -1 : position;
            if (old >= 0) {
                notifyItemChanged(old);
            }
            notifyItemChanged(position);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ProblemEntry entry = datas.get(position);
        holder.tv_title.setText(entry.getTitle());
        holder.tv_content.setText(entry.getContent());
        holder.tv_content.setVisibility(position == expandedPosition ? View.VISIBLE : View.GONE);
        holder.tv_arrow.setText(position == expandedPosition ? "−" : "+");
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_arrow;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewWithTag(RowViews.TITLE);
            tv_content = itemView.findViewWithTag(RowViews.SUBTITLE);
            tv_content.setPadding(0, tv_content.getPaddingTop() + 8, 0, 0);
            tv_arrow = itemView.findViewWithTag(RowViews.RIGHT);
            tv_arrow.setVisibility(View.VISIBLE);
            tv_arrow.setTextSize(20);
        }
    }
}
