/*
 * Dagger factory for SleepDayPresenter. Each get takes a model and a view from the two held
 * providers and passes them to newInstance, so every call builds a new presenter from whatever
 * those providers return at that moment. create only wraps the two providers, and newInstance
 * builds a presenter from values already in hand.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.SleepContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepDayPresenter_Factory implements Factory<SleepDayPresenter> {
  private final Provider<SleepContract.Model> modelProvider;

  private final Provider<SleepContract.View> viewProvider;

  public SleepDayPresenter_Factory(Provider<SleepContract.Model> modelProvider,
      Provider<SleepContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SleepDayPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static SleepDayPresenter_Factory create(Provider<SleepContract.Model> modelProvider,
      Provider<SleepContract.View> viewProvider) {
    return new SleepDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static SleepDayPresenter newInstance(SleepContract.Model model, SleepContract.View rootView) {
    return new SleepDayPresenter(model, rootView);
  }
}
