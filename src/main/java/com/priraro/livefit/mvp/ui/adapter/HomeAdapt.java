/*
 * Shows a list of HomeEntity2 entries, each drawn in one of two layouts inside the same item view,
 * and opens the entry's activity class when a row is tapped. The list is held by reference and can
 * be swapped by setHomeEntity2s, which rebinds every row. onCreateViewHolder attaches one click
 * listener per holder, and onBindViewHolder chooses the layout from getType and fills only that
 * half.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.ui.home.entity.HomeEntity2;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapt extends RecyclerView.Adapter<HomeAdapt.HomeViewHolder> {
    /**
     * Read both when binding and later inside click listeners, so it must stay in step with what
     * the adapter last reported.
     */
    private List<HomeEntity2> homeEntity2s = new ArrayList();
    /**
     * Used to start each row's target activity.
     */
    private Context mContent = null;

    public HomeAdapt(List<HomeEntity2> homeEntity2s, Context context) {
        this.homeEntity2s = homeEntity2s;
        mContent = context;

    }

    /**
     * The new list replaces the old one wholesale, and notifyDataSetChanged rebinds every visible
     * row.
     */
    public void setHomeEntity2s(List<HomeEntity2> homeEntity2s) {
        this.homeEntity2s = homeEntity2s;
        this.notifyDataSetChanged();
    }


    @Override
    public HomeAdapt.HomeViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_home_item, parent, false);
        HomeAdapt.HomeViewHolder holder = new HomeAdapt.HomeViewHolder(itemView);
        // Set once per holder. The position is read at click time, so it stays correct after
        // recycling. A row that is no longer bound is ignored.
        holder.itemView.setOnClickListener(view -> {
            int position1 = holder.getBindingAdapterPosition();
            if (position1 > RecyclerView.NO_POSITION) {
                HomeEntity2 homeEntity2 = homeEntity2s.get(position1);
                // The Intent targets whatever class getaClass returns for the tapped entry.
                Intent intent = new Intent(mContent, homeEntity2.getaClass());
                mContent.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        HomeEntity2 homeEntity2 = homeEntity2s.get(position);
        // A type of 0 or more uses the linear layout with background and date; anything below 0,
        // such as -1, uses the card layout instead.
        if (homeEntity2.getType() > -1) {
            // Both branches set both visibilities because holders are recycled; without this a row
            // could keep the other layout from its previous binding.
            holder.llHomeItem.setVisibility(View.VISIBLE);
            holder.cvHomeItem.setVisibility(View.GONE);
            // getBack and getImage are used as resource ids.
            holder.llHomeItem.setBackgroundResource(homeEntity2.getBack());
            holder.llHomeTitle.setText(homeEntity2.getTitle());
            holder.tvHomeText.setText(homeEntity2.getDate());
            holder.tvHomeContent.setText(homeEntity2.getContent());
            holder.imgHomeIcon.setImageResource(homeEntity2.getImage());
        } else {
            holder.llHomeItem.setVisibility(View.GONE);
            holder.cvHomeItem.setVisibility(View.VISIBLE);
            holder.llHomeTitle2.setText(homeEntity2.getTitle());
            holder.llHomeContent2.setText(homeEntity2.getContent());
            holder.imgHomeIcon2.setImageResource(homeEntity2.getImage());
        }
        // Even positions (0, 2, 4…) show viHomeView and odd ones hide it; both cases are set so a
        // recycled holder does not keep the old state.
        if (position % 2 == 0) {
            holder.viHomeView.setVisibility(View.VISIBLE);
        } else {
            holder.viHomeView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return homeEntity2s.size();
    }


    /**
     * Both layouts' views are looked up once here, because a holder may switch between them on any
     * later bind.
     */
    protected class HomeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Holds the same view as the inherited itemView, since both come from the constructor
         * argument.
         */
        View itemView;
        LinearLayout llHomeItem;
        TextView llHomeTitle, tvHomeText, tvHomeContent;
        ImageView imgHomeIcon;
        View viHomeView;
        CardView cvHomeItem;
        TextView llHomeTitle2, llHomeContent2;
        ImageView imgHomeIcon2;

        public HomeViewHolder(View view) {
            super(view);
            itemView = view;
            llHomeItem = (LinearLayout) view.findViewById(R.id.ll_home_item);
            llHomeTitle = (TextView) view.findViewById(R.id.ll_home_title);
            tvHomeText = (TextView) view.findViewById(R.id.tv_home_text);
            tvHomeContent = (TextView) view.findViewById(R.id.tv_home_content);
            imgHomeIcon = (ImageView) view.findViewById(R.id.img_home_icon);
            viHomeView = (View) view.findViewById(R.id.vi_home_view);
            cvHomeItem = (CardView) view.findViewById(R.id.cv_home_item);
            llHomeTitle2 = (TextView) view.findViewById(R.id.ll_home_title2);
            llHomeContent2 = (TextView) view.findViewById(R.id.ll_home_content2);
            imgHomeIcon2 = (ImageView) view.findViewById(R.id.img_home_icon2);
        }

    }
}
