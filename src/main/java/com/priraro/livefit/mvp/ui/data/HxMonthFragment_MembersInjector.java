/*
 * Fills the injected fields of a HxMonthFragment from two providers: the presenter, through the
 * base fragment's injector, and the HxEntryDao. get is called on both providers each time
 * injectMembers runs, so whether instances are shared is up to the providers.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.presenter.HxMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HxMonthFragment_MembersInjector implements MembersInjector<HxMonthFragment> {
  private final Provider<HxMonthPresenter> mPresenterProvider;

  private final Provider<HxEntryDao> dbEntryDaoProvider;

  public HxMonthFragment_MembersInjector(Provider<HxMonthPresenter> mPresenterProvider,
      Provider<HxEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<HxMonthFragment> create(
      Provider<HxMonthPresenter> mPresenterProvider, Provider<HxEntryDao> dbEntryDaoProvider) {
    return new HxMonthFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(HxMonthFragment instance) {
    // The presenter goes through the base class helper, because mPresenter belongs to
    // BaseMvpFragment; the fragment's own field is set next.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Writes the field directly, which works only while dbEntryDao stays visible to this package.
   */
  public static void injectDbEntryDao(HxMonthFragment instance, HxEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
