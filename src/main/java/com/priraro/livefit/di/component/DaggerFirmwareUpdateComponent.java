/*
 * Wires the firmware update screen. A caller gets a builder, gives it a non-null view and
 * AppComponent, calls build(), then hands a FirmwareUpdateActivity to inject(). Injection makes a
 * FirmwareUpdatePresenter bound to the stored view and sets it as the activity's presenter through
 * the base MVP activity's member injector. Nothing is cached, so each inject call makes its own
 * presenter.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.FirmwareUpdateContract;
import com.priraro.livefit.mvp.presenter.FirmwareUpdatePresenter;
import com.priraro.livefit.mvp.ui.device.FirmwareUpdateActivity;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerFirmwareUpdateComponent implements FirmwareUpdateComponent {
  private final FirmwareUpdateContract.View view;

  /**
   * Private, so an instance only comes from Builder.build(), which has already rejected a missing
   * view or AppComponent.
   */
  private DaggerFirmwareUpdateComponent(AppComponent appComponent, FirmwareUpdateContract.View viewParam) {

    this.view = viewParam;
  }

  public static FirmwareUpdateComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not memoized: two inject calls on one component give two distinct presenters that share the
   * same view.
   */
  private FirmwareUpdatePresenter getFirmwareUpdatePresenter() {
    return new FirmwareUpdatePresenter(view);
  }

  @Override
  public void inject(FirmwareUpdateActivity activity) {
    injectFirmwareUpdateActivity(activity);
  }

  private FirmwareUpdateActivity injectFirmwareUpdateActivity(FirmwareUpdateActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getFirmwareUpdatePresenter());
    return instance;
  }

  private static final class Builder implements FirmwareUpdateComponent.Builder {
    private FirmwareUpdateContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerFirmwareUpdateComponent.Builder view(FirmwareUpdateContract.View view) {
      // Dagger's checkNotNull throws NullPointerException at once on null; calling the setter
      // again replaces the earlier value.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerFirmwareUpdateComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public FirmwareUpdateComponent build() {
      // Throws IllegalStateException naming the type if view() or appComponent() was never called;
      // setters may be called in any order before this.
      Preconditions.checkBuilderRequirement(view, FirmwareUpdateContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFirmwareUpdateComponent(appComponent, view);
    }
  }
}
