/*
 * Delivers CurrentDataEntryDao values by calling HomeModule.provideCurrentDataEntryDao and
 * refusing null. It keeps no state, so create() always returns one shared instance made on first
 * access.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.CurrentDataEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideCurrentDataEntryDaoFactory implements Factory<CurrentDataEntryDao> {
  @Override
  public CurrentDataEntryDao get() {
    return provideCurrentDataEntryDao();
  }

  public static HomeModule_ProvideCurrentDataEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentDataEntryDao provideCurrentDataEntryDao() {
    // Not cached: any get() re-enters the module, and null throws NullPointerException.
    return Preconditions.checkNotNull(
        HomeModule.provideCurrentDataEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final HomeModule_ProvideCurrentDataEntryDaoFactory INSTANCE = new HomeModule_ProvideCurrentDataEntryDaoFactory();
  }
}
