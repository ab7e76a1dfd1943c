/*
 * Supplies TwDayPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and delegates to newInstance, and newInstance is the plain
 * constructor path usable without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.TwDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwDayPresenter_Factory implements Factory<TwDayPresenter> {
  private final Provider<TwDataContract.Model> modelProvider;

  private final Provider<TwDataContract.View> viewProvider;

  public TwDayPresenter_Factory(
      Provider<TwDataContract.Model> modelProvider, Provider<TwDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TwDayPresenter get() {
    // Both providers are queried on every call and a new presenter is constructed each time, so
    // nothing is cached.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static TwDayPresenter_Factory create(
      Provider<TwDataContract.Model> modelProvider,
      Provider<TwDataContract.View> viewProvider) {
    return new TwDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static TwDayPresenter newInstance(TwDataContract.Model model, TwDataContract.View rootView) {
    return new TwDayPresenter(model, rootView);
  }
}
