/*
 * Wires the map screen for GaoMapActivity. The builder takes a view and an AppComponent, build()
 * checks that both were supplied, and inject() gives the activity a MapPresenter built around that
 * view through the base MVP activity's member injector. Each inject call builds a separate
 * presenter.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.MapContract;
import com.priraro.livefit.mvp.presenter.MapPresenter;
import com.priraro.livefit.mvp.ui.sport.GaoMapActivity;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerGaoMapComponent implements GaoMapComponent {
  private final MapContract.View view;

  private DaggerGaoMapComponent(AppComponent appComponent, MapContract.View viewParam) {

    this.view = viewParam;
  }

  public static GaoMapComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new MapPresenter on every call, because no provider or field holds one between injections.
   */
  private MapPresenter getMapPresenter() {
    return new MapPresenter(view);
  }

  @Override
  public void inject(GaoMapActivity activity) {
    injectGaoMapActivity(activity);
  }

  private GaoMapActivity injectGaoMapActivity(GaoMapActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getMapPresenter());
    return instance;
  }

  private static final class Builder implements GaoMapComponent.Builder {
    private MapContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerGaoMapComponent.Builder view(MapContract.View view) {
      // Null is refused here with NullPointerException, so build() only has to detect a setter
      // that was never called.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerGaoMapComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public GaoMapComponent build() {
      // Either check throws IllegalStateException when its value was never set, before any
      // component exists.
      Preconditions.checkBuilderRequirement(view, MapContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerGaoMapComponent(appComponent, view);
    }
  }
}
