/*
 * Dagger factory that builds BoDayPresenter from a model provider and a view provider, fetching
 * fresh values from both on every get().
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.BoDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoDayPresenter_Factory implements Factory<BoDayPresenter> {
  private final Provider<BoDataContract.Model> modelProvider;

  private final Provider<BoDataContract.View> viewProvider;

  public BoDayPresenter_Factory(
      Provider<BoDataContract.Model> modelProvider, Provider<BoDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BoDayPresenter get() {
    // Each call yields a new presenter; whether the model or view is shared depends on how the
    // providers are scoped.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static BoDayPresenter_Factory create(
      Provider<BoDataContract.Model> modelProvider, Provider<BoDataContract.View> viewProvider) {
    // Keeps the providers without calling them, so nothing is resolved before get().
    return new BoDayPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Constructs from the given model and view and skips the providers.
   */
  public static BoDayPresenter newInstance(BoDataContract.Model model, BoDataContract.View view) {
    return new BoDayPresenter(model, view);
  }
}
