/*
 * Supplies YlDataModel objects for Dagger: get and newInstance each build a new model, while
 * create returns one shared factory kept in a holder class initialized on first access.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class YlDataModel_Factory implements Factory<YlDataModel> {
  @Override
  public YlDataModel get() {
    return newInstance();
  }

  public static YlDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YlDataModel newInstance() {
    return new YlDataModel();
  }

  private static final class InstanceHolder {
    private static final YlDataModel_Factory INSTANCE = new YlDataModel_Factory();
  }
}
