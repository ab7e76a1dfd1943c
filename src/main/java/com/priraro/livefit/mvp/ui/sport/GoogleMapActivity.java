/*
 * Shows the sport map layout but leaves dependency setup and initialization empty, so the screen
 * displays its views with no behavior attached.
 */
package com.priraro.livefit.mvp.ui.sport;

import android.os.Bundle;

import com.priraro.livefit.R;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class GoogleMapActivity extends BaseMvpActivity {
    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_gao_map;
    }

    @Override
    public void init() {

    }
}
