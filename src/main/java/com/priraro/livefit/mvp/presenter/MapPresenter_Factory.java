/*
 * Creates MapPresenter objects from a single view provider, since the presenter takes no model.
 * get() reads the provider and constructs a new presenter per call. create() wraps the provider,
 * and newInstance() builds from a given view.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.MapContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapPresenter_Factory implements Factory<MapPresenter> {
  private final Provider<MapContract.View> rootViewProvider;

  public MapPresenter_Factory(Provider<MapContract.View> rootViewProvider) {
    this.rootViewProvider = rootViewProvider;
  }

  @Override
  public MapPresenter get() {
    return newInstance(rootViewProvider.get());
  }

  public static MapPresenter_Factory create(Provider<MapContract.View> rootViewProvider) {
    return new MapPresenter_Factory(rootViewProvider);
  }

  public static MapPresenter newInstance(MapContract.View rootView) {
    return new MapPresenter(rootView);
  }
}
