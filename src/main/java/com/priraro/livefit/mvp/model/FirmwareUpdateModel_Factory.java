/*
 * Factory Dagger uses for FirmwareUpdateModel; get() keeps no cached model and builds a new one on
 * each call, so any per-activity sharing is not done here.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class FirmwareUpdateModel_Factory implements Factory<FirmwareUpdateModel> {
  @Override
  public FirmwareUpdateModel get() {
    return newInstance();
  }

  public static FirmwareUpdateModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FirmwareUpdateModel newInstance() {
    return new FirmwareUpdateModel();
  }

  private static final class InstanceHolder {
    private static final FirmwareUpdateModel_Factory INSTANCE = new FirmwareUpdateModel_Factory();
  }
}
