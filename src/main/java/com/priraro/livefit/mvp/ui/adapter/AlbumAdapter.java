/*
 * Supplies a list of file entries to a RecyclerView, inflating one album_item row per entry whose
 * image view is filled in by ButterKnife in the holder constructor; the row count follows the list
 * size.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.jieli.jl_filebrowse.bean.FileStruct;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.MyViewHolder> {
    private Context context;
    private List<FileStruct> fileStructs = null;


    public AlbumAdapter(Context context, List<FileStruct> fileStructs) {
        this.context = context;
        this.fileStructs = fileStructs;
        // With stable ids off, RecyclerView tracks rows by position, not by getItemId.
        setHasStableIds(false);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView while leaving the attaching to RecyclerView itself.
        View view = LayoutInflater.from(context).inflate(R.layout.album_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        FileStruct fileStruct = fileStructs.get(position);


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        return fileStructs == null ? 0 : fileStructs.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item_album)
        ImageView imgItemAlbum;

        public MyViewHolder(View itemView) {
            super(itemView);
            // Fills imgItemAlbum from the row; this throws if the inflated layout has no
            // img_item_album of ImageView type.
            ButterKnife.bind(this, itemView);
        }
    }
}
