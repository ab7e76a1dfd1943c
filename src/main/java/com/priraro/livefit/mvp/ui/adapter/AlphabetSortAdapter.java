/*
 * Backs a ListView of music entries, showing a first-letter header only on the first row of each
 * letter group. For each row, getView asks getSectionForPosition for the char code of the row's
 * first letter and getPositionForSection for the first index whose upper-cased letter has that
 * code; the header shows only when the two match. addMusicInfo and updateListView both replace the
 * whole list and redraw. Rows sharing a letter form one group under a single header only when they
 * sit next to each other.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.device.entity.MusicInfo;

import java.util.List;

public class AlphabetSortAdapter extends BaseAdapter implements SectionIndexer {
    private List<MusicInfo> list = null;
    private Context mContext;

    public AlphabetSortAdapter(Context mContext, List<MusicInfo> list) {
        this.mContext = mContext;
        this.list = list;
    }

    public void addMusicInfo(List<MusicInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // 更新ListView
    public void updateListView(List<MusicInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup arg2) {
        final MusicInfo mContent = list.get(position);
        ViewHolder viewHolder = null;
        // A recycled row reuses the holder kept in its tag, so findViewById runs only when a row
        // is first inflated.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.alphabet_list_item, null);
            viewHolder.tv_fistletters = (TextView) view
                    .findViewById(R.id.tv_fistletters);
            viewHolder.tv_info = (TextView) view.findViewById(R.id.tv_info);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        int section = getSectionForPosition(position);
        // Example: with entries whose first letters are A, A, B, row 1 gets section 65 ('A'),
        // getPositionForSection(65) returns 0, so row 1 hides its header while rows 0 and 2 show
        // theirs.
        if (position == getPositionForSection(section)) {// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
            viewHolder.tv_fistletters.setVisibility(View.VISIBLE);
            viewHolder.tv_fistletters.setText(mContent.fistLetter);
        } else {
            viewHolder.tv_fistletters.setVisibility(View.GONE);
        }
        // The name is set on every bind, so a recycled row never keeps the previous entry's text.
        viewHolder.tv_info.setText(this.list.get(position).getName());
        return view;
    }

    /**
     * Caches a row's header and name views so recycled rows skip the lookups.
     */
    final static class ViewHolder {
        TextView tv_fistletters;
        TextView tv_info;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns the first letter's char code, e.g. 'B' gives 66; an empty fistLetter throws
        // here.
        return list.get(position).fistLetter.charAt(0);
    }

    @Override
    public int getPositionForSection(int section) {
        // Linear scan from the top, so the earliest entry with a matching upper-cased letter wins;
        // -1 means no entry has that letter.
        for (int i = 0; i < getCount(); i++) {
            String char1 = list.get(i).fistLetter.toUpperCase();
            if (char1.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    public String getAlpha(int position) {
        return list.get(position).fistLetter;
    }

    /**
     * Returns str when some entry's first letter equals it exactly, otherwise the first entry's
     * letter, and an empty string for a null or empty list.
     */
    public String findGetAlpha(String str) {
        if (list == null || list.isEmpty()) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).fistLetter.equals(str)) {
                return list.get(i).fistLetter;
            }
        }
        return list.get(0).fistLetter;
    }
}
