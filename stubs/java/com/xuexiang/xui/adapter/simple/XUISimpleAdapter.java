/* Stand-in for XUI's XUISimpleAdapter (com.xuexiang.xui), which can't be had here: a list adapter showing AdapterItems as icon and title rows. */
package com.xuexiang.xui.adapter.simple;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class XUISimpleAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<? extends AdapterItem> mData;

    public XUISimpleAdapter(Context context, List<? extends AdapterItem> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public AdapterItem getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is a single TextView with the icon as a left compound drawable, not XUI's
        // inflated item layout.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        float d = mContext.getResources().getDisplayMetrics().density;
        AdapterItem item = getItem(position);
        row.setText(item.getTitle());
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setTextColor(0xFF333333);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding((int) (16 * d), (int) (12 * d), (int) (16 * d), (int) (12 * d));
        row.setCompoundDrawablePadding((int) (10 * d));
        row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
        return row;
    }
}
