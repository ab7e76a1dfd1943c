/*
 * Prepares SleepMonthFragment with a presenter and a sleep DAO. The builder demands both a view
 * and an AppComponent before build() succeeds. Construction keeps the view and sets up a
 * DoubleCheck-cached DAO provider. Every inject call then makes a new SleepMonthPresenter from a
 * fresh SleepModel and the stored view, while the DAO stays the same for all fragments injected
 * through this component instance.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.di.module.SleepModule_ProvideSleepEntryDaoFactory;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.SleepModel;
import com.priraro.livefit.mvp.presenter.SleepMonthPresenter;
import com.priraro.livefit.mvp.ui.data.SleepMonthFragment;
import com.priraro.livefit.mvp.ui.data.SleepMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSleepMonthComponent implements SleepMonthComponent {
  /**
   * Cached by DoubleCheck: created on the first get() and then reused while this component lives.
   */
  private Provider<SleepOriginalEntryDao> provideSleepEntryDaoProvider;

  private final SleepContract.View view;

  private DaggerSleepMonthComponent(AppComponent appComponentParam, SleepContract.View viewParam) {
    // Read later by getSleepMonthPresenter(); initialize() itself ignores the view.
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static SleepMonthComponent.Builder builder() {
    return new Builder();
  }

  /**
   * There is no caching here, so repeated injections get distinct presenters and models.
   */
  private SleepMonthPresenter getSleepMonthPresenter() {
    return new SleepMonthPresenter(new SleepModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SleepContract.View viewParam) {
    // The factory has no inputs, so the DAO does not depend on the view.
    this.provideSleepEntryDaoProvider = DoubleCheck.provider(SleepModule_ProvideSleepEntryDaoFactory.create());
  }

  @Override
  public void inject(SleepMonthFragment fragment) {
    injectSleepMonthFragment(fragment);
  }

  /**
   * The presenter goes in through the base fragment's injector and the DAO through the month
   * fragment's injector; the same instance is returned.
   */
  private SleepMonthFragment injectSleepMonthFragment(SleepMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSleepMonthPresenter());
    SleepMonthFragment_MembersInjector.injectSleepOriginalEntryDao(instance, provideSleepEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements SleepMonthComponent.Builder {
    private SleepContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(SleepContract.View view) {
      // Passing null throws a NullPointerException here rather than at build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SleepMonthComponent build() {
      // A skipped setter makes build() throw IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(view, SleepContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSleepMonthComponent(appComponent, view);
    }
  }
}
