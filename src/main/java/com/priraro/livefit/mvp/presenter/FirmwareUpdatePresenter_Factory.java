/*
 * Supplies FirmwareUpdatePresenter instances from a provider of the firmware-update view. Each
 * get() resolves the provider again and constructs a new presenter, so nothing is shared between
 * calls.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.FirmwareUpdateContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirmwareUpdatePresenter_Factory implements Factory<FirmwareUpdatePresenter> {
  private final Provider<FirmwareUpdateContract.View> viewProvider;

  public FirmwareUpdatePresenter_Factory(Provider<FirmwareUpdateContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public FirmwareUpdatePresenter get() {
    return newInstance(viewProvider.get());
  }

  public static FirmwareUpdatePresenter_Factory create(
      Provider<FirmwareUpdateContract.View> viewProvider) {
    return new FirmwareUpdatePresenter_Factory(viewProvider);
  }

  /**
   * Static constructor path for callers that already hold a view rather than a provider.
   */
  public static FirmwareUpdatePresenter newInstance(FirmwareUpdateContract.View rootView) {
    return new FirmwareUpdatePresenter(rootView);
  }
}
