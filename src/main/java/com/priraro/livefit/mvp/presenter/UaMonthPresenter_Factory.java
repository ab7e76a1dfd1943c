/*
 * Supplies UaMonthPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and passes them to newInstance, and newInstance calls the
 * constructor directly for use without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.UaDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UaMonthPresenter_Factory implements Factory<UaMonthPresenter> {
  private final Provider<UaDataContract.Model> modelProvider;

  private final Provider<UaDataContract.View> viewProvider;

  public UaMonthPresenter_Factory(
      Provider<UaDataContract.Model> modelProvider, Provider<UaDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public UaMonthPresenter get() {
    // Both providers are resolved on every call and a fresh presenter is built each time, so no
    // instance is kept.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static UaMonthPresenter_Factory create(
      Provider<UaDataContract.Model> modelProvider,
      Provider<UaDataContract.View> viewProvider) {
    return new UaMonthPresenter_Factory(modelProvider, viewProvider);
  }

  public static UaMonthPresenter newInstance(UaDataContract.Model model, UaDataContract.View rootView
  ) {
    return new UaMonthPresenter(model, rootView);
  }
}
