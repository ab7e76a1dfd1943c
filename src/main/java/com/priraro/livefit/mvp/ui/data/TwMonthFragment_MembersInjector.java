/*
 * Fills a TwMonthFragment's injected fields from two providers. The presenter goes in through the
 * base fragment's injector; the entry DAO is set by direct field assignment.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.mvp.presenter.TwMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TwMonthFragment_MembersInjector implements MembersInjector<TwMonthFragment> {
  private final Provider<TwMonthPresenter> mPresenterProvider;

  private final Provider<TwEntryDao> dbEntryDaoProvider;

  public TwMonthFragment_MembersInjector(Provider<TwMonthPresenter> mPresenterProvider,
      Provider<TwEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<TwMonthFragment> create(
      Provider<TwMonthPresenter> mPresenterProvider, Provider<TwEntryDao> dbEntryDaoProvider) {
    return new TwMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  /**
   * Each call takes a fresh get() from both providers, and sets the presenter before the DAO.
   */
  @Override
  public void injectMembers(TwMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Writes the package-visible dbEntryDao field directly, which works only because the field is
   * not private.
   */
  public static void injectDbEntryDao(TwMonthFragment instance, TwEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
