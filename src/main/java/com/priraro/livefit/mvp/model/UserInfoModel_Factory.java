/*
 * Supplies UserInfoModel objects for Dagger: get and newInstance each build a new model, and
 * create always returns the single factory kept in the lazily initialized InstanceHolder.
 */
package com.priraro.livefit.mvp.model;

import dagger.internal.Factory;

public final class UserInfoModel_Factory implements Factory<UserInfoModel> {
  @Override
  public UserInfoModel get() {
    return newInstance();
  }

  public static UserInfoModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfoModel newInstance() {
    return new UserInfoModel();
  }

  private static final class InstanceHolder {
    private static final UserInfoModel_Factory INSTANCE = new UserInfoModel_Factory();
  }
}
