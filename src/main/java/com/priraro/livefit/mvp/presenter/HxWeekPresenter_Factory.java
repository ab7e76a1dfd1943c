/*
 * Creates HxWeekPresenter objects from a model provider and a view provider held in final fields.
 * get() draws one value from each provider and builds a new presenter every time. create() and
 * newInstance() offer provider-based and direct construction.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.HxDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HxWeekPresenter_Factory implements Factory<HxWeekPresenter> {
  private final Provider<HxDataContract.Model> modelProvider;

  private final Provider<HxDataContract.View> viewProvider;

  public HxWeekPresenter_Factory(Provider<HxDataContract.Model> modelProvider,
      Provider<HxDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HxWeekPresenter get() {
    // The model is taken first, then the view. A new presenter results on every call because
    // nothing is memoized.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static HxWeekPresenter_Factory create(
      Provider<HxDataContract.Model> modelProvider,
      Provider<HxDataContract.View> viewProvider) {
    return new HxWeekPresenter_Factory(modelProvider, viewProvider);
  }

  public static HxWeekPresenter newInstance(HxDataContract.Model model,
      HxDataContract.View rootView) {
    return new HxWeekPresenter(model, rootView);
  }
}
