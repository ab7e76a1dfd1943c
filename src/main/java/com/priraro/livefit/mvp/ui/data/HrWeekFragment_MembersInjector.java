/*
 * Injects an HrWeekFragment's dependencies: the presenter goes through the base fragment's
 * injector, and the DBEntryDao is written straight into the fragment's own field. create only
 * wraps the two providers. injectMembers takes one instance from each provider on every call.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.HrWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HrWeekFragment_MembersInjector implements MembersInjector<HrWeekFragment> {
  private final Provider<HrWeekPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public HrWeekFragment_MembersInjector(
      Provider<HrWeekPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<HrWeekFragment> create(
      Provider<HrWeekPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    return new HrWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(HrWeekFragment instance) {
    // The presenter is set first, through BaseMvpFragment_MembersInjector, because that injector
    // handles the base class member. The DAO is set after it.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * This is public and static, so the DAO can be assigned without an injector. It writes the field
   * directly, so dbEntryDao must stay visible within this package.
   */
  public static void injectDbEntryDao(HrWeekFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
