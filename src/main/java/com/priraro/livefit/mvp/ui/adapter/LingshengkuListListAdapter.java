/*
 * Lists DialEntry items and, when a row is tapped, sends the entry's getDialUrl file to the
 * watch's chosen storage device with a TransferTask, showing status in the row's second text. The
 * transferring set holds entries whose transfer has started and not ended. Binding reads the set
 * to restore the "installing" text on recycled rows, and the task callbacks remove the entry on
 * cancel, error or finish. Each row's tag holds its bound entry, so callbacks touch the text only
 * while the row still shows that entry.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.jieli.WatchManagerDemo;
import com.priraro.livefit.mvp.model.entity.DialEntry;
import com.jieli.component.utils.ToastUtil;
import com.jieli.jl_filebrowse.bean.SDCardBean;
import com.jieli.jl_filebrowse.util.DeviceChoseUtil;
import com.jieli.jl_rcsp.task.ITask;
import com.jieli.jl_rcsp.task.TaskListener;
import com.jieli.jl_rcsp.task.TransferTask;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LingshengkuListListAdapter extends RecyclerView.Adapter<LingshengkuListListAdapter.MyViewHolder> {

    private List<DialEntry> dialEntries;
    private Context context;
    /**
     * A tap on an entry already in this set starts nothing; removing it in a callback allows
     * another try.
     */
    private final Set<DialEntry> transferring = new HashSet<>();

    public LingshengkuListListAdapter(Context context) {
        this.context = context;
    }

    private LingshengkuListListAdapter.OnItemClickListener onItemClickListener;


    public DialEntry getItemAtPosition(int position) {
        return dialEntries.get(position);
    }

    public void setDatas(List<DialEntry> listBeans) {
        this.dialEntries = listBeans;
        notifyDataSetChanged();
    }


    @Override
    public LingshengkuListListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_lingshengku_list, parent, false);
        return new LingshengkuListListAdapter.MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LingshengkuListListAdapter.MyViewHolder holder, int position) {
        DialEntry dialEntry = dialEntries.get(position);

        // These views are looked up again on every bind rather than cached in the holder.
        TextView bv_text = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView bv_text1 = (TextView) holder.itemView.findViewById(R.id.tv_title1);
        bv_text.setText(dialEntry.getUpContent());
        // The callbacks compare against this tag by reference.
        holder.itemView.setTag(dialEntry);
        // Shows "installing" only for entries still in the set; any other row is cleared, so a
        // finished entry's success text is not restored after rebinding.
        bv_text1.setText(transferring.contains(dialEntry) ? context.getString(R.string.installing) : "");
        //点击item时把文件传输到手表
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                System.out.println("开始下载");

                // The watch manager comes from the application singleton and is passed to the
                // task.
                WatchManagerDemo watchManagerDemo = AppApplication.getInstance().watchManagerTest.watchManager;
                SDCardBean targetDev = DeviceChoseUtil.getTargetDev();
                // With no target device chosen, a toast is shown and no task is built.
                if (targetDev == null) {
                    ToastUtil.showToastShort(context.getString(R.string.watchSystemHasNotBeenInitialized));
                    return;
                }
                TransferTask.Param param = new TransferTask.Param();
                // The transfer goes to the storage device chosen by DeviceChoseUtil.
                param.devHandler = targetDev.getDevHandler();
                ITask task = null;
                // Every tap builds a new task, even for an entry already transferring.
                task = new TransferTask(watchManagerDemo, dialEntry.getDialUrl(), param);

                // The listener is set before the task is started, so onBegin is not missed.
                task.setListener(new TaskListener() {
                    @Override
                    public void onBegin() {
                        // The callbacks write to the TextView captured at bind time while it still shows this entry.
                        if (holder.itemView.getTag() == dialEntry) bv_text1.setText(context.getString(R.string.installing));
                    }

                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onCancel(int i) {
                        // Removal lets a later tap on this entry start a new transfer.
                        transferring.remove(dialEntry);
                        if (holder.itemView.getTag() == dialEntry) bv_text1.setText("");
                    }

                    @Override
                    public void onError(int i, String s) {
                        // Errors are printed and shown, and the status text is cleared.
                        System.out.println("传输失败===" + s);
                        transferring.remove(dialEntry);
                        if (holder.itemView.getTag() == dialEntry) bv_text1.setText("");
                        // String.valueOf turns a null message into the text "null" rather than
                        // failing.
                        ToastUtil.showToastShort(String.valueOf(s));
                    }

                    @Override
                    public void onFinish() {
                        transferring.remove(dialEntry);
                        if (holder.itemView.getTag() == dialEntry) bv_text1.setText(context.getString(R.string.install_success));
                    }
                });

                // add returns false for an entry already in the set, so a second tap during a
                // transfer builds a task that is never started.
                if (!task.isRun() && transferring.add(dialEntry)) {
                    task.start();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return dialEntries == null ? 0 : dialEntries.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onButtonClick(View view, int position);
    }


}
