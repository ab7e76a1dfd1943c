/*
 * Provides TwDataModel to Dagger; get() creates a new model through newInstance(), and create()
 * returns a lazily loaded shared factory.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class TwDataModel_Factory implements Factory<TwDataModel> {
  @Override
  public TwDataModel get() {
    return newInstance();
  }

  public static TwDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TwDataModel newInstance() {
    return new TwDataModel();
  }

  private static final class InstanceHolder {
    private static final TwDataModel_Factory INSTANCE = new TwDataModel_Factory();
  }
}
