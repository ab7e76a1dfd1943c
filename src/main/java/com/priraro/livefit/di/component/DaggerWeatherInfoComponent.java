/*
 * Gives a WeatherInfoActivity its presenter: the Builder from builder() collects a
 * WeatherInfoContract.View and an AppComponent, build() verifies both, and inject hands the
 * activity a WeatherInfoPresenter through the base-activity injector. The presenter is built from
 * the stored view alone, with no model object, and a new one is made on every inject call.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.WeatherInfoContract;
import com.priraro.livefit.mvp.presenter.WeatherInfoPresenter;
import com.priraro.livefit.mvp.ui.data.WeatherInfoActivity;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerWeatherInfoComponent implements WeatherInfoComponent {
  private final WeatherInfoContract.View view;

  private DaggerWeatherInfoComponent(AppComponent appComponent, WeatherInfoContract.View viewParam) {
    this.view = viewParam;
  }

  public static WeatherInfoComponent.Builder builder() {
    return new DaggerWeatherInfoComponent.Builder();
  }

  /**
   * Fresh per call; the view is the one fixed when build() ran.
   */
  private WeatherInfoPresenter getWeatherInfoPresenter() {
    return new WeatherInfoPresenter(view);
  }

  @Override
  public void inject(WeatherInfoActivity weatherInfoActivity) {
    injectWeatherInfoActivity(weatherInfoActivity);
  }

  /**
   * Only the presenter field is set; the return value exists for chaining and inject does not use
   * it.
   */
  private WeatherInfoActivity injectWeatherInfoActivity(WeatherInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getWeatherInfoPresenter());
    return instance;
  }

  private static final class Builder implements WeatherInfoComponent.Builder {
    private WeatherInfoContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerWeatherInfoComponent.Builder view(WeatherInfoContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerWeatherInfoComponent.Builder appComponent(AppComponent appComponent) {
      // Null is rejected here with NullPointerException, so build() can only fail on a setter that
      // was skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public WeatherInfoComponent build() {
      Preconditions.checkBuilderRequirement(view, WeatherInfoContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerWeatherInfoComponent(appComponent, view);
    }
  }
}
