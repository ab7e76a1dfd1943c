/*
 * Shows weather from a list of entries passed in the launching intent. The first entry fills the
 * header: city, current temperature, high/low range and an air-quality label derived from
 * humidity. The whole list goes to a RecyclerView adapter. Dagger injects the presenter in
 * setupActivityComponent. init reads the list and the unit preference, builds the adapter and then
 * calls updateWeather, which is also part of the view contract. The isTempC flag is read once in
 * init and picks the unit for every later update.
 */
package com.priraro.livefit.mvp.ui.data;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.priraro.livefit.R;
import com.priraro.livefit.di.component.DaggerWeatherInfoComponent;
import com.priraro.livefit.manager.WeatherInfoManager;
import com.priraro.livefit.mvp.contract.WeatherInfoContract;
import com.priraro.livefit.mvp.model.entity.WeatherEntry;
import com.priraro.livefit.mvp.presenter.WeatherInfoPresenter;
import com.priraro.livefit.mvp.ui.adapter.DividerDecoration;
import com.priraro.livefit.mvp.ui.adapter.WeatherListAdapter;
import com.priraro.livefit.util.ConvertUtils;
import com.priraro.livefit.util.SPUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.List;
import java.util.Locale;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class WeatherInfoActivity extends BaseMvpActivity<WeatherInfoPresenter> implements WeatherInfoContract.View {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_weather_unit)
    TextView tv_weather_unit;
    @BindView(R.id.tv_weather_temp)
    TextView tv_weather_temp;
    @BindView(R.id.tv_temp_range)
    TextView tv_temp_range;
    @BindView(R.id.tv_air_quality)
    TextView tv_air_quality;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    /**
     * Stays null when the intent has no bundle or the cast fails. The updateWeather parameter of
     * the same name shadows it.
     */
    private List<WeatherEntry> weatherEntries;
    private WeatherListAdapter adapter;
    /**
     * True means Celsius, and the preference defaults to true when unset.
     */
    private boolean isTempC;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the component from the app-level component and this view, then injects this
        // activity's members, including the presenter.
        DaggerWeatherInfoComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected void initTopbar() {
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        commonTopBar.setTvTitle(getString(R.string.weather));
        commonTopBar.setTitleColor(Color.BLACK);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_weather_info;
    }

    @Override
    public void init() {
        Intent intent = getIntent();
        if (intent != null) {
            try {
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    // This is an unchecked cast. Any exception here, such as a ClassCastException,
                    // is swallowed and leaves weatherEntries null.
                    weatherEntries = (List<WeatherEntry>) bundle.getSerializable("weatherInfoList");
                }
            } catch (Exception ignored) {
            }
        }
        // The unit must be read before updateWeather, which formats every value by it.
        isTempC = SPUtils.getBoolean(this, "is_temp_c", true);
        tv_weather_unit.setText(isTempC ? "°C" : "℉");
        // The adapter must exist before updateWeather, because both that method and the catch
        // below pass the list to it.
        initAdapter();
        // If building the header throws, the catch still gives the list to the adapter, so rows
        // can show without a filled header.
        try {
            updateWeather(weatherEntries);
        } catch (Exception ignored) {
            adapter.setDatas(weatherEntries);
        }
    }

    private void initAdapter() {
        recyclerView.setHasFixedSize(true);
        DividerDecoration decoration = new DividerDecoration(this);
        decoration.setDrawBottomDivider(true);
        // The result of px2dp for 16 is used as both margins of the divider.
        int dp16 = ConvertUtils.px2dp(this, 16);
        decoration.setMagin(dp16, dp16);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WeatherListAdapter(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * 中文转拼音
     */
    public static String toPinyin(String chines) {
        // chines must not be null, since toCharArray is called on it directly.
        String pinyinStr = "";
        char[] newChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < newChar.length; i++) {
            // Only chars above 128 are looked up, and anything else is copied unchanged, so "Run
            // 5k" returns as it is.
            if (newChar[i] > 128) {
                try {
                    // The output is lowercase and has no tone marks, and for a character with
                    // several readings only the first is kept.
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(newChar[i], defaultFormat);
                    // Characters without a pinyin reading are kept as they are
                    if (pinyins == null || pinyins.length == 0) {
                        pinyinStr += newChar[i];
                    } else {
                        pinyinStr += pinyins[0];
                    }
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // On this exception the character adds nothing to the output and the loop goes
                    // on.
                    e.printStackTrace();
                }
            } else {
                pinyinStr += newChar[i];
            }
        }
        return pinyinStr;
    }

    @Override
    public void updateWeather(List<WeatherEntry> weatherEntries) {
        // A null or empty list shows placeholders, and the range placeholder uses the unit that
        // isTempC selects. The address keeps its previous text, and the adapter still
        // receives the same null or empty list.
        if (weatherEntries == null || weatherEntries.isEmpty()) {
            tv_weather_temp.setText("--");
            tv_temp_range.setText(isTempC ? "--°C/--°C" : "--℉/--℉");
        } else {
            WeatherEntry entry = weatherEntries.get(0);
            int liveTemp = entry.getLiveTemp();
            int maxTemp = entry.getMaxTemp();
            int minTemp = entry.getMinTemp();
            // With a Chinese default language the city is shown as stored, and any other language
            // gets its pinyin form.
            String language = Locale.getDefault().getLanguage();
            if (language.equals("zh")) {
                tv_address.setText(entry.getCity());
            } else {
                tv_address.setText(toPinyin(entry.getCity()));
            }
            if (isTempC) {
                tv_weather_temp.setText(String.valueOf(liveTemp));
                // The range shows the maximum first, then the minimum.
                tv_temp_range.setText(String.format(Locale.ROOT, "%d°C/%d°C", maxTemp, minTemp));
            } else {
                // Fahrenheit is C × 1.8 + 32 with one decimal. For example, 25 gives 77.0 and -10
                // gives 14.0.
                tv_weather_temp.setText(String.format(Locale.ROOT, "%.1f", liveTemp * 1.8f + 32));
                tv_temp_range.setText(String.format(Locale.ROOT, "%.1f℉/%.1f℉", maxTemp * 1.8f + 32, minTemp * 1.8f + 32));
            }
            // The level from getAirQuality above 3 reads excellent, 2 or 3 reads just, and 1 or
            // lower reads poor. So a level of 3 shows just.
            int airQuality = WeatherInfoManager.getAirQuality(entry.getHumidity());
            if (airQuality > 3) {
                tv_air_quality.setText(String.format(getString(R.string.air_s), getString(R.string.excellent)));
            } else if (airQuality > 1) {
                tv_air_quality.setText(String.format(getString(R.string.air_s), getString(R.string.just)));
            } else {
                tv_air_quality.setText(String.format(getString(R.string.air_s), getString(R.string.poor)));
            }
        }
        // Both branches reach this line, so the adapter always gets the same list the header was
        // built from, null included.
        adapter.setDatas(weatherEntries);
    }
}
