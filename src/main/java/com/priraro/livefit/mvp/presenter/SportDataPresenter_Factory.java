/*
 * Dagger factory for SportDataPresenter. Each get asks both held providers for a model and a view
 * and passes them to newInstance, so each call yields a separate presenter. create is the static
 * way to wrap the two providers, while newInstance builds a presenter straight from a model and
 * view already obtained.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.SportDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SportDataPresenter_Factory implements Factory<SportDataPresenter> {
  private final Provider<SportDataContract.Model> modelProvider;

  private final Provider<SportDataContract.View> viewProvider;

  public SportDataPresenter_Factory(Provider<SportDataContract.Model> modelProvider,
      Provider<SportDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public SportDataPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static SportDataPresenter_Factory create(
      Provider<SportDataContract.Model> modelProvider,
      Provider<SportDataContract.View> viewProvider) {
    return new SportDataPresenter_Factory(modelProvider, viewProvider);
  }

  public static SportDataPresenter newInstance(SportDataContract.Model model,
      SportDataContract.View rootView) {
    return new SportDataPresenter(model, rootView);
  }
}
