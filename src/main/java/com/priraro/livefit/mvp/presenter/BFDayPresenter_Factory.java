/*
 * Dagger factory that builds BFDayPresenter from a model provider and a view provider, calling
 * both providers again on every get().
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.BFDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BFDayPresenter_Factory implements Factory<BFDayPresenter> {
  private final Provider<BFDataContract.Model> modelProvider;

  private final Provider<BFDataContract.View> viewProvider;

  public BFDayPresenter_Factory(
      Provider<BFDataContract.Model> modelProvider, Provider<BFDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BFDayPresenter get() {
    // Each call constructs a new presenter; whether successive presenters share a model or view
    // depends on how the providers are scoped.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static BFDayPresenter_Factory create(
      Provider<BFDataContract.Model> modelProvider, Provider<BFDataContract.View> viewProvider) {
    // Only stores the providers and calls neither, so nothing is resolved until get() runs.
    return new BFDayPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Builds directly from the given arguments and bypasses the providers.
   */
  public static BFDayPresenter newInstance(BFDataContract.Model model, BFDataContract.View view) {
    return new BFDayPresenter(model, view);
  }
}
