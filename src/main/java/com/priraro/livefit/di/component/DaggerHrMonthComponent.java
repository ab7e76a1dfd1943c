/*
 * Wires the monthly heart-rate fragment. A caller supplies a view and an AppComponent to the
 * builder and calls build(); inject() then sets on the fragment a HrMonthPresenter built from a
 * new HrDataModel and the stored view, followed by a DBEntryDao. The DAO comes from a DoubleCheck
 * provider set up once in the constructor, so it is created lazily and shared by every injection
 * through this component. The presenter and model are not shared.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.HrDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HrDataContract;
import com.priraro.livefit.mvp.model.HrDataModel;
import com.priraro.livefit.mvp.presenter.HrMonthPresenter;
import com.priraro.livefit.mvp.ui.data.HrMonthFragment;
import com.priraro.livefit.mvp.ui.data.HrMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHrMonthComponent implements HrMonthComponent {
  /**
   * Created lazily through DoubleCheck: the first get() builds the DAO and later calls return that
   * same instance.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final HrDataContract.View view;

  private DaggerHrMonthComponent(AppComponent appComponent, HrDataContract.View viewParam) {

    // The view field must be set here, because getHrMonthPresenter() reads it and the builder is
    // the only source of it.
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static HrMonthComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new model and presenter on each call; injecting two fragments through one component gives
   * them separate presenters.
   */
  private HrMonthPresenter getHrMonthPresenter() {
    return new HrMonthPresenter(new HrDataModel(), view);
  }

  private void initialize(final AppComponent appComponent, final HrDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HrDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(HrMonthFragment fragment) {
    injectHrMonthFragment(fragment);
  }

  private HrMonthFragment injectHrMonthFragment(HrMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHrMonthPresenter());
    // The same DBEntryDao reaches every fragment injected through this component instance.
    HrMonthFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements HrMonthComponent.Builder {
    private HrDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerHrMonthComponent.Builder view(HrDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerHrMonthComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HrMonthComponent build() {
      // Either check throws IllegalStateException naming the missing type; a null argument was
      // already rejected by the setter.
      Preconditions.checkBuilderRequirement(view, HrDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHrMonthComponent(appComponent, view);
    }
  }
}
