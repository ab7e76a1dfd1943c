/*
 * Dagger factory for BFMonthPresenter that keeps a model provider and a view provider and pulls a
 * fresh value from each every time get() is called.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.BFDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BFMonthPresenter_Factory implements Factory<BFMonthPresenter> {
  private final Provider<BFDataContract.Model> modelProvider;

  private final Provider<BFDataContract.View> viewProvider;

  public BFMonthPresenter_Factory(
      Provider<BFDataContract.Model> modelProvider, Provider<BFDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BFMonthPresenter get() {
    // Every get() returns a new presenter; sharing of the model or view across calls depends on
    // the providers' scope.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static BFMonthPresenter_Factory create(
      Provider<BFDataContract.Model> modelProvider, Provider<BFDataContract.View> viewProvider) {
    // Holds the providers without calling them, so resolution waits until get().
    return new BFMonthPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Constructs from explicit arguments and skips the providers entirely.
   */
  public static BFMonthPresenter newInstance(BFDataContract.Model model, BFDataContract.View view) {
    return new BFMonthPresenter(model, view);
  }
}
