/* Stand-in for XUI's XUIListPopup (com.xuexiang.xui), which can't be had here: a PopupWindow with a list under an anchor view. */
package com.xuexiang.xui.widget.popupwindow.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

public class XUIListPopup<T extends BaseAdapter> {
    protected final Context mContext;
    protected final T mAdapter;
    private PopupWindow mWindow;

    public XUIListPopup(Context context, T adapter) {
        mContext = context;
        mAdapter = adapter;
    }

    /** Builds the popup: width (0 for the widest row) and maximum height in pixels. */
    public XUIListPopup<T> create(int width, int maxHeight, AdapterView.OnItemClickListener listener) {
        ListView list = new ListView(mContext);
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(listener);
        list.setVerticalScrollBarEnabled(false);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * mContext.getResources().getDisplayMetrics().density);
        int contentWidth = 0;
        int contentHeight = 0;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View row = mAdapter.getView(i, null, list);
            row.measure(unspecified, unspecified);
            contentWidth = Math.max(contentWidth, row.getMeasuredWidth());
            contentHeight += row.getMeasuredHeight();
        }
        int w = width > 0 ? width : contentWidth;
        int h = maxHeight > 0 && contentHeight > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        mWindow = new PopupWindow(list, w, h, true);
        mWindow.setBackgroundDrawable(bg);
        mWindow.setOutsideTouchable(true);
        return this;
    }

    public void showDown(View anchor) {
        mWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        if (mWindow != null) {
            mWindow.dismiss();
        }
    }
}
