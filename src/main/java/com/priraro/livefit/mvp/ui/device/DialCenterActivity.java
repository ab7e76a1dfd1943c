/*
 * Hosts a two-tab pager with recommended and custom dial fragments, and enables dial notifications
 * on the BLE service if a device is connected at creation. While CommandManager.isDrawableSending
 * is set, both the top-bar back button and the hardware back key are blocked with a toast. An
 * image picked through Matisse comes back in onActivityResult, and its first path goes to the
 * custom fragment's doImage. onDestroy clears the sending flag.
 */
package com.priraro.livefit.mvp.ui.device;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

@SuppressLint("NonConstantResourceId")
public class DialCenterActivity extends BaseActivity {

    @BindView(R.id.common_topbar)
    CommonTopBar commonTopBar;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Must be the instance the pager actually shows, because onActivityResult sends the picked
     * image to it.
     */
    private DialCustomFragment fragment;
    public boolean isCustomDial =false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dial_setting);
        if (AppApplication.getInstance().isConnected){
            AppApplication.getInstance().getBleService().enableDialNotification();
        }
        initView();
    }

    @Override
    public void initTopbar() {
        commonTopBar.setTvTitle(getString(R.string.dial_setting));
        commonTopBar.setUpNavigateMode(R.drawable.ic_back1);
        // The back arrow shows a wait toast instead of closing the screen while a dial is being
        // sent.
        commonTopBar.setLeftImage(R.drawable.ic_back,  v -> {
            if (CommandManager.isDrawableSending) {
                ToastUtils.showSingleToast(this, getString(R.string.sending_dial_wait));
                return;
            }
            finish();
        });
    }

    private void initView() {
        MyPagerAdapter adapter = new MyPagerAdapter(getSupportFragmentManager());
        fragment = DialCustomFragment.getInstance();
        // After recreation the pager shows the fragment restored by the fragment manager.
        for (Fragment f : getSupportFragmentManager().getFragments()) {
            if (f instanceof DialCustomFragment) {
                fragment = (DialCustomFragment) f;
            }
        }
        adapter.addFragment(DialRecommendFragment.getInstance(), getString(R.string.recommend));
        adapter.addFragment(fragment, getString(R.string.custom));
        viewPager.setAdapter(adapter);

        tabLayout.addTab(tabLayout.newTab().setText(R.string.recommend));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.custom));
        // setupWithViewPager rebuilds the tabs from the adapter's page titles, so the labels come
        // from the titles passed to addFragment.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 取消选择时没有返回数据
        if (data == null) {
            return;
        }
        // Only the first picked path is used; a result with no paths is ignored.
        List<String> strings = Matisse.obtainPathResult(data);
        if (strings == null || strings.isEmpty()) {
            return;
        }
        Timber.i("自定义表盘：" + strings);
        File file = new File(strings.get(0));
        Timber.i("=file==" + file.getPath());

        // Every result that carries data is treated as an image pick, whatever its request code.
        fragment.doImage(file.getPath());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag here releases the send guard even if a transfer started on this screen
        // never reported back.
        CommandManager.isDrawableSending = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is intercepted; returning true consumes it, so the activity stays
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CommandManager.isDrawableSending) {
                ToastUtils.showSingleToast(this, getString(R.string.sending_dial_wait));
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * fragments and titles are parallel lists indexed by page position, so addFragment must add
     * both together and be called before the adapter is attached.
     */
    class MyPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
