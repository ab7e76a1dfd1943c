/*
 * Supplies a DeviceFragment's presenter from a Provider. create wraps the provider, and
 * injectMembers passes one result of that provider to the base fragment's presenter injector, so
 * DeviceFragment has no injection code of its own.
 */
package com.priraro.livefit.mvp.ui.home;

import com.priraro.livefit.mvp.presenter.DevicePresenter;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DeviceFragment_MembersInjector implements MembersInjector<DeviceFragment> {
  private final Provider<DevicePresenter> mPresenterProvider;

  public DeviceFragment_MembersInjector(Provider<DevicePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DeviceFragment> create(
      Provider<DevicePresenter> mPresenterProvider) {
    return new DeviceFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DeviceFragment instance) {
    // get() runs again on every injection, so each injected fragment asks the provider afresh.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
