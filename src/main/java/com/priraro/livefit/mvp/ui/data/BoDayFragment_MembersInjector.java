/*
 * Fills a BoDayFragment's presenter and DBEntryDao from two providers. injectMembers takes one
 * value from each provider on every call, presenter first, and the presenter is placed through the
 * base fragment's injector.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.BoDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoDayFragment_MembersInjector implements MembersInjector<BoDayFragment> {
  private final Provider<BoDayPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  /**
   * The providers are only stored here. Nothing is fetched until injectMembers runs.
   */
  public BoDayFragment_MembersInjector(Provider<BoDayPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BoDayFragment> create(
      Provider<BoDayPresenter> mPresenterProvider, Provider<DBEntryDao> dbEntryDaoProvider) {
    return new BoDayFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BoDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Being static, this lets other code set the DAO on a fragment without building a full injector.
   */
  public static void injectDbEntryDao(BoDayFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
