/*
 * Dagger factory for SleepMonthPresenter. Each get takes a fresh model and view from the held
 * providers and passes them to newInstance, so no presenter is shared between calls. create only
 * stores the providers, and newInstance bypasses them to build a presenter from given model and
 * view values.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.SleepContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SleepMonthPresenter_Factory implements Factory<SleepMonthPresenter> {
  private final Provider<SleepContract.Model> modelProvider;

  private final Provider<SleepContract.View> viewProvider;

  public SleepMonthPresenter_Factory(Provider<SleepContract.Model> modelProvider,
      Provider<SleepContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SleepMonthPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static SleepMonthPresenter_Factory create(Provider<SleepContract.Model> modelProvider,
      Provider<SleepContract.View> viewProvider) {
    return new SleepMonthPresenter_Factory(modelProvider, viewProvider);
  }

  public static SleepMonthPresenter newInstance(SleepContract.Model model,
      SleepContract.View rootView) {
    return new SleepMonthPresenter(model, rootView);
  }
}
