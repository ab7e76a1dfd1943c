/*
 * Builds ClockModel for Dagger: get() delegates to newInstance(), creating a fresh model per call,
 * and create() returns a shared factory initialized on first use.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class ClockModel_Factory implements Factory<ClockModel> {
  @Override
  public ClockModel get() {
    return newInstance();
  }

  public static ClockModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClockModel newInstance() {
    return new ClockModel();
  }

  private static final class InstanceHolder {
    private static final ClockModel_Factory INSTANCE = new ClockModel_Factory();
  }
}
