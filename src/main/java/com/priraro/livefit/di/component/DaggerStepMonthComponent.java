/*
 * Supplies a StepMonthFragment with its presenter and StepEntryDao. The builder collects a
 * StepContract.View and an AppComponent, rejects nulls and refuses to build until both are
 * present. After build, inject may be called on one or more fragments: each call gets a newly
 * built StepMonthPresenter over a new StepModel, while the DAO is created once per component and
 * then reused.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.di.module.StepModule_ProvideStepEntryDaoFactory;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.StepModel;
import com.priraro.livefit.mvp.presenter.StepMonthPresenter;
import com.priraro.livefit.mvp.ui.data.StepMonthFragment;
import com.priraro.livefit.mvp.ui.data.StepMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStepMonthComponent implements StepMonthComponent {
  // Shared by every StepMonthPresenter this component builds, since each one is constructed with
  // this same reference.
  private final StepContract.View view;

  // Assigned in initialize; the DoubleCheck wrapper lazily creates the DAO on the first get and
  // caches it.
  private Provider<StepEntryDao> provideStepEntryDaoProvider;

  private DaggerStepMonthComponent(AppComponent appComponentParam,
      StepContract.View viewParam) {
    this.view = viewParam;
    // Must run before inject is possible, because injectStepMonthFragment reads the provider field
    // it sets.
    initialize(appComponentParam, viewParam);
  }

  public static StepMonthComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private StepMonthPresenter getStepMonthPresenter() {
    // Runs on every inject, so a fragment injected twice ends up holding the second, fresh
    // presenter.
    return new StepMonthPresenter(new StepModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final StepContract.View viewParam) {
    this.provideStepEntryDaoProvider = DoubleCheck.provider(StepModule_ProvideStepEntryDaoFactory.create());
  }

  @Override
  public void inject(StepMonthFragment fragment) {
    injectStepMonthFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private StepMonthFragment injectStepMonthFragment(StepMonthFragment instance) {
    // Sets the presenter through the base MVP fragment's injector, then the DAO through
    // StepMonthFragment's injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getStepMonthPresenter());
    StepMonthFragment_MembersInjector.injectStepEntryDao(instance, provideStepEntryDaoProvider.get());
    return instance;
  }

  // Setters return this for chaining and can be called in any order; calling one again replaces
  // the earlier value.
  private static final class Builder implements StepMonthComponent.Builder {
    private StepContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(StepContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public StepMonthComponent build() {
      // Fails with IllegalStateException when a required value was never supplied, so no
      // half-built component is returned.
      Preconditions.checkBuilderRequirement(view, StepContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStepMonthComponent(appComponent, view);
    }
  }
}
