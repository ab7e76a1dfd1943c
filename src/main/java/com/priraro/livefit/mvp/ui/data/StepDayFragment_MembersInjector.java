/*
 * Fills a StepDayFragment's injected fields from two providers: the presenter is set through the
 * base fragment's injector and the step DAO is assigned directly. The constructor and create only
 * store the providers. Each injectMembers call asks both providers for a value, so whether
 * fragments share instances depends on the providers passed in.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.presenter.StepDayPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepDayFragment_MembersInjector implements MembersInjector<StepDayFragment> {
  private final Provider<StepDayPresenter> mPresenterProvider;

  private final Provider<StepEntryDao> stepEntryDaoProvider;

  public StepDayFragment_MembersInjector(Provider<StepDayPresenter> mPresenterProvider,
      Provider<StepEntryDao> stepEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.stepEntryDaoProvider = stepEntryDaoProvider;
  }

  public static MembersInjector<StepDayFragment> create(
      Provider<StepDayPresenter> mPresenterProvider, Provider<StepEntryDao> stepEntryDaoProvider) {
    return new StepDayFragment_MembersInjector(mPresenterProvider, stepEntryDaoProvider);
  }

  @Override
  public void injectMembers(StepDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectStepEntryDao(instance, stepEntryDaoProvider.get());
  }

  /**
   * Static, so a Dagger component can set the DAO on its own. It writes the package-private field
   * directly, which works only because this class is in the fragment's package.
   */
  public static void injectStepEntryDao(StepDayFragment instance, StepEntryDao stepEntryDao) {
    instance.stepEntryDao = stepEntryDao;
  }
}
