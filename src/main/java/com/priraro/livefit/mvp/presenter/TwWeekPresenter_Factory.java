/*
 * Supplies TwWeekPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and delegates to newInstance, and newInstance calls the constructor
 * directly, so it works without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.TwDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwWeekPresenter_Factory implements Factory<TwWeekPresenter> {
  private final Provider<TwDataContract.Model> modelProvider;

  private final Provider<TwDataContract.View> viewProvider;

  public TwWeekPresenter_Factory(
      Provider<TwDataContract.Model> modelProvider, Provider<TwDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TwWeekPresenter get() {
    // Both providers are asked again on each call and a fresh presenter is built; no instance is
    // cached.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static TwWeekPresenter_Factory create(
      Provider<TwDataContract.Model> modelProvider,
      Provider<TwDataContract.View> viewProvider) {
    return new TwWeekPresenter_Factory(modelProvider, viewProvider);
  }

  public static TwWeekPresenter newInstance(TwDataContract.Model model, TwDataContract.View rootView
  ) {
    return new TwWeekPresenter(model, rootView);
  }
}
