/*
 * Builds HxDayPresenter objects from a model provider and a view provider. get() asks each
 * provider for a value on every call and constructs a fresh presenter. create() only wraps the
 * providers, and newInstance() builds from ready values without them.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.HxDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HxDayPresenter_Factory implements Factory<HxDayPresenter> {
  private final Provider<HxDataContract.Model> modelProvider;

  private final Provider<HxDataContract.View> viewProvider;

  public HxDayPresenter_Factory(Provider<HxDataContract.Model> modelProvider,
      Provider<HxDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HxDayPresenter get() {
    // The model provider is read before the view provider because Java evaluates arguments left to
    // right. Nothing is cached here, so each call yields a new presenter.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static HxDayPresenter_Factory create(
      Provider<HxDataContract.Model> modelProvider,
      Provider<HxDataContract.View> viewProvider) {
    return new HxDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static HxDayPresenter newInstance(HxDataContract.Model model,
      HxDataContract.View rootView) {
    return new HxDayPresenter(model, rootView);
  }
}
