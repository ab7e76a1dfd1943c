/*
 * Hands out BfEntryDao values by delegating to BFModule.provideBfEntryDao and refusing null. It
 * holds no state, so one shared instance serves every caller.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.BfEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BFModule_ProvideBfEntryDaoFactory implements Factory<BfEntryDao> {
  @Override
  public BfEntryDao get() {
    return provideBfEntryDao();
  }

  public static BFModule_ProvideBfEntryDaoFactory create() {
    // InstanceHolder builds that instance lazily, on the first create().
    return InstanceHolder.INSTANCE;
  }

  public static BfEntryDao provideBfEntryDao() {
    // Any get() calls the module again here, and a null DAO throws NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        BFModule.provideBfEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BFModule_ProvideBfEntryDaoFactory INSTANCE = new BFModule_ProvideBfEntryDaoFactory();
  }
}
