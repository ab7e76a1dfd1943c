/*
 * Supplies UaEntryDao to Dagger by delegating to UaModule.provideUAEntryDao(). The DAO is
 * null-checked before it is returned. One lazily built, stateless instance is shared.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.UaEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UaModule_ProvideUAEntryDaoFactory implements Factory<UaEntryDao> {
  @Override
  public UaEntryDao get() {
    return provideUAEntryDao();
  }

  /**
   * Always the same shared instance.
   */
  public static UaModule_ProvideUAEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with this message if the module returns null.
   */
  public static UaEntryDao provideUAEntryDao() {
    return Preconditions.checkNotNull(
        UaModule.provideUAEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is built once, on first use.
   */
  private static final class InstanceHolder {
    private static final UaModule_ProvideUAEntryDaoFactory INSTANCE = new UaModule_ProvideUAEntryDaoFactory();
  }
}
