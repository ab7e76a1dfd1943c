/*
 * Fills a BpMonthFragment's presenter and DAO fields. injectMembers takes one value from each
 * Provider, passes the presenter to the base fragment's injector and assigns the DAO through
 * injectDbEntryDao.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.BpMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BpMonthFragment_MembersInjector implements MembersInjector<BpMonthFragment> {
  private final Provider<BpMonthPresenter> mPresenterProvider;

  /**
   * Source of the DAO that the fragment passes to its presenter on every query.
   */
  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public BpMonthFragment_MembersInjector(Provider<BpMonthPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BpMonthFragment> create(
      Provider<BpMonthPresenter> mPresenterProvider, Provider<DBEntryDao> dbEntryDaoProvider) {
    return new BpMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BpMonthFragment instance) {
    // The presenter field is declared in BaseMvpFragment, so it is set through that class's
    // injector; the DAO is set afterwards.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * A direct field write, possible because dbEntryDao is package-private and this class shares the
   * fragment's package.
   */
  public static void injectDbEntryDao(BpMonthFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
