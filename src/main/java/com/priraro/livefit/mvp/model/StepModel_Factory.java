/*
 * Factory Dagger calls to get StepModel instances; get() makes a new model each time and create()
 * reuses a single factory held in a static nested class.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class StepModel_Factory implements Factory<StepModel> {
  @Override
  public StepModel get() {
    return newInstance();
  }

  public static StepModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StepModel newInstance() {
    return new StepModel();
  }

  private static final class InstanceHolder {
    private static final StepModel_Factory INSTANCE = new StepModel_Factory();
  }
}
