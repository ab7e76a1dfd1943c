/*
 * Dagger members injector for BaseMvpFragment. injectMembers takes one presenter from the provider
 * and stores it in the fragment's mPresenter field; whether instances are shared depends on the
 * provider's scope.
 */
package com.priraro.themvp.base;

import com.priraro.themvp.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<P extends IPresenter> implements MembersInjector<BaseMvpFragment<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseMvpFragment<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseMvpFragment_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<P> instance) {
    // Calls get once for each injected fragment.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <P extends IPresenter> void injectMPresenter(BaseMvpFragment<P> instance,
      P mPresenter) {
    // Writes the field directly, which is why mPresenter must be non-private.
    instance.mPresenter = mPresenter;
  }
}
