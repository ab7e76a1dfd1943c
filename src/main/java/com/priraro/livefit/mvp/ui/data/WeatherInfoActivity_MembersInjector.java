/*
 * Injects WeatherInfoActivity's presenter from a Dagger Provider. Each injectMembers call takes a
 * presenter from the provider and hands it to the base activity's injector, which sets the
 * inherited presenter field.
 */
package com.priraro.livefit.mvp.ui.data;

import com.priraro.livefit.mvp.presenter.WeatherInfoPresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeatherInfoActivity_MembersInjector implements MembersInjector<WeatherInfoActivity> {
  private final Provider<WeatherInfoPresenter> mPresenterProvider;

  public WeatherInfoActivity_MembersInjector(
      Provider<WeatherInfoPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<WeatherInfoActivity> create(
      Provider<WeatherInfoPresenter> mPresenterProvider) {
    return new WeatherInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(WeatherInfoActivity instance) {
    // Each call asks the provider again. Whether the same presenter comes back depends on the
    // provider's scope.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
