/*
 * Shows a list of icon-and-name rows built in code from a JSON array whose objects hold an integer
 * drawable resource id under "image" and a label under "name". New rows are created when no
 * recycled view is given; otherwise the ViewHold stored as the row's tag is rebound to the current
 * object.
 */
package com.priraro.livefit.adapt;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.priraro.livefit.util.UiUtil;

import java.util.HashMap;
import java.util.Map;

public class MyListAdapt2 extends BaseAdapter {
    public Activity activity;

    /**
     * Must be assigned before the adapter is attached; every object needs an integer "image" and a
     * "name".
     */
    public JSONArray jsonArrays;

    Map<Integer, Boolean> map = new HashMap<>();

    public Map<Integer, Boolean> getMap() {
        return map;
    }
    @Override
    public int getCount() {
        return jsonArrays.size();
    }

    @Override
    public Object getItem(int i) {
        return jsonArrays.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the row's drawable resource id, so two items with the same icon report the
        // same id.
        return jsonArrays.getJSONObject(i).getLong("image");
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHold viewHold;
        final JSONObject jsonObject1 = jsonArrays.getJSONObject(i);
        if (view == null) {
            viewHold = new ViewHold();
            LinearLayout lay= new LinearLayout(activity);
            viewHold.linearLayout1=lay;
            lay.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams myp=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            myp.gravity=Gravity.CENTER_VERTICAL;
            // Full-width row 33 dp tall, with its children centred vertically.
            final LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiUtil.dip2px(activity,33));
            layoutParams.gravity =Gravity.CENTER_VERTICAL;
            lay.setGravity(Gravity.CENTER_VERTICAL);
            lay.setLayoutParams(layoutParams);

            viewHold.imageView=new ImageView(activity);
            final  LinearLayout.LayoutParams layoutParams2=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The icon sits 7 dp from the row's left edge.
            layoutParams2.setMargins(UiUtil.dip2px(activity,7),0,0,0);
            viewHold.imageView.setLayoutParams(layoutParams2);
            // The value is used directly as a drawable resource id, so it must name a drawable in
            // this app.
            viewHold.imageView.setImageResource(jsonObject1.getInteger("image"));
            LinearLayout.LayoutParams layoutParams3=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            // The label sits 11 dp right of the icon and keeps 7 dp from the row's right edge.
            layoutParams3.setMargins(UiUtil.dip2px(activity,11),0,UiUtil.dip2px(activity,7),0);
            viewHold.textView=new TextView(activity);
            // The size is in sp.
            viewHold.textView.setTextSize(14);
            viewHold.textView.setLayoutParams(layoutParams3);
            viewHold.textView.setText(jsonObject1.getString("name"));
            lay.addView(viewHold.imageView);
            lay.addView(viewHold.textView);
            lay.setTag(viewHold);
        } else {
            // The holder stored at creation supplies the views, so no layout is rebuilt.
            viewHold = (ViewHold) view.getTag();
            // a recycled row must show the item at this position
            viewHold.imageView.setImageResource(jsonObject1.getInteger("image"));
            viewHold.textView.setText(jsonObject1.getString("name"));

        }
        // In the recycled branch this is the same layout as the view passed in.
        return viewHold.linearLayout1;
    }
    /**
     * Per-row view references stored as the row layout's tag.
     */
    public static class ViewHold {
        public LinearLayout linearLayout1;
        private ImageView imageView;
        private TextView textView;
    }
}
