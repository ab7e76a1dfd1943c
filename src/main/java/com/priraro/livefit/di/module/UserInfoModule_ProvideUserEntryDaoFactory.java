/*
 * Supplies UserEntryDao to Dagger through UserInfoModule.provideUserEntryDao(). The result is
 * null-checked before it is returned. The factory keeps no state, so a single lazily created
 * instance is shared.
 */
package com.priraro.livefit.di.module;

import com.priraro.livefit.db.UserEntryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoModule_ProvideUserEntryDaoFactory implements Factory<UserEntryDao> {
  @Override
  public UserEntryDao get() {
    return provideUserEntryDao();
  }

  /**
   * Returns the one shared instance rather than allocating.
   */
  public static UserInfoModule_ProvideUserEntryDaoFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null DAO is rejected with a NullPointerException carrying this message.
   */
  public static UserEntryDao provideUserEntryDao() {
    return Preconditions.checkNotNull(
        UserInfoModule.provideUserEntryDao(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * INSTANCE is created once, when the holder class is first touched.
   */
  private static final class InstanceHolder {
    private static final UserInfoModule_ProvideUserEntryDaoFactory INSTANCE = new UserInfoModule_ProvideUserEntryDaoFactory();
  }
}
