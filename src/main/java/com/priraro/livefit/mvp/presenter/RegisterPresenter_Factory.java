/*
 * Supplies RegisterPresenter objects from a model provider and a view provider. get() reads both
 * and constructs a new presenter each time it is called. create() stores the providers, and
 * newInstance() builds directly from concrete values.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.RegisterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final Provider<RegisterContract.Model> modelProvider;

  private final Provider<RegisterContract.View> rootViewProvider;

  public RegisterPresenter_Factory(Provider<RegisterContract.Model> modelProvider,
      Provider<RegisterContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public RegisterPresenter get() {
    // The model provider is called before the view provider. No instance is kept, so scoping must
    // be handled by whoever holds this factory.
    return newInstance(modelProvider.get(), rootViewProvider.get());
  }

  public static RegisterPresenter_Factory create(
      Provider<RegisterContract.Model> modelProvider,
      Provider<RegisterContract.View> rootViewProvider) {
    return new RegisterPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static RegisterPresenter newInstance(RegisterContract.Model model,
      RegisterContract.View rootView) {
    return new RegisterPresenter(model, rootView);
  }
}
