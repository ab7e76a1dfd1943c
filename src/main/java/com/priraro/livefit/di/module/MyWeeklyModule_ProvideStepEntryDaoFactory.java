/*
 * Supplies StepEntryDao to Dagger by delegating to MyWeeklyModule.provideStepEntryDao(). A null
 * DAO is turned into an exception instead of being injected. The stateless factory is shared as
 * one lazily created instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.StepEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyWeeklyModule_ProvideStepEntryDaoFactory implements Factory<StepEntryDao> {
  @Override
  public StepEntryDao get() {
    return provideStepEntryDao();
  }

  /**
   * Every call returns the same stateless instance.
   */
  public static MyWeeklyModule_ProvideStepEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * The null check throws NullPointerException, so callers never receive a null DAO.
   */
  public static StepEntryDao provideStepEntryDao() {
    return Preconditions.checkNotNull(
        MyWeeklyModule.provideStepEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built once, when this holder class is first loaded.
   */
  private static final class InstanceHolder {
    private static final MyWeeklyModule_ProvideStepEntryDaoFactory INSTANCE = new MyWeeklyModule_ProvideStepEntryDaoFactory();
  }
}
