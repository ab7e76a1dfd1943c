/*
 * Dagger factory for StepMonthPresenter. Each get pulls a model and a view from the stored
 * providers and passes them to newInstance, so every call builds a new presenter. create wraps two
 * providers in a factory, and newInstance builds a presenter directly from given values.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.StepContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepMonthPresenter_Factory implements Factory<StepMonthPresenter> {
  private final Provider<StepContract.Model> modelProvider;

  private final Provider<StepContract.View> viewProvider;

  public StepMonthPresenter_Factory(Provider<StepContract.Model> modelProvider,
      Provider<StepContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StepMonthPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static StepMonthPresenter_Factory create(Provider<StepContract.Model> modelProvider,
      Provider<StepContract.View> viewProvider) {
    return new StepMonthPresenter_Factory(modelProvider, viewProvider);
  }

  public static StepMonthPresenter newInstance(StepContract.Model model,
      StepContract.View rootView) {
    return new StepMonthPresenter(model, rootView);
  }
}
