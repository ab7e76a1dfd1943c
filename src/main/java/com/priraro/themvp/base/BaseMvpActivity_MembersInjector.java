/*
 * Dagger members injector for BaseMvpActivity. injectMembers takes one presenter from the provider
 * and stores it in the activity's public mPresenter field; whether instances are shared depends on
 * the provider's scope.
 */
package com.priraro.themvp.base;

import com.priraro.themvp.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMvpActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMvpActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseMvpActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<P> instance) {
    // Calls get once for each injected activity.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseMvpActivity<P> instance,
      P mPresenter) {
    // Writes the field directly, which is why mPresenter must be non-private.
    instance.mPresenter = mPresenter;
  }
}
