/*
 * Dagger factory for HrDataModel: newInstance() calls the no-argument constructor, get() calls
 * newInstance(), and create() returns a lazily created shared factory.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class HrDataModel_Factory implements Factory<HrDataModel> {
  @Override
  public HrDataModel get() {
    return newInstance();
  }

  public static HrDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HrDataModel newInstance() {
    return new HrDataModel();
  }

  private static final class InstanceHolder {
    private static final HrDataModel_Factory INSTANCE = new HrDataModel_Factory();
  }
}
