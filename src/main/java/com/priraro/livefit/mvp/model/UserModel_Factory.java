/*
 * Supplies UserModel objects for Dagger: get and newInstance each return a new model, while create
 * returns one shared factory from a holder class initialized on first access.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class UserModel_Factory implements Factory<UserModel> {
  @Override
  public UserModel get() {
    return newInstance();
  }

  public static UserModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserModel newInstance() {
    return new UserModel();
  }

  private static final class InstanceHolder {
    private static final UserModel_Factory INSTANCE = new UserModel_Factory();
  }
}
