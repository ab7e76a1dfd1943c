/*
 * Builds a titled screen whose ViewPager holds two fragments, speech sounds and sound recording,
 * tied to a TabLayout. All setup happens in initTopbar, and init does nothing. The inner adapter
 * keeps fragments and titles in two parallel lists filled in the same order, and that order sets
 * the page order.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.R;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

import java.util.ArrayList;
import java.util.List;

public class RenshengkuActivity extends BaseMvpActivity {


    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.vocal_library));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back);
        // Both pages are added before setAdapter, so the pager sees them when it first reads
        // getCount.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(RenshengkuYyFragment.getInstance(), getString(R.string.speech_sounds));
        adapter.addFragment(RenshengkuLyFragment.getInstance(), getString(R.string.sound_recording));
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.speech_sounds)));
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.sound_recording)));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles. The two tabs added
        // by hand are therefore replaced by tabs labelled through getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);

    }


    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_renshengku;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }


    @Override
    public void init() {

    }


    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public MyPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }


        /**
         * Adding to both lists in one call keeps them the same length, so index i gives a fragment
         * and its title together.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            // position runs from 0 to getCount() minus one: 0 is the speech sounds page and 1 is
            // the sound recording page.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // The count equals the number of addFragment calls, which is two here.
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
