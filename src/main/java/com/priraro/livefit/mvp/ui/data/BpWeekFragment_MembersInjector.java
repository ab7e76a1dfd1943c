/*
 * Supplies BpWeekFragment's injected members. injectMembers takes a fresh value from each provider
 * on every call: the presenter is assigned through the base fragment's injector, and the DAO goes
 * straight into the package-visible dbEntryDao field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.BpWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BpWeekFragment_MembersInjector implements MembersInjector<BpWeekFragment> {
  private final Provider<BpWeekPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public BpWeekFragment_MembersInjector(Provider<BpWeekPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BpWeekFragment> create(
      Provider<BpWeekPresenter> mPresenterProvider, Provider<DBEntryDao> dbEntryDaoProvider) {
    return new BpWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BpWeekFragment instance) {
    // The presenter is set first, then the DAO; the two assignments are independent of each other.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  public static void injectDbEntryDao(BpWeekFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
