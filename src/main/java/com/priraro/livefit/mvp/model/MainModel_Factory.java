/*
 * Supplies MainModel to Dagger: get() returns a freshly constructed model each time, and create()
 * hands out one factory instance stored in a nested holder.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class MainModel_Factory implements Factory<MainModel> {
  @Override
  public MainModel get() {
    return newInstance();
  }

  public static MainModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MainModel newInstance() {
    return new MainModel();
  }

  private static final class InstanceHolder {
    private static final MainModel_Factory INSTANCE = new MainModel_Factory();
  }
}
