/*
 * Supplies StepWeekPresenter to Dagger from a model provider and a view provider. create wraps the
 * two providers, get resolves both and delegates to newInstance, and newInstance calls the
 * constructor directly, so it also works where no providers exist.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.StepContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepWeekPresenter_Factory implements Factory<StepWeekPresenter> {
  private final Provider<StepContract.Model> modelProvider;

  private final Provider<StepContract.View> viewProvider;

  public StepWeekPresenter_Factory(
      Provider<StepContract.Model> modelProvider, Provider<StepContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public StepWeekPresenter get() {
    // Each call asks both providers again and builds a fresh presenter; no instance is cached
    // here.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static StepWeekPresenter_Factory create(
      Provider<StepContract.Model> modelProvider, Provider<StepContract.View> viewProvider) {
    return new StepWeekPresenter_Factory(modelProvider, viewProvider);
  }

  public static StepWeekPresenter newInstance(StepContract.Model model, StepContract.View rootView) {
    return new StepWeekPresenter(model, rootView);
  }
}
