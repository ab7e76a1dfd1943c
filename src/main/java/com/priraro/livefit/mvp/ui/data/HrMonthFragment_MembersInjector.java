/*
 * Dagger MembersInjector that sets an HrMonthFragment's presenter, through the base fragment's
 * helper, and its dbEntryDao field from the providers given at construction. Each injectMembers
 * call takes one value from each provider, presenter first.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.HrMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HrMonthFragment_MembersInjector implements MembersInjector<HrMonthFragment> {
  private final Provider<HrMonthPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public HrMonthFragment_MembersInjector(Provider<HrMonthPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<HrMonthFragment> create(
      Provider<HrMonthPresenter> mPresenterProvider, Provider<DBEntryDao> dbEntryDaoProvider) {
    return new HrMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(HrMonthFragment instance) {
    // The presenter field belongs to the base fragment, so its own injector helper sets it.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  public static void injectDbEntryDao(HrMonthFragment instance, DBEntryDao dbEntryDao) {
    // Plain field write, allowed because dbEntryDao is package-private and both classes share a
    // package.
    instance.dbEntryDao = dbEntryDao;
  }
}
