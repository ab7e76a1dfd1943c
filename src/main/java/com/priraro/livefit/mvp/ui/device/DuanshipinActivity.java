/*
 * Activity whose only behaviour is to give the base class the layout activity_duanshipin. Its
 * init, top-bar and component hooks are empty, so it adds nothing beyond that layout.
 */
package com.priraro.livefit.mvp.ui.device;

import android.os.Bundle;

import com.priraro.livefit.R;
import com.priraro.themvp.base.BaseMvpActivity;
import com.priraro.themvp.di.component.AppComponent;

public class DuanshipinActivity extends BaseMvpActivity {
    @Override
    public void init() {

    }

    @Override
    public void initTopbar() {

    }

    @Override
    public int getContentView(Bundle savedInstanceState) {
        return R.layout.activity_duanshipin;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
