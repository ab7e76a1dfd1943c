/*
 * Supplies XtEntryDao to Dagger by delegating to XtDataModule.provideDBEntryDao(). A null result
 * is refused. One stateless instance of this factory serves all requests.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.XtEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class XtDataModule_ProvideDBEntryDaoFactory implements Factory<XtEntryDao> {
  @Override
  public XtEntryDao get() {
    return provideDBEntryDao();
  }

  /**
   * Returns the single shared instance.
   */
  public static XtDataModule_ProvideDBEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws NullPointerException with this message when the module yields null.
   */
  public static XtEntryDao provideDBEntryDao() {
    return Preconditions.checkNotNull(
        XtDataModule.provideDBEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Built lazily, once, on first holder access.
   */
  private static final class InstanceHolder {
    private static final XtDataModule_ProvideDBEntryDaoFactory INSTANCE = new XtDataModule_ProvideDBEntryDaoFactory();
  }
}
