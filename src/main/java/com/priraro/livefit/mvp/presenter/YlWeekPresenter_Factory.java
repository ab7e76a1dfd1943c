/*
 * Supplies YlWeekPresenter instances to Dagger: get() fetches a model and a view from the two
 * providers and passes them through newInstance to the presenter constructor.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.YlDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YlWeekPresenter_Factory implements Factory<YlWeekPresenter> {
  private final Provider<YlDataContract.Model> modelProvider;

  private final Provider<YlDataContract.View> viewProvider;

  public YlWeekPresenter_Factory(
      Provider<YlDataContract.Model> modelProvider, Provider<YlDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * A new presenter comes out of each call; sharing of model or view rests on the providers'
   * scoping.
   */
  @Override
  public YlWeekPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Keeps the providers uncalled until get().
   */
  public static YlWeekPresenter_Factory create(
      Provider<YlDataContract.Model> modelProvider, Provider<YlDataContract.View> viewProvider) {
    return new YlWeekPresenter_Factory(modelProvider, viewProvider);
  }

  public static YlWeekPresenter newInstance(YlDataContract.Model model, YlDataContract.View view) {
    return new YlWeekPresenter(model, view);
  }
}
