/*
 * Builds MyWeeklyPresenter objects from a model provider and a view provider. get() pulls one
 * value from each and constructs a new presenter on every call. Any per-activity sharing implied
 * by the presenter's scope annotation is not done here. create() and newInstance() give
 * provider-based and direct construction.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.MyWeeklyContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyWeeklyPresenter_Factory implements Factory<MyWeeklyPresenter> {
  private final Provider<MyWeeklyContract.Model> modelProvider;

  private final Provider<MyWeeklyContract.View> viewProvider;

  public MyWeeklyPresenter_Factory(Provider<MyWeeklyContract.Model> modelProvider,
      Provider<MyWeeklyContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public MyWeeklyPresenter get() {
    // The model is obtained before the view, in argument order, and the result is never cached.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static MyWeeklyPresenter_Factory create(
      Provider<MyWeeklyContract.Model> modelProvider,
      Provider<MyWeeklyContract.View> viewProvider) {
    return new MyWeeklyPresenter_Factory(modelProvider, viewProvider);
  }

  public static MyWeeklyPresenter newInstance(MyWeeklyContract.Model model,
      MyWeeklyContract.View rootView) {
    return new MyWeeklyPresenter(model, rootView);
  }
}
