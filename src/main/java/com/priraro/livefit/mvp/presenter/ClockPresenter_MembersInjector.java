/*
 * Sets the ClockEntryDao field on an already constructed ClockPresenter, either from the held
 * provider through injectMembers or from a given DAO through the static injectClockEntryDao.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.db.ClockEntryDao;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClockPresenter_MembersInjector implements MembersInjector<ClockPresenter> {
  private final Provider<ClockEntryDao> clockEntryDaoProvider;

  public ClockPresenter_MembersInjector(Provider<ClockEntryDao> clockEntryDaoProvider) {
    this.clockEntryDaoProvider = clockEntryDaoProvider;
  }

  public static MembersInjector<ClockPresenter> create(
      Provider<ClockEntryDao> clockEntryDaoProvider) {
    return new ClockPresenter_MembersInjector(clockEntryDaoProvider);
  }

  @Override
  public void injectMembers(ClockPresenter instance) {
    // A value is pulled from the provider on every call, so the DAO instance depends on the
    // provider's scope.
    injectClockEntryDao(instance, clockEntryDaoProvider.get());
  }

  public static void injectClockEntryDao(ClockPresenter instance, ClockEntryDao clockEntryDao) {
    // A direct field write, which works because the field is package-private and this class is in
    // the same package.
    instance.clockEntryDao = clockEntryDao;
  }
}
