/*
 * Supplies SleepOriginalEntryDao to Dagger through the Factory interface. Both get() and the
 * static provideSleepEntryDao() call MyWeeklyModule.provideSleepEntryDao() and reject a null
 * result. The factory holds no state, so a single lazily built instance is shared.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.SleepOriginalEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWeeklyModule_ProvideSleepEntryDaoFactory implements Factory<SleepOriginalEntryDao> {
  @Override
  public SleepOriginalEntryDao get() {
    return provideSleepEntryDao();
  }

  /**
   * Returns the shared instance rather than a new object on each call.
   */
  public static MyWeeklyModule_ProvideSleepEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with this message if the module method returns null.
   */
  public static SleepOriginalEntryDao provideSleepEntryDao() {
    return Preconditions.checkNotNull(
        MyWeeklyModule.provideSleepEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and class initialization makes
   * that creation thread-safe.
   */
  private static final class InstanceHolder {
    private static final MyWeeklyModule_ProvideSleepEntryDaoFactory INSTANCE = new MyWeeklyModule_ProvideSleepEntryDaoFactory();
  }
}
