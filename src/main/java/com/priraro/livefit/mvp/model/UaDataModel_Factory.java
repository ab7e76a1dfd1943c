/*
 * Supplies UaDataModel objects for Dagger: get and newInstance each build a fresh model, while
 * create returns one shared factory held in a holder class that the JVM initializes on first use.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class UaDataModel_Factory implements Factory<UaDataModel> {
  @Override
  public UaDataModel get() {
    return newInstance();
  }

  public static UaDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UaDataModel newInstance() {
    return new UaDataModel();
  }

  private static final class InstanceHolder {
    private static final UaDataModel_Factory INSTANCE = new UaDataModel_Factory();
  }
}
