/*
 * Supplies SportEntryDao to Dagger through SportDataModule.provideSportEntryDao(). The DAO is
 * null-checked before it is handed out. The factory holds no state, so one shared instance serves
 * every request.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.SportEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SportDataModule_ProvideSportEntryDaoFactory implements Factory<SportEntryDao> {
  @Override
  public SportEntryDao get() {
    return provideSportEntryDao();
  }

  /**
   * Hands out the single shared instance.
   */
  public static SportDataModule_ProvideSportEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null DAO becomes a NullPointerException with this message instead of being injected.
   */
  public static SportEntryDao provideSportEntryDao() {
    return Preconditions.checkNotNull(
        SportDataModule.provideSportEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is created on first use of the holder class.
   */
  private static final class InstanceHolder {
    private static final SportDataModule_ProvideSportEntryDaoFactory INSTANCE = new SportDataModule_ProvideSportEntryDaoFactory();
  }
}
