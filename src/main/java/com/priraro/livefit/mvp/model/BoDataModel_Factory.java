/*
 * Dagger factory for BoDataModel, which takes no constructor arguments: every get() call yields a
 * new model, and create() returns the single factory instance from a holder class loaded on first
 * use.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class BoDataModel_Factory implements Factory<BoDataModel> {
  @Override
  public BoDataModel get() {
    return newInstance();
  }

  public static BoDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BoDataModel newInstance() {
    return new BoDataModel();
  }

  private static final class InstanceHolder {
    private static final BoDataModel_Factory INSTANCE = new BoDataModel_Factory();
  }
}
