/*
 * Dagger factory for ScanDevicePresenter. Each get reads a view from the held provider and passes
 * it to newInstance, so every call builds a new presenter. create wraps a provider, and
 * newInstance builds a presenter directly from a view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.ScanDeviceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanDevicePresenter_Factory implements Factory<ScanDevicePresenter> {
  private final Provider<ScanDeviceContract.View> viewProvider;

  public ScanDevicePresenter_Factory(Provider<ScanDeviceContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public ScanDevicePresenter get() {
    return newInstance(viewProvider.get());
  }

  public static ScanDevicePresenter_Factory create(
      Provider<ScanDeviceContract.View> viewProvider) {
    return new ScanDevicePresenter_Factory(viewProvider);
  }

  public static ScanDevicePresenter newInstance(ScanDeviceContract.View rootView) {
    return new ScanDevicePresenter(rootView);
  }
}
