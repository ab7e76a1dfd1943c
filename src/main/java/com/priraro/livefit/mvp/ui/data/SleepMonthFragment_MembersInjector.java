/*
 * Dagger member injector for SleepMonthFragment. It holds one provider for the presenter and one
 * for the sleep DAO. injectMembers pulls a value from each provider and stores it in the fragment:
 * the presenter goes through the base fragment's injector, and the DAO goes through the static
 * setter below.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.mvp.presenter.SleepMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepMonthFragment_MembersInjector implements MembersInjector<SleepMonthFragment> {
  /**
   * Supplies the value for the mPresenter field that BaseMvpFragment declares.
   */
  private final Provider<SleepMonthPresenter> mPresenterProvider;

  private final Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider;

  public SleepMonthFragment_MembersInjector(Provider<SleepMonthPresenter> mPresenterProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.sleepOriginalEntryDaoProvider = sleepOriginalEntryDaoProvider;
  }

  /**
   * Factory the component uses; it only wraps the two providers.
   */
  public static MembersInjector<SleepMonthFragment> create(
      Provider<SleepMonthPresenter> mPresenterProvider,
      Provider<SleepOriginalEntryDao> sleepOriginalEntryDaoProvider) {
    return new SleepMonthFragment_MembersInjector(mPresenterProvider, sleepOriginalEntryDaoProvider);
  }

  @Override
  public void injectMembers(SleepMonthFragment instance) {
    // Presenter first, then DAO; each call asks its provider again, so each fragment gets whatever
    // the provider returns at that moment.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectSleepOriginalEntryDao(instance, sleepOriginalEntryDaoProvider.get());
  }

  /**
   * Writes the field directly, which works only because the field is package-private and this
   * class is in the same package.
   */
  public static void injectSleepOriginalEntryDao(SleepMonthFragment instance,
      SleepOriginalEntryDao sleepOriginalEntryDao) {
    instance.sleepOriginalEntryDao = sleepOriginalEntryDao;
  }
}
