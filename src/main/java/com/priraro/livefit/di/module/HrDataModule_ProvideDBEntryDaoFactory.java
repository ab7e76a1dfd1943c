/*
 * Delivers DBEntryDao values for HrDataModule by calling its static provider and refusing null. It
 * is stateless, so create() always gives back the same lazily built instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.DBEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HrDataModule_ProvideDBEntryDaoFactory implements Factory<DBEntryDao> {
  @Override
  public DBEntryDao get() {
    return provideDBEntryDao();
  }

  public static HrDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DBEntryDao provideDBEntryDao() {
    // Not cached here; a null DAO throws NullPointerException.
    return Preconditions.checkNotNull(
        HrDataModule.provideDBEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final HrDataModule_ProvideDBEntryDaoFactory INSTANCE = new HrDataModule_ProvideDBEntryDaoFactory();
  }
}
