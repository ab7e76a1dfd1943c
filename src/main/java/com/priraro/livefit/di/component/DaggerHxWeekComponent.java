/*
 * Builds what HxWeekFragment needs. A Builder collects the required view and AppComponent, and
 * build() checks both and creates the component; inject() then fills the fragment's presenter and
 * entry DAO fields. The DAO provider is wrapped in DoubleCheck once, during construction, so every
 * fragment injected through one component instance gets the same DAO. Each inject call builds a
 * new presenter around a new HxModel and the stored view.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.di.module.HxDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.HxModel;
import com.priraro.livefit.mvp.presenter.HxWeekPresenter;
import com.priraro.livefit.mvp.ui.data.HxWeekFragment;
import com.priraro.livefit.mvp.ui.data.HxWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHxWeekComponent implements HxWeekComponent {
  /**
   * Assigned once in initialize(). DoubleCheck caches the first result, so later get() calls
   * return that same DAO for the life of this component.
   */
  private Provider<HxEntryDao> provideDBEntryDaoProvider;

  /**
   * Kept because the presenter is not cached; getHxWeekPresenter() reads this field on every call.
   */
  private final HxDataContract.View view;

  private DaggerHxWeekComponent(AppComponent appComponentParam, HxDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static HxWeekComponent.Builder builder() {
    return new Builder();
  }

  /**
   * There is no caching here, so two inject calls produce two different presenters, each with its
   * own HxModel.
   */
  private HxWeekPresenter getHxWeekPresenter() {
    return new HxWeekPresenter(new HxModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final HxDataContract.View viewParam) {
    // The factory's create() takes no arguments, so the DAO does not depend on the view or
    // AppComponent given to the builder.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HxDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(HxWeekFragment fragment) {
    injectHxWeekFragment(fragment);
  }

  /**
   * Sets the presenter through the base fragment's injector, then the DAO through the fragment's
   * own injector, and returns the same instance it was given.
   */
  private HxWeekFragment injectHxWeekFragment(HxWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHxWeekPresenter());
    HxWeekFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements HxWeekComponent.Builder {
    private HxDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(HxDataContract.View view) {
      // A null view is rejected at once with a NullPointerException, not later at build time.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HxWeekComponent build() {
      // Throws IllegalStateException if view() or appComponent() was never called, so both setters
      // must run before build().
      Preconditions.checkBuilderRequirement(view, HxDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHxWeekComponent(appComponent, view);
    }
  }
}
