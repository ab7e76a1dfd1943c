package com.priraro.livefit.di.module;

import com.priraro.livefit.db.BfEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BFModule_ProvideUAEntryDaoFactory implements Factory<BfEntryDao> {
  @Override
  public BfEntryDao get() {
    return provideUAEntryDao();
  }

  public static BFModule_ProvideUAEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null DAO fails here with NullPointerException carrying the message below, instead of
   * surfacing later in the model.
   */
  public static BfEntryDao provideUAEntryDao() {
    return Preconditions.checkNotNull(
        BFModule.provideUAEntryDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  private static final class InstanceHolder {
    private static final BFModule_ProvideUAEntryDaoFactory INSTANCE = new BFModule_ProvideUAEntryDaoFactory();
  }
}
