/*
 * Wires a ClockReminderActivity with a ClockPresenter. Unlike the fragment components, the DAO is
 * injected into the presenter, not into the view. On each inject() call a new presenter is created
 * from a new ClockModel and the stored view, and its ClockEntryDao field is then filled from a
 * DoubleCheck provider. The activity then receives that presenter. Because of DoubleCheck, every
 * presenter made by one component instance holds the same DAO. The builder demands a non-null view
 * and AppComponent, and build() checks both, though the AppComponent is never read.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.ClockEntryDao;
import com.priraro.livefit.di.module.ClockModule_ProvideClockEntryDaoFactory;
import com.priraro.livefit.mvp.contract.ClockContract;
import com.priraro.livefit.mvp.model.ClockModel;
import com.priraro.livefit.mvp.presenter.ClockPresenter;
import com.priraro.livefit.mvp.presenter.ClockPresenter_Factory;
import com.priraro.livefit.mvp.presenter.ClockPresenter_MembersInjector;
import com.priraro.livefit.mvp.ui.device.ClockReminderActivity;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerClockReminderComponent implements ClockReminderComponent {
  /**
   * DoubleCheck returns the DAO from the first get() on every later call. All presenters built by
   * this component therefore share it.
   */
  private Provider<ClockEntryDao> provideClockEntryDaoProvider;

  private final ClockContract.View view;

  private DaggerClockReminderComponent(AppComponent appComponentParam, ClockContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static ClockReminderComponent.Builder builder() {
    return new Builder();
  }

  private ClockPresenter getClockPresenter() {
    // The presenter is constructed first and then passed through injectClockPresenter. Its DAO
    // field is therefore only set after the constructor has returned, so the constructor cannot
    // rely on it.
    return injectClockPresenter(ClockPresenter_Factory.newInstance(new ClockModel(), view));
  }

  private void initialize(final AppComponent appComponentParam, final ClockContract.View viewParam) {
    // Only the DAO binding is created; the parameters are unused.
    this.provideClockEntryDaoProvider = DoubleCheck.provider(ClockModule_ProvideClockEntryDaoFactory.create());
  }

  @Override
  public void inject(ClockReminderActivity clockReminderActivity) {
    injectClockReminderActivity(clockReminderActivity);
  }

  private ClockPresenter injectClockPresenter(ClockPresenter instance) {
    // This sets the presenter's DAO field from the memoized provider and returns the same
    // presenter instance.
    ClockPresenter_MembersInjector.injectClockEntryDao(instance, provideClockEntryDaoProvider.get());
    return instance;
  }

  private ClockReminderActivity injectClockReminderActivity(ClockReminderActivity instance) {
    // The presenter is fully built, DAO included, before it is handed to the activity's base-class
    // field.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getClockPresenter());
    return instance;
  }

  private static final class Builder implements ClockReminderComponent.Builder {
    private ClockContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(ClockContract.View view) {
      // A null view makes checkNotNull throw NullPointerException at once.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ClockReminderComponent build() {
      // If either setter was skipped, build() throws IllegalStateException naming the missing
      // type.
      Preconditions.checkBuilderRequirement(view, ClockContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerClockReminderComponent(appComponent, view);
    }
  }
}
