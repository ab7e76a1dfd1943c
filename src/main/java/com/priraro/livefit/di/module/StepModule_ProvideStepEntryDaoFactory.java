/*
 * Supplies StepEntryDao to Dagger by calling StepModule.provideStepEntryDao(). The result is
 * null-checked first. The factory is stateless and is shared as one lazily built instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.StepEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StepModule_ProvideStepEntryDaoFactory implements Factory<StepEntryDao> {
  @Override
  public StepEntryDao get() {
    return provideStepEntryDao();
  }

  /**
   * Returns the one shared instance, not a new object.
   */
  public static StepModule_ProvideStepEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with this message if the module yields null.
   */
  public static StepEntryDao provideStepEntryDao() {
    return Preconditions.checkNotNull(
        StepModule.provideStepEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Holder class that creates INSTANCE once, on first access.
   */
  private static final class InstanceHolder {
    private static final StepModule_ProvideStepEntryDaoFactory INSTANCE = new StepModule_ProvideStepEntryDaoFactory();
  }
}
