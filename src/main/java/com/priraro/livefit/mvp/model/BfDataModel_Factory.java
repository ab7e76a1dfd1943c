/*
 * Lets Dagger build BfDataModel: get() and the static newInstance() each construct a new model,
 * while create() hands back one shared factory kept in a holder class.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class BfDataModel_Factory implements Factory<BfDataModel> {
  @Override
  public BfDataModel get() {
    return newInstance();
  }

  public static BfDataModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BfDataModel newInstance() {
    return new BfDataModel();
  }

  private static final class InstanceHolder {
    private static final BfDataModel_Factory INSTANCE = new BfDataModel_Factory();
  }
}
