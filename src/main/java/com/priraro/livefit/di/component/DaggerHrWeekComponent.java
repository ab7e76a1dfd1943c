/*
 * Wires the weekly heart-rate fragment. The builder needs a view and an AppComponent before
 * build() succeeds. The constructor stores the view and sets up a DoubleCheck provider for a
 * DBEntryDao. inject() first sets a HrWeekPresenter built from a new HrDataModel and the view,
 * then the DAO. Each injection gets its own presenter and model, but every injection through one
 * component gets the same DAO.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.HrDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.HrDataModel;
import com.priraro.livefit.mvp.presenter.HrWeekPresenter;
import com.priraro.livefit.mvp.ui.data.HrWeekFragment;
import com.priraro.livefit.mvp.ui.data.HrWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHrWeekComponent implements HrWeekComponent {
  /**
   * One DBEntryDao per component: DoubleCheck builds it on the first get() and returns it after
   * that.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final HrDataContract.View view;

  private DaggerHrWeekComponent(AppComponent appComponent, HrDataContract.View viewParam) {

    // The view is assigned before initialize() so it is already set when getHrWeekPresenter() runs
    // during inject().
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static HrWeekComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not cached, unlike the DAO: each call makes a fresh HrDataModel and presenter around the
   * shared view.
   */
  private HrWeekPresenter getHrWeekPresenter() {
    return new HrWeekPresenter(new HrDataModel(), view);
  }

  private void initialize(final AppComponent appComponent, final HrDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HrDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(HrWeekFragment fragment) {
    injectHrWeekFragment(fragment);
  }

  private HrWeekFragment injectHrWeekFragment(HrWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHrWeekPresenter());
    // The DAO is set after the presenter; if its factory throws, the fragment keeps the presenter
    // but gets no DAO.
    HrWeekFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements HrWeekComponent.Builder {
    private HrDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerHrWeekComponent.Builder view(HrDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerHrWeekComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HrWeekComponent build() {
      // Throws IllegalStateException for a view or AppComponent that was never set; the setters
      // throw NullPointerException on null values.
      Preconditions.checkBuilderRequirement(view, HrDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHrWeekComponent(appComponent, view);
    }
  }
}
