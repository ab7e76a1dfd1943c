/*
 * Dagger members injector for UaMonthFragment. It keeps providers for the presenter and the uric
 * acid DAO. On injectMembers it sets the presenter through the base fragment's injector, then
 * writes the DAO field directly.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.presenter.UaMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UaMonthFragment_MembersInjector implements MembersInjector<UaMonthFragment> {
  private final Provider<UaMonthPresenter> mPresenterProvider;

  private final Provider<UaEntryDao> uaEntryDaoProvider;

  public UaMonthFragment_MembersInjector(Provider<UaMonthPresenter> mPresenterProvider,
      Provider<UaEntryDao> uaEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.uaEntryDaoProvider = uaEntryDaoProvider;
  }

  public static MembersInjector<UaMonthFragment> create(
      Provider<UaMonthPresenter> mPresenterProvider, Provider<UaEntryDao> uaEntryDaoProvider) {
    return new UaMonthFragment_MembersInjector(mPresenterProvider, uaEntryDaoProvider);
  }

  @Override
  public void injectMembers(UaMonthFragment instance) {
    // Presenter first, then DAO. Each call asks both providers again, so scoping depends on how
    // the providers were built.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectUaEntryDao(instance, uaEntryDaoProvider.get());
  }

  /**
   * A direct field write, which works because the injector shares the fragment's package and the
   * field is package-private.
   */
  public static void injectUaEntryDao(UaMonthFragment instance, UaEntryDao UaEntryDao) {
    instance.UaEntryDao = UaEntryDao;
  }
}
