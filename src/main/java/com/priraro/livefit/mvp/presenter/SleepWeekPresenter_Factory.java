/*
 * Dagger factory for SleepWeekPresenter. Each get pulls a model and a view from the two stored
 * providers and hands them to newInstance, which builds a new presenter each time. create wraps a
 * pair of providers in a factory, and newInstance is the direct path from concrete values.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.SleepContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepWeekPresenter_Factory implements Factory<SleepWeekPresenter> {
  private final Provider<SleepContract.Model> modelProvider;

  private final Provider<SleepContract.View> viewProvider;

  public SleepWeekPresenter_Factory(Provider<SleepContract.Model> modelProvider,
      Provider<SleepContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SleepWeekPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static SleepWeekPresenter_Factory create(Provider<SleepContract.Model> modelProvider,
      Provider<SleepContract.View> viewProvider) {
    return new SleepWeekPresenter_Factory(modelProvider, viewProvider);
  }

  public static SleepWeekPresenter newInstance(SleepContract.Model model,
      SleepContract.View rootView) {
    return new SleepWeekPresenter(model, rootView);
  }
}
