/*
 * Creates HrDayPresenter instances from providers of the heart-rate model and view. Every get()
 * resolves both providers anew and constructs a separate presenter, because the factory stores no
 * instance.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.HrDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HrDayPresenter_Factory implements Factory<HrDayPresenter> {
  private final Provider<HrDataContract.Model> modelProvider;

  private final Provider<HrDataContract.View> viewProvider;

  public HrDayPresenter_Factory(
      Provider<HrDataContract.Model> modelProvider,
      Provider<HrDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HrDayPresenter get() {
    // Model first, then view, matching the constructor's parameter order.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static HrDayPresenter_Factory create(
      Provider<HrDataContract.Model> modelProvider,
      Provider<HrDataContract.View> viewProvider) {
    return new HrDayPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Static route for building the presenter from an already-resolved model and view.
   */
  public static HrDayPresenter newInstance(HrDataContract.Model model, HrDataContract.View rootView) {
    return new HrDayPresenter(model, rootView);
  }
}
