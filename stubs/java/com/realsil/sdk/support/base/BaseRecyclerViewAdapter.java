/* Stand-in for Realtek's support UI library BaseRecyclerViewAdapter (com.realsil.sdk.support.base), which can't be had here: a RecyclerView adapter over a list of entities. */
package com.realsil.sdk.support.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mEntityList;

    public BaseRecyclerViewAdapter(Context context, List<T> entityList) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mEntityList = entityList != null ? entityList : new ArrayList<>();
    }

    public T getEntity(int position) {
        return position >= 0 && position < mEntityList.size() ? mEntityList.get(position) : null;
    }

    public List<T> getEntityList() {
        return mEntityList;
    }

    public void setEntityList(List<T> entityList) {
        mEntityList = entityList != null ? entityList : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mEntityList.size();
    }
}
