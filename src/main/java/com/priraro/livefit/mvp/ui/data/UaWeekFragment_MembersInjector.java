/*
 * Dagger members injector for UaWeekFragment. It holds providers for the presenter and the uric
 * acid DAO, and on injectMembers sets the presenter through the base fragment's injector before
 * assigning the DAO field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.presenter.UaWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UaWeekFragment_MembersInjector implements MembersInjector<UaWeekFragment> {
  private final Provider<UaWeekPresenter> mPresenterProvider;

  private final Provider<UaEntryDao> uaEntryDaoProvider;

  public UaWeekFragment_MembersInjector(Provider<UaWeekPresenter> mPresenterProvider,
      Provider<UaEntryDao> uaEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.uaEntryDaoProvider = uaEntryDaoProvider;
  }

  public static MembersInjector<UaWeekFragment> create(
      Provider<UaWeekPresenter> mPresenterProvider, Provider<UaEntryDao> uaEntryDaoProvider) {
    return new UaWeekFragment_MembersInjector(mPresenterProvider, uaEntryDaoProvider);
  }

  @Override
  public void injectMembers(UaWeekFragment instance) {
    // The presenter is set before the DAO. Each call asks both providers again.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectUaEntryDao(instance, uaEntryDaoProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class shares the
   * fragment's package.
   */
  public static void injectUaEntryDao(UaWeekFragment instance, UaEntryDao UaEntryDao) {
    instance.UaEntryDao = UaEntryDao;
  }
}
