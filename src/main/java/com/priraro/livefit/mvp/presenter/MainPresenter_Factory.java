/*
 * Produces MainPresenter objects from a MainContract model provider and a view provider. get()
 * reads both providers and constructs a new presenter per call. create() stores providers for
 * later, while newInstance() builds immediately from concrete values.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.MainContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<MainContract.Model> modelProvider;

  private final Provider<MainContract.View> rootViewProvider;

  public MainPresenter_Factory(Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MainPresenter get() {
    // The model provider is read before the view provider, and every call constructs a separate
    // presenter.
    return newInstance(modelProvider.get(), rootViewProvider.get());
  }

  public static MainPresenter_Factory create(Provider<MainContract.Model> modelProvider,
      Provider<MainContract.View> rootViewProvider) {
    return new MainPresenter_Factory(modelProvider, rootViewProvider);
  }

  public static MainPresenter newInstance(MainContract.Model model, MainContract.View rootView) {
    return new MainPresenter(model, rootView);
  }
}
