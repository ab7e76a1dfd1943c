/*
 * Supplies XtDayPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and delegates to newInstance, and newInstance is the plain
 * constructor path usable without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.XtDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XtDayPresenter_Factory implements Factory<XtDayPresenter> {
  private final Provider<XtDataContract.Model> modelProvider;

  private final Provider<XtDataContract.View> viewProvider;

  public XtDayPresenter_Factory(
      Provider<XtDataContract.Model> modelProvider, Provider<XtDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public XtDayPresenter get() {
    // Both providers are asked again on every call and a fresh presenter is constructed; nothing
    // is cached.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static XtDayPresenter_Factory create(
      Provider<XtDataContract.Model> modelProvider,
      Provider<XtDataContract.View> viewProvider) {
    return new XtDayPresenter_Factory(modelProvider, viewProvider);
  }

  public static XtDayPresenter newInstance(XtDataContract.Model model, XtDataContract.View rootView) {
    return new XtDayPresenter(model, rootView);
  }
}
