/*
 * Dagger member injector for SleepWeekFragment. It holds providers for the presenter and the sleep
 * DAO. injectMembers fetches a value from each and stores it in the fragment, the presenter
 * through the base fragment's injector and the DAO through the static setter.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.presenter.SleepWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepWeekFragment_MembersInjector implements MembersInjector<SleepWeekFragment> {
  /**
   * Supplies the presenter stored in BaseMvpFragment's mPresenter field.
   */
  private final Provider<SleepWeekPresenter> mPresenterProvider;

  private final Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider;

  public SleepWeekFragment_MembersInjector(Provider<SleepWeekPresenter> mPresenterProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.sleepOriginalEntryDaoProvider = sleepOriginalEntryDaoProvider;
  }

  /**
   * Factory the component calls with its two providers.
   */
  public static MembersInjector<SleepWeekFragment> create(
      Provider<SleepWeekPresenter> mPresenterProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    return new SleepWeekFragment_MembersInjector(mPresenterProvider, sleepOriginalEntryDaoProvider);
  }

  @Override
  public void injectMembers(SleepWeekFragment instance) {
    // Each injection calls both providers again; the presenter is set before the DAO.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSleepOriginalEntryDao(instance, sleepOriginalEntryDaoProvider.get());
  }

  /**
   * Assigns the package-private field directly, which needs this class to share the fragment's
   * package.
   */
  public static void injectSleepOriginalEntryDao(SleepWeekFragment instance,
      SleepOriginalEntryDao sleepOriginalEntryDao) {
    instance.sleepOriginalEntryDao = sleepOriginalEntryDao;
  }
}
