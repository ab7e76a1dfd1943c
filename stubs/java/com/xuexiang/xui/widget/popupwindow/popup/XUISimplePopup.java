/* Stand-in for XUI's XUISimplePopup (com.xuexiang.xui), which can't be had here: a list popup of AdapterItems that reports the picked item and closes. */
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.xuexiang.xui.adapter.simple.AdapterItem;
import com.xuexiang.xui.adapter.simple.XUISimpleAdapter;

import java.util.List;

public class XUISimplePopup<T extends AdapterItem> extends XUIListPopup<XUISimpleAdapter> {
    private int mMaxHeight;

    public XUISimplePopup(Context context, List<T> data) {
        super(context, new XUISimpleAdapter(context, data));
    }

    public XUISimplePopup<T> create(int maxHeight) {
        mMaxHeight = maxHeight;
        return this;
    }

    public XUISimplePopup<T> create(final OnPopupItemClickListener listener) {
        create(0, mMaxHeight, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onItemClick(mAdapter, mAdapter.getItem(position), position);
                }
                dismiss();
            }
        });
        return this;
    }

    public interface OnPopupItemClickListener {
        void onItemClick(XUISimpleAdapter adapter, AdapterItem item, int position);
    }
}
