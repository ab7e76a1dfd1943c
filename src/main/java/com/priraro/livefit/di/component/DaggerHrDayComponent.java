/*
 * Wires the daily heart-rate fragment. The builder collects a view and an AppComponent, and the
 * constructor stores the view and sets up a memoized provider for a DBEntryDao. inject() gives the
 * fragment a new HrDayPresenter, built from a new HrDataModel and the stored view, and then the
 * DAO. The presenter and model are new on each injection, while the DAO is created once per
 * component and then shared.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.HrDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.HrDataModel;
import com.priraro.livefit.mvp.presenter.HrDayPresenter;
import com.priraro.livefit.mvp.ui.data.HrDayFragment;
import com.priraro.livefit.mvp.ui.data.HrDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHrDayComponent implements HrDayComponent {
  /**
   * Assigned in initialize(); DoubleCheck keeps it to one DBEntryDao per component instance.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final HrDataContract.View view;

  private DaggerHrDayComponent(AppComponent appComponent, HrDataContract.View viewParam) {

    // The view is stored before initialize() runs, so getHrDayPresenter() can rely on it whenever
    // inject() is called.
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static HrDayComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new model and presenter on every call; only the view is shared between injections.
   */
  private HrDayPresenter getHrDayPresenter() {
    return new HrDayPresenter(new HrDataModel(), view);
  }

  private void initialize(final AppComponent appComponent, final HrDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HrDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(HrDayFragment fragment) {
    injectHrDayFragment(fragment);
  }

  private HrDayFragment injectHrDayFragment(HrDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHrDayPresenter());
    // The DAO is set after the presenter; two inject calls on the same component pass the same
    // DBEntryDao instance.
    HrDayFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements HrDayComponent.Builder {
    private HrDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerHrDayComponent.Builder view(HrDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerHrDayComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HrDayComponent build() {
      // Throws IllegalStateException when a required setter was never called, so no half-built
      // component is returned.
      Preconditions.checkBuilderRequirement(view, HrDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHrDayComponent(appComponent, view);
    }
  }
}
