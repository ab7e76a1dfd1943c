/*
 * Provides a StepWeekFragment with a StepWeekPresenter and a StepEntryDao. Setup runs builder,
 * then build, then inject: the builder demands a non-null StepContract.View and AppComponent, and
 * build creates a component holding the view and a cached DAO provider. Every inject creates a new
 * presenter paired with a new StepModel, but hands out the same DAO instance each time for that
 * component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.di.module.StepModule_ProvideStepEntryDaoFactory;
import com.priraro.livefit.mvp.contract.StepContract;
import com.priraro.livefit.mvp.model.StepModel;
import com.priraro.livefit.mvp.presenter.StepWeekPresenter;
import com.priraro.livefit.mvp.ui.data.StepWeekFragment;
import com.priraro.livefit.mvp.ui.data.StepWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerStepWeekComponent implements StepWeekComponent {
  // Stored once and passed to each presenter, so presenters from one component all target the same
  // view.
  private final StepContract.View view;

  // Wrapped by DoubleCheck so the DAO factory is asked only once; later get calls return the
  // cached DAO.
  private Provider<StepEntryDao> provideStepEntryDaoProvider;

  private DaggerStepWeekComponent(AppComponent appComponentParam,
      StepContract.View viewParam) {
    this.view = viewParam;
    // Sets up the provider; without it injectStepWeekFragment would find a null provider field.
    initialize(appComponentParam, viewParam);
  }

  public static StepWeekComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private StepWeekPresenter getStepWeekPresenter() {
    // A new presenter and model are made per call; nothing here is reused between inject calls.
    return new StepWeekPresenter(new StepModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final StepContract.View viewParam) {
    this.provideStepEntryDaoProvider = DoubleCheck.provider(StepModule_ProvideStepEntryDaoFactory.create());
  }

  @Override
  public void inject(StepWeekFragment fragment) {
    injectStepWeekFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private StepWeekFragment injectStepWeekFragment(StepWeekFragment instance) {
    // The presenter is placed in the base MVP fragment's field and the DAO in StepWeekFragment's
    // own field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getStepWeekPresenter());
    StepWeekFragment_MembersInjector.injectStepEntryDao(instance, provideStepEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements StepWeekComponent.Builder {
    private StepContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(StepContract.View view) {
      // Null is rejected here with NullPointerException, so build never sees a null view.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public StepWeekComponent build() {
      // Throws IllegalStateException naming StepContract.View or AppComponent if that setter was
      // skipped.
      Preconditions.checkBuilderRequirement(view, StepContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerStepWeekComponent(appComponent, view);
    }
  }
}
