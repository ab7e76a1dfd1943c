package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.priraro.livefit.R;
import com.priraro.livefit.databinding.ActivityAddMusicBinding;
import com.priraro.livefit.util.PermissionUtils;
import com.priraro.livefit.util.ToastUtils;

/**
 * Adds music to the watch: a "local" tab (LocalMusicFragment, the phone's mp3 files) and an
 * "online" tab (OnlineMusicFragment, the server's list). Only one transfer runs at a time: the
 * fragments call onDownload when one starts and onDownload2 when it ends, and check isDownload
 * before starting another. Pages change only through the tabs, and the screen stays open while a
 * transfer runs.
 */
public class AddMusicActivity extends AppCompatActivity {

    public boolean isDownload = false;

    private ActivityAddMusicBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAddMusicBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Add music");

        Fragment[] fragments = {LocalMusicFragment.getInstance(this), OnlineMusicFragment.getInstance(this)};
        String[] titles = {"Local", "Online"};
        binding.viewPagerMusic.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        binding.tabLayoutMusic.setupWithViewPager(binding.viewPagerMusic);
    }

    /** LocalMusicFragment asks for its permissions through PermissionUtils, which hears the answer from here. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    public void onDownload() {
        isDownload = true;
    }

    public void onDownload2() {
        isDownload = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isDownload && keyCode == KeyEvent.KEYCODE_BACK) {
            ToastUtils.showSingleToast(this, getString(R.string.installing));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
