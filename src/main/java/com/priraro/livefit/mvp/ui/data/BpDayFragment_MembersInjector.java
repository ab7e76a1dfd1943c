/*
 * Fills a BpDayFragment's injected fields. injectMembers asks each Provider for a value, then
 * assigns the presenter through the base fragment's injector and the DAO through injectDbEntryDao.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.mvp.presenter.BpDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BpDayFragment_MembersInjector implements MembersInjector<BpDayFragment> {
  /**
   * Supplies the presenter that BaseMvpFragment holds as mPresenter.
   */
  private final Provider<BpDayPresenter> mPresenterProvider;

  private final Provider<DBEntryDao> dbEntryDaoProvider;

  public BpDayFragment_MembersInjector(Provider<BpDayPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BpDayFragment> create(Provider<BpDayPresenter> mPresenterProvider,
      Provider<DBEntryDao> dbEntryDaoProvider) {
    return new BpDayFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BpDayFragment instance) {
    // The presenter is set first, through the base class's injector, because its field belongs to
    // BaseMvpFragment and not to this fragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Writes the package-private field directly, which works only because this class lives in the
   * fragment's package.
   */
  public static void injectDbEntryDao(BpDayFragment instance, DBEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
