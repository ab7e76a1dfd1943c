/*
 * Supplies SleepOriginalEntryDao to Dagger by delegating to SleepModule.provideSleepEntryDao(). A
 * null result is rejected before it is returned. One stateless instance of the factory is reused
 * for every request.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.SleepOriginalEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SleepModule_ProvideSleepEntryDaoFactory implements Factory<SleepOriginalEntryDao> {
  @Override
  public SleepOriginalEntryDao get() {
    return provideSleepEntryDao();
  }

  /**
   * Returns the same shared instance on each call.
   */
  public static SleepModule_ProvideSleepEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public static SleepOriginalEntryDao provideSleepEntryDao() {
    return Preconditions.checkNotNull(
        SleepModule.provideSleepEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazily built once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final SleepModule_ProvideSleepEntryDaoFactory INSTANCE = new SleepModule_ProvideSleepEntryDaoFactory();
  }
}
