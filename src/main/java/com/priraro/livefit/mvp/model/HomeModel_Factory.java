/*
 * Gives Dagger HomeModel instances; each get() constructs a new model via newInstance(), and
 * create() returns one factory object kept in a holder class.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class HomeModel_Factory implements Factory<HomeModel> {
  @Override
  public HomeModel get() {
    return newInstance();
  }

  public static HomeModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HomeModel newInstance() {
    return new HomeModel();
  }

  private static final class InstanceHolder {
    private static final HomeModel_Factory INSTANCE = new HomeModel_Factory();
  }
}
