/*
 * Supplies HxMonthPresenter objects. get() pulls a model and a view from the stored providers and
 * constructs a new presenter on each call. create() wraps two providers, and newInstance()
 * constructs directly from given values.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.HxDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HxMonthPresenter_Factory implements Factory<HxMonthPresenter> {
  private final Provider<HxDataContract.Model> modelProvider;

  private final Provider<HxDataContract.View> viewProvider;

  public HxMonthPresenter_Factory(Provider<HxDataContract.Model> modelProvider,
      Provider<HxDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HxMonthPresenter get() {
    // The model is fetched before the view, in argument order. No instance is kept, so repeated
    // calls never share a presenter.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static HxMonthPresenter_Factory create(
      Provider<HxDataContract.Model> modelProvider,
      Provider<HxDataContract.View> viewProvider) {
    return new HxMonthPresenter_Factory(modelProvider, viewProvider);
  }

  public static HxMonthPresenter newInstance(HxDataContract.Model model,
      HxDataContract.View rootView) {
    return new HxMonthPresenter(model, rootView);
  }
}
