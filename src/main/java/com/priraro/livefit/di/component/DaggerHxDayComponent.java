/*
 * Wires the daily fragment for Hx data. Once the builder has a view and an AppComponent, build()
 * creates the component, which stores the view and sets up a DoubleCheck provider of HxEntryDao.
 * inject() sets on the fragment a HxDayPresenter built from a new HxModel and the stored view,
 * then passes it the DAO. The presenter and model are new on each injection, while the DAO is
 * created once per component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.HxEntryDao;
import com.priraro.livefit.di.module.HxDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HxDataContract;
import com.priraro.livefit.mvp.model.HxModel;
import com.priraro.livefit.mvp.presenter.HxDayPresenter;
import com.priraro.livefit.mvp.ui.data.HxDayFragment;
import com.priraro.livefit.mvp.ui.data.HxDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHxDayComponent implements HxDayComponent {
  /**
   * Holds an HxEntryDao provider; DoubleCheck makes the first get() create the DAO and every later
   * get() return it.
   */
  private Provider<HxEntryDao> provideDBEntryDaoProvider;

  private final HxDataContract.View view;

  private DaggerHxDayComponent(AppComponent appComponent, HxDataContract.View viewParam) {

    // The view is stored before initialize() because getHxDayPresenter() reads it each time
    // inject() runs.
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static HxDayComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A fresh HxModel and presenter per call; only the view is shared between injections.
   */
  private HxDayPresenter getHxDayPresenter() {
    return new HxDayPresenter(new HxModel(), view);
  }

  private void initialize(final AppComponent appComponent, final HxDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HxDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(HxDayFragment fragment) {
    injectHxDayFragment(fragment);
  }

  private HxDayFragment injectHxDayFragment(HxDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getHxDayPresenter());
    // The HxEntryDao is passed to injectHxEntryDao; it and the presenter are the only
    // members set here.
    HxDayFragment_MembersInjector.injectHxEntryDao(instance, provideDBEntryDaoProvider.get());
    // The fragment comes back fully set, with its presenter first and then the DAO, which is
    // shared by every injection through this component.
    return instance;
  }

  private static final class Builder implements HxDayComponent.Builder {
    private HxDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerHxDayComponent.Builder view(HxDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerHxDayComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HxDayComponent build() {
      // Throws IllegalStateException if view() or appComponent() was never called, so a component
      // never exists without its view.
      Preconditions.checkBuilderRequirement(view, HxDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHxDayComponent(appComponent, view);
    }
  }
}
