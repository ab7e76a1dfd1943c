/*
 * Injects ClockReminderActivity's presenter. The constructor and create only store the provider.
 * Each injectMembers call takes a presenter from that provider and sets it through the base
 * class's mPresenter injector.
 */
package com.priraro.livefit.mvp.ui.device;

import com.priraro.livefit.mvp.presenter.ClockPresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClockReminderActivity_MembersInjector implements MembersInjector<ClockReminderActivity> {
  private final Provider<ClockPresenter> mPresenterProvider;

  public ClockReminderActivity_MembersInjector(
      Provider<ClockPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClockReminderActivity> create(
      Provider<ClockPresenter> mPresenterProvider) {
    return new ClockReminderActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClockReminderActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
