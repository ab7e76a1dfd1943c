/*
 * Sets the two injected fields of YlDayFragment from providers: the presenter through the base
 * fragment's injector and the DAO directly. injectMembers calls get() on each provider once per
 * injection, so the fragment receives whatever instance each provider supplies at that moment.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.mvp.presenter.YlDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class YlDayFragment_MembersInjector implements MembersInjector<YlDayFragment> {
  private final Provider<YlDayPresenter> mPresenterProvider;

  private final Provider<YlEntryDao> dbEntryDaoProvider;

  public YlDayFragment_MembersInjector(
      Provider<YlDayPresenter> mPresenterProvider, Provider<YlEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<YlDayFragment> create(
      Provider<YlDayPresenter> mPresenterProvider, Provider<YlEntryDao> dbEntryDaoProvider) {
    return new YlDayFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(YlDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Assigns the field directly, so dbEntryDao must stay non-private and in this package.
   */
  public static void injectDbEntryDao(YlDayFragment instance, YlEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
