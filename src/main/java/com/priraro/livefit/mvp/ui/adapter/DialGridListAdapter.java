/*
 * Shows dial entries in a RecyclerView grid, loading each entry's image URL with Glide into a
 * center-inside image with rounded corners and wiring the row's install text as a button. The list
 * stays null until setDatas, so the grid is empty until then. A shared click listener reads the
 * position tag set on the install view during binding and passes the view and position to the
 * registered listener, which can fetch the entry through getItemAtPosition.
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.DialEntry;

import java.util.List;

public class DialGridListAdapter extends RecyclerView.Adapter<DialGridListAdapter.MyViewHolder> {
    private List<DialEntry> dialEntries;
    private OnItemClickListener onItemClickListener;
    /**
     * Passed to Glide.with to scope each row's image request.
     */
    private Context context;
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != onItemClickListener) {
                // The cast relies on onBindViewHolder having tagged the install view with an
                // Integer position.
                onItemClickListener.onButtonClick(v, (Integer) v.getTag());
            }
        }
    };

    public DialGridListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Throws if called before setDatas, because the list starts out null.
     */
    public DialEntry getItemAtPosition(int position) {
        return dialEntries.get(position);
    }

    public void setDatas(List<DialEntry> dialEntries) {
        // The list is kept by reference and the whole grid redraws.
        this.dialEntries = dialEntries;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_dial_grid_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The click listener reads this tag back; rebinding a recycled row overwrites it with the
        // new position.
        holder.tv_install.setTag(position);
        DialEntry dialEntry = dialEntries.get(position);
        RequestOptions options = new RequestOptions();
        // Shrinks the image to fit the view if needed, then rounds its corners with a radius of 10
        // pixels, and caches both the downloaded and the transformed image on disk; the request
        // below repeats the same transforms before merging these options.
        options.centerInside().transform(new MultiTransformation<>(new CenterInside(), new RoundedCorners(10)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(dialEntry.getImageUrl())
                .centerInside()
                .transform(new MultiTransformation<>(new CenterInside(), new RoundedCorners(10)))
                .apply(options)
                .into(holder.iv_dial);
        // The same listener instance serves every row; only the tag tells rows apart.
        holder.tv_install.setOnClickListener(onClickListener);

    }

    @Override
    public int getItemCount() {
        // A null list, as before setDatas, gives zero rows.
        return dialEntries == null ? 0 : dialEntries.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_dial)
        ImageView iv_dial;
        @BindView(R.id.tv_install)
        TextView tv_install;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Throws if the layout lacks iv_dial or tv_install of the expected types.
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
