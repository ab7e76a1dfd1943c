/*
 * Lets the week component fill a BFWeekFragment's injected fields from two providers. Each
 * injectMembers call takes a fresh get() from both providers. It sets the presenter through the
 * base fragment's injector and then the DAO. create and injectDbEntryDao give the component static
 * entry points.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.presenter.BFWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BFWeekFragment_MembersInjector implements MembersInjector<BFWeekFragment> {
  private final Provider<BFWeekPresenter> mPresenterProvider;

  private final Provider<BfEntryDao> dbEntryDaoProvider;

  public BFWeekFragment_MembersInjector(Provider<BFWeekPresenter> mPresenterProvider,
      Provider<BfEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BFWeekFragment> create(
      Provider<BFWeekPresenter> mPresenterProvider, Provider<BfEntryDao> dbEntryDaoProvider) {
    return new BFWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BFWeekFragment instance) {
    // mPresenter is set through BaseMvpFragment_MembersInjector, since the field is not declared
    // on BFWeekFragment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Assigns the field directly, so dbEntryDao must not be private.
   */
  public static void injectDbEntryDao(BFWeekFragment instance, BfEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
