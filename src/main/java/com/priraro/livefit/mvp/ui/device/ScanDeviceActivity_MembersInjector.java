/*
 * Supplies ScanDeviceActivity's presenter. It holds a Provider<ScanDevicePresenter>, and
 * injectMembers takes a presenter from it and passes it to
 * BaseMvpActivity_MembersInjector.injectMPresenter. create is a static factory that does the same
 * as the constructor.
 */
package com.priraro.livefit.mvp.ui.device;

import com.priraro.livefit.mvp.presenter.ScanDevicePresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanDeviceActivity_MembersInjector implements MembersInjector<ScanDeviceActivity> {
  private final Provider<ScanDevicePresenter> mPresenterProvider;

  public ScanDeviceActivity_MembersInjector(Provider<ScanDevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ScanDeviceActivity> create(
      Provider<ScanDevicePresenter> mPresenterProvider) {
    return new ScanDeviceActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ScanDeviceActivity instance) {
    // The provider is asked on every call, so whether repeated injections share one presenter
    // depends on how the provider is scoped.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
