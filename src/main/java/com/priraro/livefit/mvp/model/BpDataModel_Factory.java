/*
 * Provides BpDataModel to Dagger; get() just calls newInstance(), and create() reuses one factory
 * held in a static nested class.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class BpDataModel_Factory implements Factory<BpDataModel> {
  @Override
  public BpDataModel get() {
    return newInstance();
  }

  public static BpDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BpDataModel newInstance() {
    return new BpDataModel();
  }

  private static final class InstanceHolder {
    private static final BpDataModel_Factory INSTANCE = new BpDataModel_Factory();
  }
}
