/*
 * Delivers DBEntryDao values for BoDataModule by calling its static provider and refusing null. It
 * has no fields, so create() hands back a single shared instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.DBEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BoDataModule_ProvideDBEntryDaoFactory implements Factory<DBEntryDao> {
  @Override
  public DBEntryDao get() {
    return provideDBEntryDao();
  }

  public static BoDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DBEntryDao provideDBEntryDao() {
    // This is not cached: any call re-enters the module, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        BoDataModule.provideDBEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BoDataModule_ProvideDBEntryDaoFactory INSTANCE = new BoDataModule_ProvideDBEntryDaoFactory();
  }
}
