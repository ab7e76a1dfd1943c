/*
 * Creates HxModel for Dagger, one new model per get(), and returns a single factory from create()
 * through an on-demand holder class.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class HxModel_Factory implements Factory<HxModel> {
  @Override
  public HxModel get() {
    return newInstance();
  }

  public static HxModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HxModel newInstance() {
    return new HxModel();
  }

  private static final class InstanceHolder {
    private static final HxModel_Factory INSTANCE = new HxModel_Factory();
  }
}
