/*
 * Delivers SportEntryDao values by calling HomeModule.provideSportEntryDao and refusing null. It
 * keeps no fields, so a single lazily created instance is returned by every create().
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.SportEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideSportEntryDaoFactory implements Factory<SportEntryDao> {
  @Override
  public SportEntryDao get() {
    return provideSportEntryDao();
  }

  public static HomeModule_ProvideSportEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SportEntryDao provideSportEntryDao() {
    // Any call asks the module again; null throws NullPointerException.
    return Preconditions.checkNotNull(
        HomeModule.provideSportEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final HomeModule_ProvideSportEntryDaoFactory INSTANCE = new HomeModule_ProvideSportEntryDaoFactory();
  }
}
