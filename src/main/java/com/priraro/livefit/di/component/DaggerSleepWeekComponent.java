/*
 * Prepares SleepWeekFragment. The builder collects the required view and AppComponent, build()
 * checks both, and the constructor stores the view and wraps the sleep DAO factory in DoubleCheck.
 * Each inject call makes a new SleepWeekPresenter with its own SleepModel and the stored view, and
 * passes the single cached DAO. Presenters are never shared between injections; the DAO is, within
 * one component instance.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.di.module.SleepModule_ProvideSleepEntryDaoFactory;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.SleepModel;
import com.priraro.livefit.mvp.presenter.SleepWeekPresenter;
import com.priraro.livefit.mvp.ui.data.SleepWeekFragment;
import com.priraro.livefit.mvp.ui.data.SleepWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSleepWeekComponent implements SleepWeekComponent {
  /**
   * Cached per component instance by DoubleCheck: the DAO is built on the first get() and then
   * returned again.
   */
  private Provider<SleepOriginalEntryDao> provideSleepEntryDaoProvider;

  private final SleepContract.View view;

  private DaggerSleepWeekComponent(AppComponent appComponentParam, SleepContract.View viewParam) {
    // Needed only by getSleepWeekPresenter(); initialize() does not use it.
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static SleepWeekComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new SleepModel and a new presenter are made on each call.
   */
  private SleepWeekPresenter getSleepWeekPresenter() {
    return new SleepWeekPresenter(new SleepModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SleepContract.View viewParam) {
    // The factory takes no arguments, so the DAO is independent of the builder's inputs.
    this.provideSleepEntryDaoProvider = DoubleCheck.provider(SleepModule_ProvideSleepEntryDaoFactory.create());
  }

  @Override
  public void inject(SleepWeekFragment fragment) {
    injectSleepWeekFragment(fragment);
  }

  /**
   * Sets the presenter through the base fragment injector and the DAO through the week fragment's
   * injector, then returns the given instance.
   */
  private SleepWeekFragment injectSleepWeekFragment(SleepWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSleepWeekPresenter());
    SleepWeekFragment_MembersInjector.injectSleepOriginalEntryDao(instance, provideSleepEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements SleepWeekComponent.Builder {
    private SleepContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(SleepContract.View view) {
      // A null view is refused at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SleepWeekComponent build() {
      // build() throws IllegalStateException unless both view() and appComponent() were called.
      Preconditions.checkBuilderRequirement(view, SleepContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSleepWeekComponent(appComponent, view);
    }
  }
}
