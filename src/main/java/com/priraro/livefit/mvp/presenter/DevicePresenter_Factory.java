/*
 * Builds DevicePresenter instances for Dagger from a provider of the view. It keeps no instance,
 * so every get() call constructs a new presenter from the view the provider yields at that moment.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.DeviceContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {
  private final Provider<DeviceContract.View> viewProvider;

  public DevicePresenter_Factory(Provider<DeviceContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public DevicePresenter get() {
    return newInstance(viewProvider.get());
  }

  public static DevicePresenter_Factory create(Provider<DeviceContract.View> viewProvider) {
    return new DevicePresenter_Factory(viewProvider);
  }

  /**
   * Builds a presenter directly from a given view, with no provider involved.
   */
  public static DevicePresenter newInstance(DeviceContract.View rootView) {
    return new DevicePresenter(rootView);
  }
}
