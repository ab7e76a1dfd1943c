/*
 * Builds the object graph for BFMonthComponent. Its Builder gathers the view and the AppComponent,
 * and the private constructor keeps the view and creates a cached BfEntryDao provider; inject then
 * fills a BFMonthFragment. Every inject call builds a new BFMonthPresenter from a new BfDataModel
 * and the stored view. The DAO is taken from one cached provider, so fragments injected through
 * the same component instance share a single BfEntryDao.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.di.module.BFModule_ProvideBfEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.BfDataModel;
import com.priraro.livefit.mvp.presenter.BFMonthPresenter;
import com.priraro.livefit.mvp.ui.data.BFMonthFragment;
import com.priraro.livefit.mvp.ui.data.BFMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBFMonthComponent implements BFMonthComponent {
  private Provider<BfEntryDao> provideBfEntryDaoProvider;

  private final BFDataContract.View view;

  private DaggerBFMonthComponent(AppComponent appComponentParam, BFDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BFMonthComponent.Builder builder() {
    return new Builder();
  }

  private BFMonthPresenter getBFMonthPresenter() {
    // Nothing here is cached: each call yields a separate model and presenter bound to the same
    // view.
    return new BFMonthPresenter(new BfDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BFDataContract.View viewParam) {
    // DoubleCheck lets the module factory run only on the first get and hands back that same
    // BfEntryDao afterwards, for this component instance.
    this.provideBfEntryDaoProvider = DoubleCheck.provider(BFModule_ProvideBfEntryDaoFactory.create());
  }

  @Override
  public void inject(BFMonthFragment fragment) {
    injectBFMonthFragment(fragment);
  }

  private BFMonthFragment injectBFMonthFragment(BFMonthFragment instance) {
    // The presenter goes in through the base fragment's injector first, then the fragment's own
    // DAO field is set.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBFMonthPresenter());
    BFMonthFragment_MembersInjector.injectDbEntryDao(instance, provideBfEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BFMonthComponent.Builder {
    private BFDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BFDataContract.View view) {
      // A null argument is rejected here with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BFMonthComponent build() {
      // Throws IllegalStateException if either required value was never supplied.
      Preconditions.checkBuilderRequirement(view, BFDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBFMonthComponent(appComponent, view);
    }
  }
}
