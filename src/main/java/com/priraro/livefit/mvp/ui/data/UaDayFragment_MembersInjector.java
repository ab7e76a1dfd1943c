/*
 * Injects a UaDayFragment's presenter, through the BaseMvpFragment injector, and its UaEntryDao
 * field from Dagger Providers. Each Provider's get() is called once per injectMembers call. The
 * DAO field is written directly, so it must not be private.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.mvp.presenter.UaDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UaDayFragment_MembersInjector implements MembersInjector<UaDayFragment> {
  private final Provider<UaDayPresenter> mPresenterProvider;

  private final Provider<UaEntryDao> dbEntryDaoProvider;

  public UaDayFragment_MembersInjector(Provider<UaDayPresenter> mPresenterProvider,
      Provider<UaEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<UaDayFragment> create(
      Provider<UaDayPresenter> mPresenterProvider, Provider<UaEntryDao> dbEntryDaoProvider) {
    return new UaDayFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(UaDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Direct field write, so dbEntryDao must stay non-private.
   */
  public static void injectDbEntryDao(UaDayFragment instance, UaEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
