/*
 * Injects TwDayFragment's dependencies for Dagger. It holds one provider for the presenter and one
 * for the DAO. On each injectMembers call it takes one instance from each provider and stores both
 * into the fragment.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.presenter.TwDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwDayFragment_MembersInjector implements MembersInjector<TwDayFragment> {
  private final Provider<TwDayPresenter> mPresenterProvider;

  private final Provider<TwEntryDao> dbEntryDaoProvider;

  public TwDayFragment_MembersInjector(Provider<TwDayPresenter> mPresenterProvider,
      Provider<TwEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  /**
   * Static factory with the same effect as calling the constructor.
   */
  public static MembersInjector<TwDayFragment> create(
      Provider<TwDayPresenter> mPresenterProvider, Provider<TwEntryDao> dbEntryDaoProvider) {
    return new TwDayFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(TwDayFragment instance) {
    // The presenter goes through the base fragment's injector, since mPresenter is set there. get
    // is called on each provider once per injection.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Writes the package-visible field directly; this class is in the same package as the fragment.
   */
  public static void injectDbEntryDao(TwDayFragment instance, TwEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
