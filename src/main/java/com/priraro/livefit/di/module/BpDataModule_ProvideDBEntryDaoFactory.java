/*
 * Delivers DBEntryDao values for BpDataModule by calling its static provider and rejecting null.
 * It is stateless, so create() always hands back the lazily built singleton.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.DBEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BpDataModule_ProvideDBEntryDaoFactory implements Factory<DBEntryDao> {
  @Override
  public DBEntryDao get() {
    return provideDBEntryDao();
  }

  public static BpDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DBEntryDao provideDBEntryDao() {
    // No caching happens here; a null DAO throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        BpDataModule.provideDBEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BpDataModule_ProvideDBEntryDaoFactory INSTANCE = new BpDataModule_ProvideDBEntryDaoFactory();
  }
}
