/*
 * Wires the monthly fragment for Hx data. A builder gathers a non-null view and AppComponent, and
 * build() creates the component, which keeps the view and sets up a memoized HxEntryDao provider.
 * inject() gives the fragment a HxMonthPresenter built from a new HxModel and that view, then sets
 * the DAO through the fragment's member injector. The DAO is shared by all injections on one
 * component; the presenter and model are not.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.di.module.HxDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.HxModel;
import com.priraro.livefit.mvp.presenter.HxMonthPresenter;
import com.priraro.livefit.mvp.ui.data.HxMonthFragment;
import com.priraro.livefit.mvp.ui.data.HxMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHxMonthComponent implements HxMonthComponent {
  /**
   * Set once in initialize(); the DoubleCheck wrapper returns the same HxEntryDao on every get()
   * after the first.
   */
  private Provider<HxEntryDao> provideDBEntryDaoProvider;

  private final HxDataContract.View view;

  private DaggerHxMonthComponent(AppComponent appComponent, HxDataContract.View viewParam) {

    // Stored ahead of initialize() so getHxMonthPresenter() always finds the view set.
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static HxMonthComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call makes a new HxModel and HxMonthPresenter, so two injected fragments never share a
   * presenter.
   */
  private HxMonthPresenter getHxMonthPresenter() {
    return new HxMonthPresenter(new HxModel(), view);
  }

  private void initialize(final AppComponent appComponent, final HxDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HxDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(HxMonthFragment fragment) {
    injectHxMonthFragment(fragment);
  }

  private HxMonthFragment injectHxMonthFragment(HxMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHxMonthPresenter());
    // The HxEntryDao is passed to injectDbEntryDao; the first call creates it and later injections
    // reuse it.
    HxMonthFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements HxMonthComponent.Builder {
    private HxDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerHxMonthComponent.Builder view(HxDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerHxMonthComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HxMonthComponent build() {
      // Throws IllegalStateException when a setter was skipped; null values were already refused
      // by the setters.
      Preconditions.checkBuilderRequirement(view, HxDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHxMonthComponent(appComponent, view);
    }
  }
}
