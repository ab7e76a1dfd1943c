/*
 * Lets Dagger obtain SportDataModel: get() delegates to newInstance(), which constructs a new
 * model, and create() returns one factory instance built when its holder class first loads.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class SportDataModel_Factory implements Factory<SportDataModel> {
  @Override
  public SportDataModel get() {
    return newInstance();
  }

  public static SportDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SportDataModel newInstance() {
    return new SportDataModel();
  }

  private static final class InstanceHolder {
    private static final SportDataModel_Factory INSTANCE = new SportDataModel_Factory();
  }
}
