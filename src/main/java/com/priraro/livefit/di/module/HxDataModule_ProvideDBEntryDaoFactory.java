/*
 * Delivers HxEntryDao values by calling HxDataModule.provideDBEntryDao and rejecting null. It has
 * no state, so create() returns one lazily made shared instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.HxEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HxDataModule_ProvideDBEntryDaoFactory implements Factory<HxEntryDao> {
  @Override
  public HxEntryDao get() {
    return provideDBEntryDao();
  }

  public static HxDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HxEntryDao provideDBEntryDao() {
    // Any get() calls the module again; null throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        HxDataModule.provideDBEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final HxDataModule_ProvideDBEntryDaoFactory INSTANCE = new HxDataModule_ProvideDBEntryDaoFactory();
  }
}
