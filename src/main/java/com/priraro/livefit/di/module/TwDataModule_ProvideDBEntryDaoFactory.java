/*
 * Supplies TwEntryDao to Dagger through TwDataModule.provideDBEntryDao(). A null result is refused
 * before return. The factory is stateless, so one instance is reused for all requests.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.TwEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TwDataModule_ProvideDBEntryDaoFactory implements Factory<TwEntryDao> {
  @Override
  public TwEntryDao get() {
    return provideDBEntryDao();
  }

  /**
   * Returns the shared instance on every call.
   */
  public static TwDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null from the module becomes a NullPointerException with this message.
   */
  public static TwEntryDao provideDBEntryDao() {
    return Preconditions.checkNotNull(
        TwDataModule.provideDBEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Lazily creates INSTANCE once, when the holder is first loaded.
   */
  private static final class InstanceHolder {
    private static final TwDataModule_ProvideDBEntryDaoFactory INSTANCE = new TwDataModule_ProvideDBEntryDaoFactory();
  }
}
