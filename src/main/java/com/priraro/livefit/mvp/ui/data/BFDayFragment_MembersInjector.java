/*
 * Injects BFDayFragment: each injectMembers call takes one presenter and one BfEntryDao from the
 * providers passed to create or the constructor. The presenter goes through BaseMvpFragment's
 * injector, and the DAO is written directly into the fragment's package-visible field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.mvp.presenter.BFDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BFDayFragment_MembersInjector implements MembersInjector<BFDayFragment> {
  private final Provider<BFDayPresenter> mPresenterProvider;

  private final Provider<BfEntryDao> dbEntryDaoProvider;

  public BFDayFragment_MembersInjector(Provider<BFDayPresenter> mPresenterProvider,
      Provider<BfEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<BFDayFragment> create(
      Provider<BFDayPresenter> mPresenterProvider, Provider<BfEntryDao> dbEntryDaoProvider) {
    return new BFDayFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(BFDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Being static, it lets a caller set only the DAO on an existing fragment without building the
   * whole injector.
   */
  public static void injectDbEntryDao(BFDayFragment instance, BfEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
