/*
 * Injects an HxDayFragment's presenter through the base fragment's injector and writes its
 * HxEntryDao straight into the fragment's field. create only wraps the two providers. Each
 * injectMembers call takes one instance from each provider.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.mvp.presenter.HxDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HxDayFragment_MembersInjector implements MembersInjector<HxDayFragment> {
  private final Provider<HxDayPresenter> mPresenterProvider;

  private final Provider<HxEntryDao> hxEntryDaoProvider;

  public HxDayFragment_MembersInjector(
      Provider<HxDayPresenter> mPresenterProvider,
      Provider<HxEntryDao> hxEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.hxEntryDaoProvider = hxEntryDaoProvider;
  }

  public static MembersInjector<HxDayFragment> create(
      Provider<HxDayPresenter> mPresenterProvider,
      Provider<HxEntryDao> hxEntryDaoProvider) {
    return new HxDayFragment_MembersInjector(mPresenterProvider, hxEntryDaoProvider);
  }

  @Override
  public void injectMembers(HxDayFragment instance) {
    // The presenter goes through BaseMvpFragment_MembersInjector first. Then the fragment's own
    // DAO field is set.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectHxEntryDao(instance, hxEntryDaoProvider.get());
  }

  /**
   * This is public and static, so the DAO can be set without an injector instance. The field it
   * writes must stay visible within this package.
   */
  public static void injectHxEntryDao(HxDayFragment instance,
      HxEntryDao hxEntryDao) {
    instance.hxEntryDao = hxEntryDao;
  }
}
