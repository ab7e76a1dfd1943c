/*
 * Delivers DBEntryDao values for HomeModule by calling its static provider and rejecting null. It
 * is stateless, so create() returns one lazily built shared instance.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.DBEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideDBEntryDaoFactory implements Factory<DBEntryDao> {
  @Override
  public DBEntryDao get() {
    return provideDBEntryDao();
  }

  public static HomeModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DBEntryDao provideDBEntryDao() {
    // Null here throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        HomeModule.provideDBEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final HomeModule_ProvideDBEntryDaoFactory INSTANCE = new HomeModule_ProvideDBEntryDaoFactory();
  }
}
