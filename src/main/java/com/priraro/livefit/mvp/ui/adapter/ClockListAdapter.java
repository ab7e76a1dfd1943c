package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.mvp.model.entity.ClockEntry;

import java.util.List;
import java.util.Locale;

/**
 * Alarms: the time, the repeat days (bit 0 = Monday … bit 6 = Sunday; none = once) and an on/off
 * check. Tapping the check reports the row to the listener, which toggles the alarm.
 */
public class ClockListAdapter extends RecyclerView.Adapter<ClockListAdapter.MyViewHolder> {

    private static final String[] DAYS = {"Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun"};

    private final Context context;
    private List<ClockEntry> datas;
    private OnItemClickListener onItemClickListener;

    public ClockListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<ClockEntry> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(RowViews.textRow(context, true));
        // Only the switch toggles; a tap on the rest of the row is left to the list (edit).
        holder.cb_status.setClickable(true);
        holder.cb_status.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        ClockEntry entry = datas.get(position);
        holder.tv_time.setText(String.format(Locale.ROOT, "%02d:%02d", entry.getHour(), entry.getMinute()));
        holder.tv_repeat.setText(repeatText(entry.getRepeat()));
        holder.cb_status.setChecked(entry.getStatus());
    }

    static String repeatText(int repeat) {
        if ((repeat & 0x7F) == 0) {
            return "Once";
        }
        if ((repeat & 0x7F) == 0x7F) {
            return "Every day";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < DAYS.length; i++) {
            if ((repeat & (1 << i)) != 0) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(DAYS[i]);
            }
        }
        return sb.toString();
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_time;
        TextView tv_repeat;
        CheckBox cb_status;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_time = itemView.findViewWithTag(RowViews.TITLE);
            tv_time.setTextSize(22);
            tv_repeat = itemView.findViewWithTag(RowViews.SUBTITLE);
            cb_status = itemView.findViewWithTag(RowViews.CHECK);
        }
    }

    /**
     * Receives the list position of the alarm whose switch was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
