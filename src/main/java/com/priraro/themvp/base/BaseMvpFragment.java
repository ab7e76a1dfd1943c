/*
 * Base RxLifecycle fragment that inflates its view through getContentView, binds ButterKnife, lets
 * the subclass inject its presenter from the application's AppComponent, then calls init. The
 * application object must implement App, because the component is taken from the application
 * context cast to App. On destroy the view bindings are released, and the presenter is told to
 * free its resources and is dropped.
 */
package com.priraro.themvp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priraro.themvp.base.delegate.IFragment;
import com.priraro.themvp.mvp.IPresenter;
import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

public abstract class BaseMvpFragment<P extends IPresenter> extends RxFragment implements IFragment {
    protected Context mContext;
    private Unbinder mUnbinder;
    protected Activity mActivity;

    @Inject
    protected P mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getContentView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mUnbinder = ButterKnife.bind(this, view);
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        // Injection runs after binding and before init, so mPresenter is ready when init runs.
        setupFragmentComponent(((App) mContext.getApplicationContext()).getAppComponent());
        this.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // ButterKnife returns Unbinder.EMPTY when nothing was bound, so only a real binding is
        // unbound.
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY)
            //解除ButterKnife注册
            mUnbinder.unbind();

        this.mUnbinder = null;
        if (mPresenter != null) mPresenter.onDestroy();//释放资源
        this.mPresenter = null;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // startAct relies on mContext, which is set in onAttach and cleared here.
        this.mContext = null;
    }


    public void startAct(Class clazz) {
        ((BaseMvpActivity) mContext).startAct(clazz);
    }

    protected void startAct(Class clazz, String mobile) {
        ((BaseMvpActivity) mContext).startAct(clazz, mobile);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }
}
