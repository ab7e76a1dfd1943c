/*
 * Shows a list of FileStruct entries in fileStructs, each row a name and a SmoothCheckBox, and
 * keeps the ticked entries in fileStructs2. Ticking a box adds that row's entry to fileStructs2
 * and unticking removes it, so fileStructs2 is both what the rows display and where the choice is
 * recorded. Both lists must be assigned before the adapter is attached; the caller reads
 * fileStructs2 afterward to get the selection.
 */
package com.priraro.livefit.adapt;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSONArray;
import com.priraro.livefit.util.UiUtil;
import com.jieli.jl_filebrowse.bean.FileStruct;
import com.xuexiang.xui.widget.button.SmoothCheckBox;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyListAdapt extends BaseAdapter {
    public Activity activity;

    public JSONArray jsonArrays;

    Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Rows shown, in display order; getCount, getItem and getView all index it.
     */
    public  List<FileStruct> fileStructs;
    /**
     * Selection shared with the caller; List.contains and remove use equals, so FileStruct
     * equality decides whether a row counts as selected.
     */
    public  List<FileStruct>fileStructs2;
    public Map<Integer, Boolean> getMap() {
        return map;
    }
    @Override
    public int getCount() {
        return fileStructs.size();
    }

    @Override
    public Object getItem(int i) {
        return fileStructs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Row ids are the entries' file numbers rather than positions.
        return fileStructs.get(i).getFileNum();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        // Captured by the checkbox listener, so a tick always updates the entry bound in this
        // call.
        FileStruct fileStruct=fileStructs.get(i);
        System.out.println("filename==="+fileStruct.getName());
        if (view == null) {
            viewHold = new ViewHold();
            LinearLayout lay= new LinearLayout(activity);
            viewHold.linearLayout1=lay;
            viewHold.textView= new TextView(activity);
            viewHold.checkBox= new SmoothCheckBox(activity);
            viewHold.textView.setText(fileStructs.get(i).getName());

            // Full-width row 50 dp tall.
            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(activity,50));

            lay.setOrientation(LinearLayout.HORIZONTAL);
            lay.addView(viewHold.textView);

            // Width 0 with weight 1 makes the name take all width the checkbox leaves over.
            final LinearLayout.LayoutParams layoutParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParam.weight=1f;
            LinearLayout.LayoutParams layoutParam2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParam2.gravity=Gravity.CENTER_VERTICAL;
            // A row shows ticked exactly when its entry is in fileStructs2.
            viewHold.checkBox.setChecked(fileStructs2.contains(fileStruct));
            viewHold.checkBox.setLayoutParams(layoutParam2);
            // Ticking adds the entry and unticking removes it, keeping fileStructs2 in step with
            // the boxes.
            viewHold.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    if(isChecked){
                        fileStructs2.add(fileStruct);
                    }else{
                        fileStructs2.remove(fileStruct);
                    }
                }
            });
            viewHold.textView.setGravity(Gravity.CENTER_VERTICAL);
            viewHold.textView.setLayoutParams(layoutParam);
            lay.addView(viewHold.checkBox);
            lay.setLayoutParams(layoutParams);
            lay.setTag(viewHold);
        } else {
            // Recycled row: the holder's views are rebound to position i.
            viewHold = (ViewHold) view.getTag();
            viewHold.textView.setText(fileStructs.get(i).getName());
            // The listener from the previous binding is detached before the row shows whether
            // its new entry is selected. The new listener is installed after this call.
            viewHold.checkBox.setOnCheckedChangeListener(null);
            viewHold.checkBox.setChecked(fileStructs2.contains(fileStruct));
            // Installed after setChecked so it refers to this position's entry, not the entry
            // shown before recycling.
            viewHold.checkBox.setOnCheckedChangeListener(new SmoothCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(SmoothCheckBox checkBox, boolean isChecked) {
                    if(isChecked){
                        fileStructs2.add(fileStruct);
                    }else{
                        fileStructs2.remove(fileStruct);
                    }
                }
            });

        }
        // In the recycled branch this is the same layout as the view passed in, since the holder
        // was stored on it.
        return viewHold.linearLayout1;
    }

    /**
     * Per-row view references; getView fills only the layout, name and checkbox fields.
     */
    public static class ViewHold {
        public LinearLayout linearLayout1;
        private TextView textView;
        private boolean flag;
        private CardView cardView;
        private SmoothCheckBox checkBox;
        private CheckBox checkBox2;
    }
}
