package com.priraro.livefit.mvp.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.mvp.model.entity.ContactEntry;

import java.util.List;

/**
 * Contacts chosen for the watch: name, number and a check that is on while the contact's status
 * is 1 (only those are sent). Rows are built in code.
 */
public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.MyViewHolder> {

    private List<ContactEntry> datas;

    public void setDatas(List<ContactEntry> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(RowViews.textRow(parent.getContext(), true));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ContactEntry entry = datas.get(position);
        holder.tv_name.setText(entry.getName());
        holder.tv_number.setText(entry.getNumber());
        holder.cb_status.setChecked(entry.getStatus() == 1);
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_number;
        CheckBox cb_status;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewWithTag(RowViews.TITLE);
            tv_number = itemView.findViewWithTag(RowViews.SUBTITLE);
            cb_status = itemView.findViewWithTag(RowViews.CHECK);
        }
    }
}
