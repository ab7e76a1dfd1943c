package com.priraro.themvp.base;

import android.content.Intent;
import android.os.Bundle;

import com.priraro.themvp.base.delegate.IActivity;
import com.priraro.themvp.mvp.IPresenter;

import javax.inject.Inject;

/**
 * onCreate sets the layout from getContentView (BaseActivity binds the views and calls
 * initTopbar), then runs setupActivityComponent, which injects mPresenter, then init. The
 * activity is the LifecycleOwner its presenter observes; the presenter is released in onDestroy.
 */
public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity implements IActivity {

    @Inject
    public P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutResID = getContentView(savedInstanceState);
        // 0 means the subclass builds its own view.
        if (layoutResID != 0) {
            setContentView(layoutResID);
        }
        // Needs an Application that implements App.
        setupActivityComponent(((App) getApplication()).getAppComponent());
        // Through the interface: androidx's FragmentActivity has a private init() of its own.
        ((IActivity) this).init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;
    }

    @Override
    public void startAct(Class clazz) {
        super.startAct(clazz);
    }

    /**
     * Starts the activity with the string in the extra "str".
     */
    public void startAct(Class clazz, String str) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("str", str);
        startActivity(intent);
    }
}
