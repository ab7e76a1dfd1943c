/*
 * Base RecyclerView holder that binds its item views with ButterKnife and forwards clicks on the
 * whole item to an optional listener, along with the position; subclasses fill the views in
 * setData.
 */
package com.priraro.themvp.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseHolder <T> extends RecyclerView.ViewHolder implements View.OnClickListener {
    protected OnViewClickListener mOnViewClickListener = null;

    public BaseHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View view) {

        // Clicks are ignored until a listener is set through setOnItemClickListener.
        if (mOnViewClickListener != null) {
            mOnViewClickListener.onViewClick(view,getPosition());
        }
    }

    public abstract void setData(T data, int position);

    public interface OnViewClickListener {

        void onViewClick(View view, int position);

    }

    public void setOnItemClickListener(OnViewClickListener onItemClickListener) {
        mOnViewClickListener = onItemClickListener;
    }

    protected void onRelease() {

    }
}
