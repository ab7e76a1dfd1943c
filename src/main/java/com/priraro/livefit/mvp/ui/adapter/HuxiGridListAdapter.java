/*
 * Binds a list of DialEntry to grid cells and forwards clicks on each cell's tv_install view to an
 * OnItemClickListener along with the cell's position. The list arrives through setDatas, and the
 * count is zero until then. Each bind stores the position in the view's tag, and one shared click
 * listener reads it back.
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

public class HuxiGridListAdapter extends RecyclerView.Adapter<HuxiGridListAdapter.MyViewHolder> {

    private List<DialEntry> dialEntries;
    private Context context;

    public HuxiGridListAdapter(Context context) {
        this.context = context;
    }

    //监听item内按钮的点击事件
    private OnItemClickListener onItemClickListener;


    /**
     * Requires setDatas to have been called, and the position must lie within that list.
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
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_huxi_grid_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The tag holds an Integer that the shared listener unboxes, so it reports the position
        // from the latest bind.
        holder.tv_install.setTag(position);
        DialEntry dialEntry = dialEntries.get(position);
        //为RecyclerView布局里的回调添加监听
        holder.tv_install.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the grid can be shown before data arrives.
        return dialEntries == null ? 0 : dialEntries.size();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial)
        ImageView iv_dial;
        @BindView(R.id.tv_install)
        TextView tv_install;


        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills iv_dial and tv_install through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onButtonClick(View view, int position);
    }

    /**
     * One instance serves every cell; clicks made before a listener is registered are dropped.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //注意：监听的是item内的子view，位置取自绑定时设置的tag
            if (onItemClickListener != null) {
                int position = (int) v.getTag();
                onItemClickListener.onButtonClick(v, position);

            }
        }
    };


}
