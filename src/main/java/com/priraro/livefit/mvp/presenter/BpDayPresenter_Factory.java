/*
 * Dagger factory that builds BpDayPresenter from model and view providers, getting fresh values
 * from both on each get().
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.BpDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BpDayPresenter_Factory implements Factory<BpDayPresenter> {
  private final Provider<BpDataContract.Model> modelProvider;

  private final Provider<BpDataContract.View> viewProvider;

  public BpDayPresenter_Factory(
      Provider<BpDataContract.Model> modelProvider, Provider<BpDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BpDayPresenter get() {
    // A new presenter per call; whether the model or view is shared depends on the providers'
    // scope.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static BpDayPresenter_Factory create(
      Provider<BpDataContract.Model> modelProvider, Provider<BpDataContract.View> viewProvider) {
    // Stores the providers only, so nothing is resolved until get().
    return new BpDayPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Constructs from explicit arguments and skips the providers.
   */
  public static BpDayPresenter newInstance(BpDataContract.Model model, BpDataContract.View view) {
    return new BpDayPresenter(model, view);
  }
}
