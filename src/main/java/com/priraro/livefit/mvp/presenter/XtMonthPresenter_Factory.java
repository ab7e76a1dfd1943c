/*
 * Supplies XtMonthPresenter instances to Dagger: the two stored providers are only called inside
 * get(), whose model and view go through newInstance to the presenter constructor.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.XtDataContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class XtMonthPresenter_Factory implements Factory<XtMonthPresenter> {
  private final Provider<XtDataContract.Model> modelProvider;

  private final Provider<XtDataContract.View> viewProvider;

  public XtMonthPresenter_Factory(
      Provider<XtDataContract.Model> modelProvider, Provider<XtDataContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Every call asks both providers again, so whether presenters share a model or view is decided
   * by the providers' scoping, not here.
   */
  @Override
  public XtMonthPresenter get() {
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  /**
   * Only stores the providers, so nothing is built until get() runs.
   */
  public static XtMonthPresenter_Factory create(
      Provider<XtDataContract.Model> modelProvider, Provider<XtDataContract.View> viewProvider) {
    return new XtMonthPresenter_Factory(modelProvider, viewProvider);
  }

  public static XtMonthPresenter newInstance(XtDataContract.Model model, XtDataContract.View view) {
    return new XtMonthPresenter(model, view);
  }
}
