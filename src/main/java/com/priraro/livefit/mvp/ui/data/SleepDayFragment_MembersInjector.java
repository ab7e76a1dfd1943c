/*
 * Fills a SleepDayFragment's injected fields from two providers. injectMembers takes one presenter
 * and one DAO per call, sets the presenter through BaseMvpFragment_MembersInjector and assigns the
 * DAO straight to the fragment's field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.presenter.SleepDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepDayFragment_MembersInjector implements MembersInjector<SleepDayFragment> {
  private final Provider<SleepDayPresenter> mPresenterProvider;

  private final Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider;

  public SleepDayFragment_MembersInjector(
      Provider<SleepDayPresenter> mPresenterProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.sleepOriginalEntryDaoProvider = sleepOriginalEntryDaoProvider;
  }

  public static MembersInjector<SleepDayFragment> create(
      Provider<SleepDayPresenter> mPresenterProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    return new SleepDayFragment_MembersInjector(mPresenterProvider, sleepOriginalEntryDaoProvider);
  }

  @Override
  public void injectMembers(SleepDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSleepOriginalEntryDao(instance, sleepOriginalEntryDaoProvider.get());
  }

  /**
   * Can be called on its own to set only the DAO field.
   */
  public static void injectSleepOriginalEntryDao(SleepDayFragment instance,
      SleepOriginalEntryDao sleepOriginalEntryDao) {
    instance.sleepOriginalEntryDao = sleepOriginalEntryDao;
  }
}
