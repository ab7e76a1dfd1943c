/*
 * Fills the injected fields of a HxWeekFragment from two providers: the presenter, through the
 * base fragment's injector, and the HxEntryDao. Both providers are asked again on every
 * injectMembers call, so whether instances are shared depends on the providers.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.presenter.HxWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HxWeekFragment_MembersInjector implements MembersInjector<HxWeekFragment> {
  private final Provider<HxWeekPresenter> mPresenterProvider;

  private final Provider<HxEntryDao> dbEntryDaoProvider;

  public HxWeekFragment_MembersInjector(Provider<HxWeekPresenter> mPresenterProvider,
      Provider<HxEntryDao> dbEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.dbEntryDaoProvider = dbEntryDaoProvider;
  }

  public static MembersInjector<HxWeekFragment> create(
      Provider<HxWeekPresenter> mPresenterProvider, Provider<HxEntryDao> dbEntryDaoProvider) {
    return new HxWeekFragment_MembersInjector(mPresenterProvider, dbEntryDaoProvider);
  }

  @Override
  public void injectMembers(HxWeekFragment instance) {
    // The presenter goes through the base class helper, since mPresenter belongs to
    // BaseMvpFragment; the fragment's own field is set next.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectDbEntryDao(instance, dbEntryDaoProvider.get());
  }

  /**
   * Assigns the field directly, which requires dbEntryDao to stay visible within this package.
   */
  public static void injectDbEntryDao(HxWeekFragment instance, HxEntryDao dbEntryDao) {
    instance.dbEntryDao = dbEntryDao;
  }
}
