/*
 * Supplies WeatherInfoPresenter to Dagger from a single view provider; create wraps it, get
 * resolves it and calls newInstance, and newInstance calls the constructor directly.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.WeatherInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WeatherInfoPresenter_Factory implements Factory<WeatherInfoPresenter> {
  private final Provider<WeatherInfoContract.View> viewProvider;

  public WeatherInfoPresenter_Factory(Provider<WeatherInfoContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public WeatherInfoPresenter get() {
    // The view provider is queried on every call and a new presenter is built each time.
    return newInstance(viewProvider.get());
  }

  public static WeatherInfoPresenter_Factory create(
      Provider<WeatherInfoContract.View> viewProvider) {
    return new WeatherInfoPresenter_Factory(viewProvider);
  }

  public static WeatherInfoPresenter newInstance(WeatherInfoContract.View rootView) {
    return new WeatherInfoPresenter(rootView);
  }
}
