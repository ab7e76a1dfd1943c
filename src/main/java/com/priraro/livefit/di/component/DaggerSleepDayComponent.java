/*
 * Prepares SleepDayFragment. The builder requires a view and an AppComponent, and the constructor
 * keeps the view and wraps the sleep DAO factory in DoubleCheck. Each inject call creates a new
 * SleepDayPresenter with a fresh SleepModel and the stored view, then hands over the cached DAO.
 * Fragments injected through one component instance therefore share the DAO but never the
 * presenter.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.di.module.SleepModule_ProvideSleepEntryDaoFactory;
import com.priraro.livefit.mvp.contract.SleepContract;
import com.priraro.livefit.mvp.model.SleepModel;
import com.priraro.livefit.mvp.presenter.SleepDayPresenter;
import com.priraro.livefit.mvp.ui.data.SleepDayFragment;
import com.priraro.livefit.mvp.ui.data.SleepDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSleepDayComponent implements SleepDayComponent {
  /**
   * DoubleCheck-wrapped, so the DAO is made on the first get() and reused. The cache belongs to
   * this component instance.
   */
  private Provider<SleepOriginalEntryDao> provideSleepEntryDaoProvider;

  private final SleepContract.View view;

  private DaggerSleepDayComponent(AppComponent appComponentParam, SleepContract.View viewParam) {
    // Kept for getSleepDayPresenter(); initialize() does not read the view.
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static SleepDayComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Uncached, so each call builds a new SleepModel and a new presenter.
   */
  private SleepDayPresenter getSleepDayPresenter() {
    return new SleepDayPresenter(new SleepModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SleepContract.View viewParam) {
    // The factory takes no arguments, so the DAO is independent of the view and AppComponent.
    this.provideSleepEntryDaoProvider = DoubleCheck.provider(SleepModule_ProvideSleepEntryDaoFactory.create());
  }

  @Override
  public void inject(SleepDayFragment fragment) {
    injectSleepDayFragment(fragment);
  }

  /**
   * Sets the presenter through the base fragment injector and the DAO through the fragment's own
   * injector, then returns the instance passed in.
   */
  private SleepDayFragment injectSleepDayFragment(SleepDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getSleepDayPresenter());
    SleepDayFragment_MembersInjector.injectSleepOriginalEntryDao(instance, provideSleepEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements SleepDayComponent.Builder {
    private SleepContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(SleepContract.View view) {
      // A null view is rejected straight away with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SleepDayComponent build() {
      // Throws IllegalStateException if either setter was not called before build().
      Preconditions.checkBuilderRequirement(view, SleepContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSleepDayComponent(appComponent, view);
    }
  }
}
