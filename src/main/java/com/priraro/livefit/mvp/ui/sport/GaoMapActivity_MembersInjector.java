/*
 * Injects GaoMapActivity's presenter: injectMembers takes a MapPresenter from the provider and
 * hands it to BaseMvpActivity_MembersInjector to set mPresenter.
 */
package com.priraro.livefit.mvp.ui.sport;

import com.priraro.livefit.mvp.presenter.MapPresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GaoMapActivity_MembersInjector implements MembersInjector<GaoMapActivity> {
  private final Provider<MapPresenter> mPresenterProvider;

  public GaoMapActivity_MembersInjector(Provider<MapPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<GaoMapActivity> create(Provider<MapPresenter> mPresenterProvider) {
    return new GaoMapActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(GaoMapActivity instance) {
    // The provider is queried again on every injection.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
