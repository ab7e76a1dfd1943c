/*
 * Supplies YlDayPresenter instances to Dagger: get() fetches a model and a view from the two
 * providers and passes them through newInstance to the presenter constructor.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.YlDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class YlDayPresenter_Factory implements Factory<YlDayPresenter> {
  private final Provider<YlDataContract.Model> modelProvider;

  private final Provider<YlDataContract.View> viewProvider;

  public YlDayPresenter_Factory(
      Provider<YlDataContract.Model> modelProvider, Provider<YlDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Each call builds a new presenter; reuse of the model or view depends on how the providers are
   * scoped.
   */
  @Override
  public YlDayPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Just stores the providers; none is called here.
   */
  public static YlDayPresenter_Factory create(
      Provider<YlDataContract.Model> modelProvider, Provider<YlDataContract.View> viewProvider) {
    return new YlDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static YlDayPresenter newInstance(YlDataContract.Model model, YlDataContract.View view) {
    return new YlDayPresenter(model, view);
  }
}
