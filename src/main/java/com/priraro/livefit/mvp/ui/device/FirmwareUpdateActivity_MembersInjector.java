/*
 * Injects the presenter into a FirmwareUpdateActivity: the provider given at creation is asked for
 * a FirmwareUpdatePresenter on each injectMembers call, and the base activity's injector assigns
 * it to mPresenter.
 */
package com.priraro.livefit.mvp.ui.device;

import com.priraro.livefit.mvp.presenter.FirmwareUpdatePresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirmwareUpdateActivity_MembersInjector implements MembersInjector<FirmwareUpdateActivity> {
  private final Provider<FirmwareUpdatePresenter> mPresenterProvider;

  public FirmwareUpdateActivity_MembersInjector(Provider<FirmwareUpdatePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<FirmwareUpdateActivity> create(Provider<FirmwareUpdatePresenter> mPresenterProvider) {
    return new FirmwareUpdateActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(FirmwareUpdateActivity instance) {
    // Each call takes a presenter from the provider; whether it is a new or a shared instance
    // depends on that provider.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
