/*
 * Supplies UaDayPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and delegates to newInstance, and newInstance is the plain
 * constructor path usable without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.UaDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UaDayPresenter_Factory implements Factory<UaDayPresenter> {
  private final Provider<UaDataContract.Model> modelProvider;

  private final Provider<UaDataContract.View> viewProvider;

  public UaDayPresenter_Factory(
      Provider<UaDataContract.Model> modelProvider, Provider<UaDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public UaDayPresenter get() {
    // Each call queries both providers again and constructs a new presenter; nothing is cached.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static UaDayPresenter_Factory create(
      Provider<UaDataContract.Model> modelProvider,
      Provider<UaDataContract.View> viewProvider) {
    return new UaDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static UaDayPresenter newInstance(UaDataContract.Model model, UaDataContract.View rootView) {
    return new UaDayPresenter(model, rootView);
  }
}
