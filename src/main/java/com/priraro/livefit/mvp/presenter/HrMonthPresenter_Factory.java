/*
 * Creates HrMonthPresenter instances from providers of the heart-rate model and view. Every get()
 * resolves both providers again and constructs a new presenter, because the factory caches
 * nothing.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.HrDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HrMonthPresenter_Factory implements Factory<HrMonthPresenter> {
  private final Provider<HrDataContract.Model> modelProvider;

  private final Provider<HrDataContract.View> viewProvider;

  public HrMonthPresenter_Factory(
      Provider<HrDataContract.Model> modelProvider,
      Provider<HrDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HrMonthPresenter get() {
    // Model first, then view, matching the constructor's parameter order.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static HrMonthPresenter_Factory create(
      Provider<HrDataContract.Model> modelProvider,
      Provider<HrDataContract.View> viewProvider) {
    return new HrMonthPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Static route for building the presenter from an already-resolved model and view.
   */
  public static HrMonthPresenter newInstance(HrDataContract.Model model,
      HrDataContract.View rootView) {
    return new HrMonthPresenter(model, rootView);
  }
}
