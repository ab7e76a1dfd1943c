/*
 * Fills a BoMonthFragment's injected fields. injectMembers takes one presenter and one DBEntryDao
 * from its providers and assigns them. The presenter goes through the base fragment's injector,
 * and the DAO goes straight into the package-visible field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.BoMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoMonthFragment_MembersInjector implements MembersInjector<BoMonthFragment> {
  private final Provider<BoMonthPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public BoMonthFragment_MembersInjector(Provider<BoMonthPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BoMonthFragment> create(
      Provider<BoMonthPresenter> mPresenterProvider, Provider<DBEntryDao> dbEntryDaoProvider) {
    return new BoMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BoMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The presenter is set before the DAO, and each injection calls get() on its provider once.
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-visible.
   */
  public static void injectDbEntryDao(BoMonthFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
