/*
 * Supplies YlEntryDao to Dagger through YlDataModule.provideDBEntryDao(). The DAO is null-checked
 * before it is returned. The factory is stateless and shared as one lazily built instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.YlEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class YlDataModule_ProvideDBEntryDaoFactory implements Factory<YlEntryDao> {
  @Override
  public YlEntryDao get() {
    return provideDBEntryDao();
  }

  /**
   * Each call returns the same shared instance.
   */
  public static YlDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module becomes a NullPointerException with this message.
   */
  public static YlEntryDao provideDBEntryDao() {
    return Preconditions.checkNotNull(
        YlDataModule.provideDBEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is created once, the first time the holder loads.
   */
  private static final class InstanceHolder {
    private static final YlDataModule_ProvideDBEntryDaoFactory INSTANCE = new YlDataModule_ProvideDBEntryDaoFactory();
  }
}
