/*
 * Supplies StepWeekFragment with its presenter and step DAO. It pulls one value from each provider
 * per injectMembers call: the presenter is set via the base fragment's injector, then the DAO is
 * assigned. Construction through create only records the providers.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.presenter.StepWeekPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepWeekFragment_MembersInjector implements MembersInjector<StepWeekFragment> {
  private final Provider<StepWeekPresenter> mPresenterProvider;

  private final Provider<StepEntryDao> stepEntryDaoProvider;

  public StepWeekFragment_MembersInjector(Provider<StepWeekPresenter> mPresenterProvider,
      Provider<StepEntryDao> stepEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.stepEntryDaoProvider = stepEntryDaoProvider;
  }

  public static MembersInjector<StepWeekFragment> create(
      Provider<StepWeekPresenter> mPresenterProvider, Provider<StepEntryDao> stepEntryDaoProvider) {
    return new StepWeekFragment_MembersInjector(mPresenterProvider, stepEntryDaoProvider);
  }

  @Override
  public void injectMembers(StepWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectStepEntryDao(instance, stepEntryDaoProvider.get());
  }

  /**
   * Static helper that sets only the DAO. It can write the package-private field because it sits
   * in the fragment's package.
   */
  public static void injectStepEntryDao(StepWeekFragment instance, StepEntryDao stepEntryDao) {
    instance.stepEntryDao = stepEntryDao;
  }
}
