/*
 * Dagger injector for YlMonthFragment. It holds providers for the presenter and the YlEntryDao,
 * and on injectMembers takes one instance from each and writes it into the fragment. The presenter
 * goes through the base fragment's injector into its field first, then the DAO is assigned
 * directly.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.presenter.YlMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YlMonthFragment_MembersInjector implements MembersInjector<YlMonthFragment> {
  private final Provider<YlMonthPresenter> mPresenterProvider;

  private final Provider<YlEntryDao> dbEntryDaoProvider;

  public YlMonthFragment_MembersInjector(Provider<YlMonthPresenter> mPresenterProvider,
      Provider<YlEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<YlMonthFragment> create(
      Provider<YlMonthPresenter> mPresenterProvider, Provider<YlEntryDao> dbEntryDaoProvider) {
    return new YlMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(YlMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Assigns the field directly, so dbEntryDao must stay non-private and in this package.
   */
  public static void injectDbEntryDao(YlMonthFragment instance, YlEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
