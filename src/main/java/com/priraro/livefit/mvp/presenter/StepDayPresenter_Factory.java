/*
 * Dagger factory for StepDayPresenter. Each get draws a model and a view from the two held
 * providers and passes them to newInstance, so every call returns a new presenter. create wraps
 * the providers, and newInstance builds a presenter from a model and view already at hand.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.StepContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepDayPresenter_Factory implements Factory<StepDayPresenter> {
  private final Provider<StepContract.Model> modelProvider;

  private final Provider<StepContract.View> viewProvider;

  public StepDayPresenter_Factory(Provider<StepContract.Model> modelProvider,
      Provider<StepContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StepDayPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static StepDayPresenter_Factory create(Provider<StepContract.Model> modelProvider,
      Provider<StepContract.View> viewProvider) {
    return new StepDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static StepDayPresenter newInstance(StepContract.Model model, StepContract.View rootView) {
    return new StepDayPresenter(model, rootView);
  }
}
