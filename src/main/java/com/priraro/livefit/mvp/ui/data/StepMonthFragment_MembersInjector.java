/*
 * Injects StepMonthFragment by taking one value from each stored provider per call. The presenter
 * goes through the base fragment's injector, then the step DAO is written to the fragment's
 * package-private field. The constructor and create only keep the providers. Sharing of instances
 * across fragments depends on those providers.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.mvp.presenter.StepMonthPresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StepMonthFragment_MembersInjector implements MembersInjector<StepMonthFragment> {
  private final Provider<StepMonthPresenter> mPresenterProvider;

  private final Provider<StepEntryDao> stepEntryDaoProvider;

  public StepMonthFragment_MembersInjector(Provider<StepMonthPresenter> mPresenterProvider,
      Provider<StepEntryDao> stepEntryDaoProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.stepEntryDaoProvider = stepEntryDaoProvider;
  }

  public static MembersInjector<StepMonthFragment> create(
      Provider<StepMonthPresenter> mPresenterProvider, Provider<StepEntryDao> stepEntryDaoProvider) {
    return new StepMonthFragment_MembersInjector(mPresenterProvider, stepEntryDaoProvider);
  }

  @Override
  public void injectMembers(StepMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectStepEntryDao(instance, stepEntryDaoProvider.get());
  }

  /**
   * Separate static entry so the DAO can be set without the presenter. It relies on this class
   * being in the fragment's package to reach the field.
   */
  public static void injectStepEntryDao(StepMonthFragment instance, StepEntryDao stepEntryDao) {
    instance.stepEntryDao = stepEntryDao;
  }
}
