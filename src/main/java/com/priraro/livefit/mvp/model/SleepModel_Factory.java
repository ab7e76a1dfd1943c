/*
 * Dagger factory for SleepModel; each get() builds a new model through newInstance(), and create()
 * returns the factory singleton from its holder class.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class SleepModel_Factory implements Factory<SleepModel> {
  @Override
  public SleepModel get() {
    return newInstance();
  }

  public static SleepModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SleepModel newInstance() {
    return new SleepModel();
  }

  private static final class InstanceHolder {
    private static final SleepModel_Factory INSTANCE = new SleepModel_Factory();
  }
}
