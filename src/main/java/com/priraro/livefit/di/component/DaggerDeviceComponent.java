/*
 * Wires a DeviceFragment with a DevicePresenter built only from the stored view. The builder
 * requires a non-null view and AppComponent and checks both in build(). There is no DAO and no
 * initialization step here. Each inject() call creates a new presenter, and the AppComponent is
 * never read.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.DeviceContract;
import com.priraro.livefit.mvp.presenter.DevicePresenter;
import com.priraro.livefit.mvp.ui.home.DeviceFragment;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerDeviceComponent implements DeviceComponent {
  private final DeviceContract.View view;

  /**
   * The AppComponent argument is dropped; only the view is kept.
   */
  private DaggerDeviceComponent(AppComponent appComponentParam, DeviceContract.View viewParam) {
    this.view = viewParam;
  }

  public static DeviceComponent.Builder builder() {
    return new Builder();
  }

  private DevicePresenter getDevicePresenter() {
    // This is not cached, so each injection gets a separate presenter bound to the same view.
    return new DevicePresenter(view);
  }

  @Override
  public void inject(DeviceFragment homeFragment) {
    injectDeviceFragment(homeFragment);
  }

  private DeviceFragment injectDeviceFragment(DeviceFragment instance) {
    // This sets the presenter field declared by the base fragment class and returns the given
    // instance.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getDevicePresenter());
    return instance;
  }

  private static final class Builder implements DeviceComponent.Builder {
    private DeviceContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(DeviceContract.View view) {
      // checkNotNull throws NullPointerException for a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DeviceComponent build() {
      // build() throws IllegalStateException if view() or appComponent() was never called.
      Preconditions.checkBuilderRequirement(view, DeviceContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDeviceComponent(appComponent, view);
    }
  }
}
