/*
 * Shows a two-page pager for customizing a dial: a background page and a style page, each a
 * fragment, with tab titles written in Chinese. setupActivityComponent gives the top bar its title
 * and back icon, getContentView supplies the layout, and init builds the pager adapter and links
 * the tab strip to it.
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

public class DialCustomizeActivity extends BaseMvpActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        commonTopBar.setTvTitle("自定义表盘");
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_dial_customize;
    }

    @Override
    public void init() {
        System.out.println("进入自定义表盘");
        // The order of addFragment calls sets the page order: index 0 is the background page and
        // index 1 is the style page.
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(DialBjFragment.getInstance(), "背景");
        adapter.addFragment(DialYsFragment.getInstance(), "样式");
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText("背景"));
        tabLayout.addTab(tabLayout.newTab().setText("样式"));
        // setupWithViewPager rebuilds the tab strip from the adapter's page titles, so the labels
        // passed to addFragment are the ones shown.
        tabLayout.setupWithViewPager(viewPager);
        // Opens on page 0, the background page.
        viewPager.setCurrentItem(0);

    }

    /**
     * Keeps the pages and their titles in two parallel lists. addFragment appends to both
     * together, so index i of each list describes the same page.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String tabName) {
            fragments.add(fragment);
            titles.add(tabName);
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            // The count is the number of pages added so far, and zero before the first
            // addFragment.
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // The position must be below the number of added pages, or the list lookup throws.
            return titles.get(position);
        }

    }

}
