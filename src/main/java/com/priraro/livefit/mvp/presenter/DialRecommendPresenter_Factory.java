/*
 * Creates DialRecommendPresenter objects from a provider of the view. get() asks the provider for
 * a view on each call and builds a fresh presenter, holding no cached instance of its own.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.DialRecommendContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialRecommendPresenter_Factory implements Factory<DialRecommendPresenter> {
  private final Provider<DialRecommendContract.View> viewProvider;

  public DialRecommendPresenter_Factory(Provider<DialRecommendContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public DialRecommendPresenter get() {
    return newInstance(viewProvider.get());
  }

  public static DialRecommendPresenter_Factory create(
      Provider<DialRecommendContract.View> viewProvider) {
    return new DialRecommendPresenter_Factory(viewProvider);
  }

  /**
   * Constructs the presenter directly from a given view, bypassing the provider.
   */
  public static DialRecommendPresenter newInstance(DialRecommendContract.View rootView) {
    return new DialRecommendPresenter(rootView);
  }
}
