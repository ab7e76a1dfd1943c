/*
 * Supplies ScanDeviceActivity with its presenter. The builder requires a view and an AppComponent,
 * and each inject call builds a new ScanDevicePresenter around the stored view. No providers or
 * caching are involved, so the view is the only thing shared between injections.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.ScanDeviceContract;
import com.priraro.livefit.mvp.presenter.ScanDevicePresenter;
import com.priraro.livefit.mvp.ui.device.ScanDeviceActivity;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerScanDeviceComponent implements ScanDeviceComponent {
  private final ScanDeviceContract.View view;

  /**
   * appComponentParam is accepted, but only the view is kept.
   */
  private DaggerScanDeviceComponent(AppComponent appComponentParam,
      ScanDeviceContract.View viewParam) {

    this.view = viewParam;
  }

  public static ScanDeviceComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Uncached, so every call returns a new presenter bound to the same view.
   */
  private ScanDevicePresenter getScanDevicePresenter() {
    return new ScanDevicePresenter(view);
  }

  @Override
  public void inject(ScanDeviceActivity activity) {
    injectScanDeviceActivity(activity);
  }

  /**
   * Only the presenter field is set. A second inject through this component gives a separate
   * presenter bound to the same view.
   */
  private ScanDeviceActivity injectScanDeviceActivity(ScanDeviceActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getScanDevicePresenter());
    return instance;
  }

  private static final class Builder implements ScanDeviceComponent.Builder {
    private ScanDeviceContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ScanDeviceContract.View view) {
      // A null view fails immediately with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ScanDeviceComponent build() {
      // Both values must have been set, or build() throws IllegalStateException.
      Preconditions.checkBuilderRequirement(view, ScanDeviceContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerScanDeviceComponent(appComponent, view);
    }
  }
}
