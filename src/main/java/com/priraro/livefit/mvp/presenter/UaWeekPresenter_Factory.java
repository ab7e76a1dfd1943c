/*
 * Supplies UaWeekPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and delegates to newInstance, and newInstance is the direct
 * constructor path usable without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.UaDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UaWeekPresenter_Factory implements Factory<UaWeekPresenter> {
  private final Provider<UaDataContract.Model> modelProvider;

  private final Provider<UaDataContract.View> viewProvider;

  public UaWeekPresenter_Factory(
      Provider<UaDataContract.Model> modelProvider, Provider<UaDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public UaWeekPresenter get() {
    // Every call asks both providers again and constructs a new presenter; this factory caches
    // nothing.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static UaWeekPresenter_Factory create(
      Provider<UaDataContract.Model> modelProvider,
      Provider<UaDataContract.View> viewProvider) {
    return new UaWeekPresenter_Factory(modelProvider, viewProvider);
  }

  public static UaWeekPresenter newInstance(UaDataContract.Model model, UaDataContract.View rootView
  ) {
    return new UaWeekPresenter(model, rootView);
  }
}
