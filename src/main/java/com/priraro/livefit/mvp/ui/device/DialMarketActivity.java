/*
 * Shows the dial market screen with two tabs, a recommended page and a "my" page, held in a pager.
 * On creation it turns on dial notifications from the BLE service, but only if the application
 * reports a connection. While the shared flag CommandManager.isDrawableSending is true, a press on
 * the top bar back icon or the hardware back key is blocked with a toast instead of closing the
 * screen. onDestroy sets that flag back to false.
 */
package com.priraro.livefit.mvp.ui.device;

import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.priraro.livefit.AppApplication;
import com.priraro.livefit.R;
import com.priraro.livefit.manager.CommandManager;
import com.priraro.livefit.util.ToastUtils;
import com.priraro.livefit.widget.layout.CommonTopBar;
import com.priraro.themvp.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DialMarketActivity extends BaseActivity {
    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public boolean isCustomDial;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_market);
        // Dial notifications are turned on only when the application reports a connection. This
        // class makes no later attempt, so a connection made after creation does not enable them
        // here.
        if(AppApplication.getInstance().isConnected){
            AppApplication.getInstance().getBleService().enableDialNotification();
        }
        // The tabs are built only after the layout has been set.
        initView();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.dial_setting));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        commonTopBar.setBackground(Color.parseColor("#f9f9f9"));
        // Clicking the back icon closes the screen only when no dial is being sent. During a send
        // it shows a wait message and returns early.
        commonTopBar.setLeftImage(R.drawable.ic_back, view -> {
            //系统发送表盘中 拦截退出事件
            if (CommandManager.isDrawableSending) {
                ToastUtils.showSingleToast(DialMarketActivity.this, getString(R.string.sending_dial_wait));
                return;
            }
            finish();
        });
    }

    private void initView() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(DialRecommendFragment1.getInstance(), getString(R.string.recommend));
        // The recommended page comes first, at index 0, and the "my" page second.
        adapter.addFragment(DialMyFragment.getInstance(), "我的");
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setText(R.string.recommend));
        tabLayout.addTab(tabLayout.newTab().setText("我的"));
        // setupWithViewPager rebuilds the tabs from the adapter titles, so the recommended string
        // and "我的" are what appear.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //设置为false 可以发送
        CommandManager.isDrawableSending = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //正在发送表盘时拦截back键退出
        if (keyCode == KeyEvent.KEYCODE_BACK && CommandManager.isDrawableSending) {
            ToastUtils.showSingleToast(DialMarketActivity.this, getString(R.string.sending_dial_wait));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same paging scheme as the customize screen: fragments and titles are kept in parallel lists,
     * and index i of each list belongs to the same page.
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
            return fragments == null ? 0 : fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

    }

}
