/*
 * Shows the total distance of one sport at a time, chosen from a tab row of run, walk and cycling.
 * Selecting a tab stores its position in sportType, rewrites the heading and starts a
 * ReadDataTask. That task sums matching SportEntry distances off the main thread, then writes the
 * result into totalDistance and the value view. The total is read again on each resume, while an
 * UPDATE_MEASURE_UNIT event only reformats the cached total in km or miles. The ViewPager holds
 * blank pages and serves only to drive the tabs, and the start button passes the selected position
 * to StartSportActivity.
 */
package com.priraro.livefit.mvp.ui.home;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.mvp.model.entity.BaseEvent;
import com.priraro.livefit.mvp.model.entity.SportEntry;
import com.priraro.livefit.mvp.ui.sport.SportSettingActivity;
import com.priraro.livefit.mvp.ui.sport.SportTargetActivity;
import com.priraro.livefit.mvp.ui.sport.StartSportActivity;
import com.priraro.livefit.util.SPUtils;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动
 */
public class SportFragment extends BaseMvpFragment {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_sport_name)
    TextView tv_sport_name;
    @BindView(R.id.tv_distance_value)
    TextView tv_distance_value;
    private String[] titles;
    /**
     * Index of the selected tab in titles order (0 run, 1 walk, 2 cycling); also used as the
     * SportType value in the query and as the sportType extra for StartSportActivity.
     */
    private int sportType;
    /**
     * Raw sum as read from the database, kept unconverted so a unit change can reformat it without
     * a new query.
     */
    private float totalDistance = 0;
    /**
     * Read from the preference is_metric with default true; picks km with divisor 1000 or miles
     * with divisor 1609.
     */
    private boolean isMetric;
    private SportEntryDao sportEntryDao;
    private ReadDataTask readDataTask;

    @Override
    public View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sport, container, false);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void init() {
        // Undone in onDestroy; without it the UPDATE_MEASURE_UNIT handler below would never be
        // called.
        EventBus.getDefault().register(this);
        sportEntryDao = AppApplication.getInstance().getDaoSession().getSportEntryDao();
        isMetric = SPUtils.getBoolean(getContext(), "is_metric", true);
        initTabLayout();
    }

    private void initTabLayout() {
        // Titles must exist before the adapter is set, because getCount and getPageTitle read
        // them.
        titles = new String[]{getString(R.string.run), getString(R.string.walk), getString(R.string.cycling)};
        for (int i = 0; i < titles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab order matches titles, so the tab index doubles as the sport type.
                sportType = tab.getPosition();
                tv_sport_name.setText(String.format(Locale.ROOT,
                        getString(R.string.total_sport_distance_s), titles[sportType],
                        isMetric ? "km" : "miles"));
                // A new task is made on every selection because an AsyncTask instance can be
                // executed only once.
                readDataTask = new ReadDataTask();
                readDataTask.execute();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // setupWithViewPager links the tabs to the pager and takes the tab text from the adapter's
        // getPageTitle.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    /**
     * Each page is a blank View, so the pager only gives the tabs something to follow; getCount
     * returns 0 while titles is still null, as it is when this field is initialised.
     */
    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return (titles == null ? 0 : titles.length);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = new View(container.getContext());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }
    };

    @OnClick({R.id.iv_setting, R.id.iv_sport_start, R.id.iv_target})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting:
                startAct(SportSettingActivity.class);
                break;
            case R.id.iv_sport_start:
                Intent intent = new Intent(getContext(), StartSportActivity.class);
                intent.putExtra("sportType", sportType);
                startActivity(intent);
                break;
            case R.id.iv_target:
                startAct(SportTargetActivity.class);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent event) {
        switch (event.getEventType()) {
            case UPDATE_MEASURE_UNIT:
                if (event.getObject() instanceof Boolean) {
                    // Only the display changes and the cached total is reformatted without reading
                    // the database again, e.g. 3218 shows as 3.22 in km or 2.00 in miles.
                    isMetric = (boolean) event.getObject();
                    tv_sport_name.setText(String.format(Locale.ROOT,
                            getString(R.string.total_sport_distance_s), titles[sportType],
                            isMetric ? "km" : "miles"));
                    tv_distance_value.setText(String.format(Locale.ROOT, "%.2f", totalDistance / (isMetric ? 1000 : 1609)));

                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A workout saved by GaoMapActivity while this tab was covered is counted when it comes
        // back.
        readDataTask = new ReadDataTask();
        readDataTask.execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init.
        EventBus.getDefault().unregister(this);
        if (readDataTask != null && !readDataTask.isCancelled()) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so it will not
            // touch the views after the fragment is gone.
            readDataTask.cancel(true);
        }

    }

    private class ReadDataTask extends AsyncTask<Void, Void, Void> {

        // Captured on the main thread when the task is created.
        private final int taskSportType = sportType;
        private float taskDistance;

        @Override
        protected Void doInBackground(Void... voids) {
            // Sum into a fresh local, so switching tabs does not add to the previous sport's total.
            float sum = 0;
            // Counts only entries with Source 0, SportType equal to the captured tab and Distance
            // above 0; an empty result leaves the sum at 0.
            List<SportEntry> sportEntries = sportEntryDao.queryBuilder()
                    .where(SportEntryDao.Properties.Source.eq(0),
                            SportEntryDao.Properties.SportType.eq(taskSportType),
                            SportEntryDao.Properties.Distance.gt(0))
                    .list();
            for (SportEntry sportEntry : sportEntries) {
                sum = sum + (float)sportEntry.getDistance();
            }
            taskDistance = sum;
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread, so the shared total and the view can be updated here.
            totalDistance = taskDistance;
            // Example: a sum of 5000 prints 5.00 in metric and 3.11 in miles (5000 / 1609 ≈
            // 3.107).
            tv_distance_value.setText(String.format(Locale.ROOT, "%.2f", totalDistance / (isMetric ? 1000 : 1609)));
        }
    }


}
