/*
 * Builds the object graph for BFWeekComponent. The Builder takes the view and the AppComponent,
 * and the private constructor stores the view and prepares a cached BfEntryDao provider; inject
 * then fills a BFWeekFragment. Each inject call creates a new BFWeekPresenter from a fresh
 * BfDataModel and the stored view. The DAO is always read from the same cached provider, so
 * fragments injected by one component instance share one BfEntryDao.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.di.module.BFModule_ProvideBfEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.BfDataModel;
import com.priraro.livefit.mvp.presenter.BFWeekPresenter;
import com.priraro.livefit.mvp.ui.data.BFWeekFragment;
import com.priraro.livefit.mvp.ui.data.BFWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBFWeekComponent implements BFWeekComponent {
  private Provider<BfEntryDao> provideBfEntryDaoProvider;

  private final BFDataContract.View view;

  private DaggerBFWeekComponent(AppComponent appComponentParam, BFDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BFWeekComponent.Builder builder() {
    return new Builder();
  }

  private BFWeekPresenter getBFWeekPresenter() {
    // Called once per inject, so each fragment gets its own presenter and model, all wrapping the
    // same view.
    return new BFWeekPresenter(new BfDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BFDataContract.View viewParam) {
    // Wrapped in DoubleCheck, the factory runs once, on the first get; later gets return the same
    // DAO for this component.
    this.provideBfEntryDaoProvider = DoubleCheck.provider(BFModule_ProvideBfEntryDaoFactory.create());
  }

  @Override
  public void inject(BFWeekFragment fragment) {
    injectBFWeekFragment(fragment);
  }

  private BFWeekFragment injectBFWeekFragment(BFWeekFragment instance) {
    // Sets the base fragment's presenter first, then the BFWeekFragment DAO field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBFWeekPresenter());
    BFWeekFragment_MembersInjector.injectDbEntryDao(instance, provideBfEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BFWeekComponent.Builder {
    private BFDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BFDataContract.View view) {
      // Fails with a NullPointerException as soon as a null view is passed.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BFWeekComponent build() {
      // Throws IllegalStateException when view or appComponent is still unset.
      Preconditions.checkBuilderRequirement(view, BFDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBFWeekComponent(appComponent, view);
    }
  }
}
