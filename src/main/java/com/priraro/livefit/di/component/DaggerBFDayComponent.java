/*
 * Builds the object graph for BFDayComponent. The Builder collects the view and the AppComponent,
 * and the private constructor stores the view and sets up a cached BfEntryDao provider; inject
 * then fills a BFDayFragment. Each inject call gets a fresh BFDayPresenter made from a new
 * BfDataModel and the stored view. The BfEntryDao always comes from the one cached provider, so
 * every fragment injected by the same component instance shares one DAO.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.BfEntryDao;
import com.priraro.livefit.di.module.BFModule_ProvideBfEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BFDataContract;
import com.priraro.livefit.mvp.model.BfDataModel;
import com.priraro.livefit.mvp.presenter.BFDayPresenter;
import com.priraro.livefit.mvp.ui.data.BFDayFragment;
import com.priraro.livefit.mvp.ui.data.BFDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBFDayComponent implements BFDayComponent {
  private Provider<BfEntryDao> provideBfEntryDaoProvider;

  private final BFDataContract.View view;

  private DaggerBFDayComponent(AppComponent appComponentParam, BFDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BFDayComponent.Builder builder() {
    return new Builder();
  }

  private BFDayPresenter getBFDayPresenter() {
    // Not cached: each call creates a new model and a new presenter around the same view.
    return new BFDayPresenter(new BfDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BFDataContract.View viewParam) {
    // DoubleCheck makes the module factory run at most once per component, on the first get, and
    // then returns that same BfEntryDao every time.
    this.provideBfEntryDaoProvider = DoubleCheck.provider(BFModule_ProvideBfEntryDaoFactory.create());
  }

  @Override
  public void inject(BFDayFragment fragment) {
    injectBFDayFragment(fragment);
  }

  private BFDayFragment injectBFDayFragment(BFDayFragment instance) {
    // The presenter is set through the base fragment's injector before the fragment's own DAO
    // field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBFDayPresenter());
    BFDayFragment_MembersInjector.injectDbEntryDao(instance, provideBfEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BFDayComponent.Builder {
    private BFDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BFDataContract.View view) {
      // checkNotNull throws a NullPointerException right away on a null argument, before build is
      // reached.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BFDayComponent build() {
      // Throws IllegalStateException if view or appComponent was never set.
      Preconditions.checkBuilderRequirement(view, BFDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBFDayComponent(appComponent, view);
    }
  }
}
