/*
 * Dagger members injector for DialRecommendFragment. It keeps a presenter provider, and
 * injectMembers takes one presenter from it and passes it to the base fragment's injector, which
 * sets mPresenter.
 */
package com.priraro.livefit.mvp.ui.device;

import com.priraro.livefit.mvp.presenter.DialRecommendPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DialRecommendFragment_MembersInjector implements MembersInjector<DialRecommendFragment> {
    private final Provider<DialRecommendPresenter> mPresenterProvider;

    public DialRecommendFragment_MembersInjector(Provider<DialRecommendPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<DialRecommendFragment> create(Provider<DialRecommendPresenter> mPresenterProvider) {
        return new DialRecommendFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(DialRecommendFragment instance) {
        // get() is called once per injection. Whether that yields a new or a shared presenter
        // depends on the provider's scope.
        BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
