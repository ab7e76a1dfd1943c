/*
 * Injects a TwWeekFragment's two dependencies from Dagger Providers. injectMembers first hands the
 * presenter to the BaseMvpFragment injector, then writes dbEntryDao straight into the fragment's
 * field. It calls each Provider's get() once per injection, so how many instances are shared is
 * decided by the providers' own scope.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.presenter.TwWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwWeekFragment_MembersInjector implements MembersInjector<TwWeekFragment> {
  private final Provider<TwWeekPresenter> mPresenterProvider;

  private final Provider<TwEntryDao> dbEntryDaoProvider;

  public TwWeekFragment_MembersInjector(Provider<TwWeekPresenter> mPresenterProvider,
      Provider<TwEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  /**
   * Static factory that only forwards both providers to the constructor.
   */
  public static MembersInjector<TwWeekFragment> create(
      Provider<TwWeekPresenter> mPresenterProvider, Provider<TwEntryDao> dbEntryDaoProvider) {
    return new TwWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(TwWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Assigns the field directly, so dbEntryDao in TwWeekFragment must stay non-private.
   */
  public static void injectDbEntryDao(TwWeekFragment instance, TwEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
