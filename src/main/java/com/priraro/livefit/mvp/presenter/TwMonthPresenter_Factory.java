/*
 * Supplies TwMonthPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and hands them to newInstance, and newInstance calls the
 * constructor directly for use without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.TwDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwMonthPresenter_Factory implements Factory<TwMonthPresenter> {
  private final Provider<TwDataContract.Model> modelProvider;

  private final Provider<TwDataContract.View> viewProvider;

  public TwMonthPresenter_Factory(
      Provider<TwDataContract.Model> modelProvider, Provider<TwDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public TwMonthPresenter get() {
    // Every call resolves both providers again and constructs a new presenter; this factory keeps
    // no instance.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static TwMonthPresenter_Factory create(
      Provider<TwDataContract.Model> modelProvider,
      Provider<TwDataContract.View> viewProvider) {
    return new TwMonthPresenter_Factory(modelProvider, viewProvider);
  }

  public static TwMonthPresenter newInstance(TwDataContract.Model model, TwDataContract.View rootView
  ) {
    return new TwMonthPresenter(model, rootView);
  }
}
