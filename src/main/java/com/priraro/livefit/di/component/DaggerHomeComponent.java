/*
 * Wires the home fragment. build() checks that a view and an AppComponent were supplied, and the
 * constructor then sets up providers for a HomeModel, the view, a HomePresenter built from those
 * two, and three DAOs. inject() pulls the presenter into the fragment through the base MVP
 * fragment injector, then sets the three DAOs through the fragment's own injector. Every provider
 * except the view's is wrapped in DoubleCheck, so each component instance holds at most one of
 * each object. Repeated inject calls on one component therefore share the same presenter and DAOs.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.CurrentDataEntryDao;
import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.di.module.HomeModule_ProvideCurrentDataEntryDaoFactory;
import com.priraro.livefit.di.module.HomeModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.di.module.HomeModule_ProvideSportEntryDaoFactory;
import com.priraro.livefit.mvp.contract.HomeContract;
import com.priraro.livefit.mvp.model.HomeModel;
import com.priraro.livefit.mvp.model.HomeModel_Factory;
import com.priraro.livefit.mvp.presenter.HomePresenter;
import com.priraro.livefit.mvp.presenter.HomePresenter_Factory;
import com.priraro.livefit.mvp.ui.home.HomeFragment;
import com.priraro.livefit.mvp.ui.home.HomeFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
  /**
   * The provider fields are assigned once in initialize() and read only by injectHomeFragment().
   */
  private Provider<HomeModel> homeModelProvider;

  private Provider<HomeContract.View> viewProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private Provider<CurrentDataEntryDao> provideCurrentDataEntryDaoProvider;

  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private Provider<SportEntryDao> provideSportEntryDaoProvider;

  private DaggerHomeComponent(AppComponent appComponent, HomeContract.View viewParam) {

    initialize(appComponent, viewParam);
  }

  public static HomeComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: homeModelProvider and viewProvider must be assigned before
   * homePresenterProvider, because the presenter factory takes those provider references when it
   * is created. Moving that line up would hand it null providers.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final AppComponent appComponent, final HomeContract.View viewParam) {
    // DoubleCheck.provider creates the value lazily on the first get() and returns the same
    // instance afterwards, with locking for concurrent first calls.
    this.homeModelProvider = DoubleCheck.provider(HomeModel_Factory.create());
    // InstanceFactory always returns the one view passed in; the builder has already made sure it
    // is non-null.
    this.viewProvider = InstanceFactory.create(viewParam);
    // The raw Provider cast is what the unchecked and rawtypes warning suppression on this method
    // covers.
    this.homePresenterProvider = DoubleCheck.provider(HomePresenter_Factory.create((Provider) homeModelProvider, viewProvider));
    this.provideCurrentDataEntryDaoProvider = DoubleCheck.provider(HomeModule_ProvideCurrentDataEntryDaoFactory.create());
    this.provideDBEntryDaoProvider = DoubleCheck.provider(HomeModule_ProvideDBEntryDaoFactory.create());
    this.provideSportEntryDaoProvider = DoubleCheck.provider(HomeModule_ProvideSportEntryDaoFactory.create());
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // The first call here creates the HomeModel and HomePresenter; later injections through this
    // component get those same objects.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, (HomePresenter) homePresenterProvider.get());
    // Each DAO is created on its first get() and then reused; a DAO factory that throws stops
    // injection partway, after the presenter has been set.
    HomeFragment_MembersInjector.injectCurrentDataEntryDao(instance, provideCurrentDataEntryDaoProvider.get());
    HomeFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    HomeFragment_MembersInjector.injectSportEntryDao(instance, provideSportEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements HomeComponent.Builder {
    private HomeContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerHomeComponent.Builder view(HomeContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerHomeComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public HomeComponent build() {
      // Throws IllegalStateException if view() or appComponent() was skipped; the setters already
      // refuse null.
      Preconditions.checkBuilderRequirement(view, HomeContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomeComponent(appComponent, view);
    }
  }
}
