/*
 * Lets the month component fill a BFMonthFragment's injected fields from two providers.
 * injectMembers asks each provider for a value on every call. It sets the presenter through the
 * base fragment's injector and then sets the DAO. create and injectDbEntryDao give the component
 * static entry points.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.presenter.BFMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BFMonthFragment_MembersInjector implements MembersInjector<BFMonthFragment> {
  private final Provider<BFMonthPresenter> mPresenterProvider;

  private final Provider<BfEntryDao> dbEntryDaoProvider;

  public BFMonthFragment_MembersInjector(Provider<BFMonthPresenter> mPresenterProvider,
      Provider<BfEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BFMonthFragment> create(
      Provider<BFMonthPresenter> mPresenterProvider, Provider<BfEntryDao> dbEntryDaoProvider) {
    return new BFMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BFMonthFragment instance) {
    // The presenter goes through BaseMvpFragment_MembersInjector, since mPresenter is not declared
    // on BFMonthFragment itself.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Writes the field directly, which needs dbEntryDao to stay non-private.
   */
  public static void injectDbEntryDao(BFMonthFragment instance, BfEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
