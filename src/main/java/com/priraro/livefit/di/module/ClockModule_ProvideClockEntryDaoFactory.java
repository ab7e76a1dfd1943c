/*
 * Delivers ClockEntryDao values by calling ClockModule.provideClockEntryDao and refusing null. The
 * class has no fields, so a single instance, built on first use through InstanceHolder, is shared
 * by every create() call.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.ClockEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClockModule_ProvideClockEntryDaoFactory implements Factory<ClockEntryDao> {
  @Override
  public ClockEntryDao get() {
    return provideClockEntryDao();
  }

  public static ClockModule_ProvideClockEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClockEntryDao provideClockEntryDao() {
    // Any get() re-runs the module method, and a null DAO throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        ClockModule.provideClockEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final ClockModule_ProvideClockEntryDaoFactory INSTANCE = new ClockModule_ProvideClockEntryDaoFactory();
  }
}
