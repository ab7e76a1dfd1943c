/*
 * Binds forecast entries to rows built in code. The date is reformatted and shown with the weather
 * icon at its end. The temperature is shown in Celsius or converted to Fahrenheit, depending on a
 * stored setting that is read on every bind.
 */
package com.priraro.livefit.mvp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.priraro.livefit.manager.WeatherInfoManager;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Forecast days: date with the weather icon, and the max/min temperature in the unit chosen in
 * the settings (SP "is_temp_c", Celsius by default).
 */
public class WeatherListAdapter extends RecyclerView.Adapter<WeatherListAdapter.MyViewHolder> {

    private final Context context;
    /**
     * Held as passed, not copied. It is null until setDatas, and getItemCount reports 0 for it.
     */
    private List<WeatherEntry> datas;

    public WeatherListAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<WeatherEntry> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows come from RowViews rather than an XML layout, so the holder finds its views by tag.
        return new MyViewHolder(RowViews.textRow(context, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        WeatherEntry entry = datas.get(position);
        // weatherList writes the day as yyyyMMdd; the app's screens read dates as yyyy-MM-dd.
        holder.tv_date.setText(TimeUtils.milliseconds2String("yyyy-MM-dd", TimeUtils.string2Milliseconds(entry.getDate(), new SimpleDateFormat("yyyyMMdd", Locale.ROOT))));
        // Looking up an icon for an unknown code may throw. The exception is caught and the row
        // shows the date without an icon.
        Drawable icon = null;
        try {
            icon = WeatherInfoManager.getWeatherIcon(context, entry.getWeatherCode());
        } catch (RuntimeException ignored) {
            // no icon for this code
        }
        if (icon != null) {
            // 24 dp in pixels, for example 48 at density 2.0. setCompoundDrawables draws with
            // these bounds, unlike the WithIntrinsicBounds variant.
            int size = (int) (24 * context.getResources().getDisplayMetrics().density);
            icon.setBounds(0, 0, size, size);
        }
        // This padding is in pixels, not dp.
        holder.tv_date.setCompoundDrawablePadding(12);
        // Passing null when there is no icon also removes an icon left from the row's previous
        // binding.
        holder.tv_date.setCompoundDrawables(null, null, icon, null);
        if (SPUtils.getBoolean(context, "is_temp_c", true)) {
            holder.tv_temp.setText(String.format(Locale.ROOT, "%d°C/%d°C", entry.getMaxTemp(), entry.getMinTemp()));
        } else {
            // F = C × 1.8 + 32, so a maximum of 21 shows as 69.8℉, while Celsius stays whole.
            // Locale.ROOT keeps the decimal point a dot.
            holder.tv_temp.setText(String.format(Locale.ROOT, "%.1f℉/%.1f℉", entry.getMaxTemp() * 1.8f + 32, entry.getMinTemp() * 1.8f + 32));
        }
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_date;
        TextView tv_temp;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewWithTag(RowViews.TITLE);
            // These rows carry only a date and a temperature, so the subtitle is hidden. The
            // right-hand view is made visible here to hold the temperature.
            itemView.findViewWithTag(RowViews.SUBTITLE).setVisibility(View.GONE);
            tv_temp = itemView.findViewWithTag(RowViews.RIGHT);
            tv_temp.setVisibility(View.VISIBLE);
        }
    }
}
