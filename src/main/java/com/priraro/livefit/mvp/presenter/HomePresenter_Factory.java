/*
 * Builds HomePresenter objects by pulling a model and a view from their providers on every get()
 * call. Because it keeps no instance, each call yields a new presenter with freshly resolved
 * dependencies.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.HomeContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<HomeContract.Model> modelProvider;

  private final Provider<HomeContract.View> viewProvider;

  public HomePresenter_Factory(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HomePresenter get() {
    // The model is resolved before the view, matching the constructor's parameter order.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static HomePresenter_Factory create(
      Provider<HomeContract.Model> modelProvider,
      Provider<HomeContract.View> viewProvider) {
    return new HomePresenter_Factory(modelProvider, viewProvider);
  }

  /**
   * Lets callers build a presenter from concrete dependencies without providers.
   */
  public static HomePresenter newInstance(HomeContract.Model model, HomeContract.View rootView) {
    return new HomePresenter(model, rootView);
  }
}
