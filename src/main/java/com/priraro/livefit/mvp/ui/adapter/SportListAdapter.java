/*
 * Renders a list of SportEntry records as RecyclerView rows, each with an activity icon and name,
 * a start~end clock range, an hh:mm:ss duration, calories and a distance in one of two units. The
 * caller picks the unit in the constructor and then hands over rows with setDatas, which replaces
 * the list and redraws everything. onCreateViewHolder inflates a row and attaches one shared click
 * listener. onBindViewHolder fills the row and stores its position as the view tag, and the
 * listener reads that tag back to report the tapped position to the registered
 * OnItemClickListener. calculateTime and unitFormat are static helpers that format second counts.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priraro.livefit.R;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.util.DataUtils;
import com.priraro.livefit.util.TimeUtils;

import java.util.List;
import java.util.Locale;

public class SportListAdapter extends RecyclerView.Adapter<SportListAdapter.MyViewHolder> {

    /**
     * These are the rows currently shown, held by the reference setDatas received. The field may
     * be null until setDatas is called, and getItemCount then returns 0.
     */
    private List<SportEntry> datas;

    /**
     * Sets the distance unit for every row: true divides the raw distance by 1000 and labels it
     * "km", false divides by 1609 and labels it "miles". Only the constructor sets it, so it stays
     * fixed for the adapter's lifetime.
     */
    private boolean isGongZhi;

    public SportListAdapter(boolean isGongZhi) {
        this.isGongZhi = isGongZhi;
    }

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound;
     * passing null empties the view. Later edits the caller makes to the same list object appear
     * only after another notify call.
     */
    public void setDatas(List<SportEntry> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recy_item_sport_list, parent, false);
        // All rows share this one listener instance, which tells them apart only by the position
        // tag set in onBindViewHolder.
        view.setOnClickListener(onClickListener);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // The tag is reset on every bind because holders are reused across positions. The click
        // listener unboxes this tag as an Integer, so each row has to be bound before it can be
        // clicked.
        holder.itemView.setTag(position);
        SportEntry sportEntry = datas.get(position);
        long startTime = sportEntry.getTimeInMillis();
        int source = sportEntry.getSource();
        int sportType = sportEntry.getSportType();
        int duration = sportEntry.getSportDuration();
        int distance = sportEntry.getDistance();
        int cal = sportEntry.getCal();
        // Source 0 gets the phone badge and a three-entry type table; every other source gets the
        // watch badge and the larger table below. The same sportType number means different
        // activities in each table: 0 is run here, but outdoor walk for the other source.
        if (source == 0) {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable =  holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_data_source_phone);
            // setCompoundDrawables draws a drawable with its current bounds, so the bounds are
            // first set to its minimum size; without bounds the badge would not show. The third
            // argument places the badge to the right of the name.
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null,null,drawable,null);
            // In this branch only types 0, 1 and 2 set the icon and name.
            if (sportType == 0) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_outdoor_run);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.run));
            } else if (sportType == 1) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_walk);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.walk));
            } else if (sportType == 2) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_cycling);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.cycling));
            }
        } else {
            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable =  holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_data_source_watch);
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
            holder.tv_name.setCompoundDrawables(null,null,drawable,null);
            // Types 0 to 49 map to fixed icon and name pairs, except 19 and 25, which have no
            // case. Some types share an icon: 0 and 1 both show the walk icon, and 10 and 11 both
            // show the skating icon.
            if (sportType == 0) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_walk);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.outdoor_walk));
            } else if (sportType == 1) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_walk);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.indoor_walk));
            } else if (sportType == 2) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_outdoor_run);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.outdoor_run));
            } else if (sportType == 3) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_indoor_run);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.indoor_run));
            } else if (sportType == 4) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_mountain_climbing);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.mountain_climbing));
            } else if (sportType == 5) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_skip_rope);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.skip_rope));
            } else if (sportType == 6) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_badminton);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.badminton));
            } else if (sportType == 7) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_football);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.football));
            } else if (sportType == 8) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_basketball);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.basketball));
            } else if (sportType == 9) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_cycling);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.cycling));
            } else if (sportType == 10) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_skating);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.skating));
            } else if (sportType == 11) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_skating);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.gym));
            } else if (sportType == 12) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_yoga);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.yoga));
            } else if (sportType == 13) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_tennis);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.tennis));
            } else if (sportType == 14) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_ping_pong);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ping_pong));
            } else if (sportType == 15) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_swimming);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.swimming));
            } else if (sportType == 16) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_sex);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.make_sex));
            } else if (sportType == 17) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_exercise_bike);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.exercise_bike));
            } else if (sportType == 18) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_free_training);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.free_training));
            } else if (sportType == 20) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_plank);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.plank));
            } else if (sportType == 21) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_boat_slide);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.boat_slide));
            } else if (sportType == 22) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_volleyball);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.volleyball));
            } else if (sportType == 23) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_baseball);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.baseball));
            } else if (sportType == 24) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_treadmill);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.treadmill));
            }else if (sportType == 26) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_lifting_weights);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.lifting_weights));
            } else if (sportType == 27) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_ski);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ski));
            } else if (sportType == 28) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_28);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_28));
            } else if (sportType == 29) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_29);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_29));
            } else if (sportType == 30) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_30);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_30));
            } else if (sportType == 31) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_31);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_31));
            } else if (sportType == 32) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_32);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_32));
            } else if (sportType == 33) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_33);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_33));
            } else if (sportType == 34) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_34);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_34));
            } else if (sportType == 35) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_35);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_35));
            } else if (sportType == 36) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_36);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_36));
            } else if (sportType == 37) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_37);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_37));
            } else if (sportType == 38) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_38);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_38));
            } else if (sportType == 39) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_39);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_39));
            } else if (sportType == 40) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_40);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_40));
            } else if (sportType == 41) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_41);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_41));
            } else if (sportType == 42) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_42);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_42));
            } else if (sportType == 43) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_43);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_43));
            } else if (sportType == 44) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_44);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_44));
            } else if (sportType == 45) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_45);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_45));
            } else if (sportType == 46) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_46);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_46));
            } else if (sportType == 47) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_47);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_47));
            } else if (sportType == 48) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_48);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_48));
            } else if (sportType == 49) {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_49);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.ic_sport_49));
            } else  {
                holder.iv_sport.setImageResource(R.drawable.ic_sport_other);
                holder.tv_name.setText(holder.itemView.getContext().getString(R.string.other_sport));
            }
        }
        // The end time is the start plus duration seconds. The 1000L literal makes the product a
        // long, because an int product would overflow once duration passes 2,147,483 seconds. Both
        // ends go through TimeUtils.getHHmm and are joined with "~". Locale.ROOT keeps the
        // formatting independent of the device locale.
        holder.tv_time_range.setText(String.format(Locale.ROOT, "%s~%s", TimeUtils.getHHmm(startTime),TimeUtils.getHHmm(startTime + duration * 1000L)));
        // Splits the duration into hours, minutes and seconds, each padded to two digits. For
        // example, 3725 gives 3725/60/60 = 1, (3725/60)%60 = 62%60 = 2 and 3725%60 = 5, shown as
        // 01:02:05. Hours are not capped here, so 360000 seconds shows as 100:00:00.
        holder.tv_duration.setText(String.format(Locale.ROOT,"%02d:%02d:%02d",duration / 60 / 60,(duration / 60) % 60,duration % 60));
        // The raw distance is divided by 1000 or 1609 according to isGongZhi, and the result is
        // passed with 2 to DataUtils.getFloatRoundFloor. For example, 5000 with isGongZhi true
        // gives 5.0f before that call. Float division keeps the fraction that int division would
        // drop.
        holder.tv_distance.setText(String.valueOf(DataUtils.getFloatRoundFloor(2, distance / (isGongZhi ? 1000f :1609f))));
        holder.tv_cal.setText(String.valueOf(cal));
        // The unit label must match the divisor chosen for tv_distance above.
        holder.tv_distance_unit.setText(isGongZhi ?"km" :"miles");
    }


    /**
     * Formats a second count as HH:MM:SS by the same split as onBindViewHolder, but with limits:
     * zero or a negative count yields 00:00:00, and 100 hours or more is capped at 99:59:59. For
     * example, 3725 gives minuteTime 62, hourTime 1, minuteTime 62%60 = 2 and second 3725-3600-120
     * = 5, so 01:02:05. A count of 500 stays under an hour and gives 00:08:20.
     */
    public static String calculateTime(int secondTime) {
        if (secondTime <= 0)
            return "00:00:00";
        else {
            int minuteTime = secondTime / 60;
            if (minuteTime < 60) {
                int second = secondTime % 60;
                return "00:" + unitFormat(minuteTime) + ":" + unitFormat(second);
            } else {
                int hourTime = minuteTime / 60;
                // hourTime reaches 100 only from 360000 seconds upward. Up to 99 hours the normal
                // path still runs, so 359999 gives hourTime 99, minute 5999%60 = 59 and second 59.
                if (hourTime > 99)
                    return "99:59:59";
                minuteTime = minuteTime % 60;
                // This is the remainder after removing whole hours and minutes, which here equals
                // secondTime % 60.
                int second = secondTime - hourTime * 3600 - minuteTime * 60;
                return unitFormat(hourTime) + ":" + unitFormat(minuteTime) + ":" + unitFormat(second);
            }
        }
    }

    /**
     * Pads 0 through 9 with a leading zero; negative values and values of 10 or more pass through
     * unchanged. For example, 7 gives "07", 42 gives "42" and -3 gives "-3".
     */
    public static String unitFormat(int i) {
        String retStr;
        if(i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setDatas is called.
        return datas == null ? 0 : datas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_sport)
        ImageView iv_sport;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.tv_time_range)
        TextView tv_time_range;
        @BindView(R.id.tv_duration)
        TextView tv_duration;
        @BindView(R.id.tv_cal)
        TextView tv_cal;
        @BindView(R.id.tv_distance)
        TextView tv_distance;
        @BindView(R.id.tv_distance_unit)
        TextView tv_distance_unit;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    private OnItemClickListener onItemClickListener;

    /**
     * The listener is read on every click, so it can be set or replaced at any time, and null
     * stops click reports.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Forwards the position stored by the last bind of the clicked row, so a list change that has
     * not yet been rebound reports the old index. Clicks are ignored while no listener is
     * registered.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(onItemClickListener != null){
                onItemClickListener.onItemClick((Integer) v.getTag());
            }
        }
    };

    /**
     * Receives the adapter position taken from the tapped row's tag.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
