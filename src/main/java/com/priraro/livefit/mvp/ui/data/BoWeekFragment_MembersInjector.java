/*
 * Fills a BoWeekFragment's injected fields. injectMembers pulls one presenter and one DBEntryDao
 * from its providers. The presenter is assigned through the base fragment's injector, and the DAO
 * goes directly into the package-visible field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.BoWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoWeekFragment_MembersInjector implements MembersInjector<BoWeekFragment> {
  private final Provider<BoWeekPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public BoWeekFragment_MembersInjector(Provider<BoWeekPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BoWeekFragment> create(
      Provider<BoWeekPresenter> mPresenterProvider, Provider<DBEntryDao> dbEntryDaoProvider) {
    return new BoWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BoWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    // The presenter is assigned before the DAO, and each provider's get() is called once per
    // injection.
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Direct field write, possible because dbEntryDao is package-visible.
   */
  public static void injectDbEntryDao(BoWeekFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
