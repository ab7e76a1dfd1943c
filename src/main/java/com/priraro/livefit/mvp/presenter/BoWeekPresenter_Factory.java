/*
 * Dagger factory for BoWeekPresenter that holds model and view providers and asks each for a value
 * every time get() runs.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.BoDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoWeekPresenter_Factory implements Factory<BoWeekPresenter> {
  private final Provider<BoDataContract.Model> modelProvider;

  private final Provider<BoDataContract.View> viewProvider;

  public BoWeekPresenter_Factory(
      Provider<BoDataContract.Model> modelProvider, Provider<BoDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BoWeekPresenter get() {
    // Every call builds a new presenter; whether the model or view is reused depends on the
    // providers' scoping.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static BoWeekPresenter_Factory create(
      Provider<BoDataContract.Model> modelProvider, Provider<BoDataContract.View> viewProvider) {
    // Saves the providers without calling them, so resolution waits until get().
    return new BoWeekPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Constructs from the supplied model and view, bypassing the providers.
   */
  public static BoWeekPresenter newInstance(
      BoDataContract.Model model, BoDataContract.View view) {
    return new BoWeekPresenter(model, view);
  }
}
