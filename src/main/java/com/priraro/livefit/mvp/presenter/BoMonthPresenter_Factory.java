/*
 * Dagger factory for BoMonthPresenter that keeps model and view providers and pulls a value from
 * each whenever get() is called.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.BoDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BoMonthPresenter_Factory implements Factory<BoMonthPresenter> {
  private final Provider<BoDataContract.Model> modelProvider;

  private final Provider<BoDataContract.View> viewProvider;

  public BoMonthPresenter_Factory(
      Provider<BoDataContract.Model> modelProvider, Provider<BoDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BoMonthPresenter get() {
    // Each get() constructs a new presenter; sharing of the model or view across calls follows the
    // providers' scope.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static BoMonthPresenter_Factory create(
      Provider<BoDataContract.Model> modelProvider, Provider<BoDataContract.View> viewProvider) {
    // Only stores the providers, so resolution is deferred to get().
    return new BoMonthPresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Direct construction from explicit arguments, without consulting the providers.
   */
  public static BoMonthPresenter newInstance(
      BoDataContract.Model model, BoDataContract.View view) {
    return new BoMonthPresenter(model, view);
  }
}
