/*
 * Supplies MyWeeklyModel objects for Dagger: get and newInstance each build a new model, while
 * create returns one shared factory held in a holder class initialized on first use.
 */
package com.priraro.livefit.mvp.model.entity;

import dagger.internal.Factory;

public final class MyWeeklyModel_Factory implements Factory<MyWeeklyModel> {
  @Override
  public MyWeeklyModel get() {
    return newInstance();
  }

  public static MyWeeklyModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MyWeeklyModel newInstance() {
    return new MyWeeklyModel();
  }

  private static final class InstanceHolder {
    private static final MyWeeklyModel_Factory INSTANCE = new MyWeeklyModel_Factory();
  }
}
