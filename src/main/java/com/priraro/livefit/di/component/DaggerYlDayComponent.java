/*
 * Sets up a YlDayFragment with a YlDayPresenter and a YlEntryDao. The Builder from builder()
 * accepts a YlDataContract.View and an AppComponent, rejecting null at each setter, and build()
 * refuses to proceed if one is missing. After construction, inject creates a presenter with its
 * own YlDataModel and the stored view, and fetches the DAO from a provider that builds it on first
 * use and returns that same object on later calls.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.YlEntryDao;
import com.priraro.livefit.di.module.YlDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.YlDataContract;
import com.priraro.livefit.mvp.model.YlDataModel;
import com.priraro.livefit.mvp.presenter.YlDayPresenter;
import com.priraro.livefit.mvp.ui.data.YlDayFragment;
import com.priraro.livefit.mvp.ui.data.YlDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerYlDayComponent implements YlDayComponent {
  /**
   * DoubleCheck-wrapped, so every fragment injected by this component receives the identical
   * YlEntryDao.
   */
  private Provider<YlEntryDao> provideDBEntryDaoProvider;

  private final YlDataContract.View view;

  private DaggerYlDayComponent(AppComponent appComponent, YlDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static YlDayComponent.Builder builder() {
    return new DaggerYlDayComponent.Builder();
  }

  /**
   * No caching here: each call constructs both a YlDataModel and a YlDayPresenter.
   */
  private YlDayPresenter getYlDayPresenter() {
    return new YlDayPresenter(new YlDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final YlDataContract.View viewParam) {
    this.provideDBEntryDaoProvider =
        DoubleCheck.provider(YlDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(YlDayFragment ylDayFragment) {
    injectYlDayFragment(ylDayFragment);
  }

  /**
   * The base-fragment injector sets the presenter, then the fragment's own injector sets the DAO;
   * the fragment is returned as given.
   */
  private YlDayFragment injectYlDayFragment(YlDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getYlDayPresenter());
    YlDayFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements YlDayComponent.Builder {
    private YlDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerYlDayComponent.Builder view(YlDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerYlDayComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public YlDayComponent build() {
      // Fails with IllegalStateException naming YlDataContract.View when view() was never called,
      // before appComponent is checked.
      Preconditions.checkBuilderRequirement(view, YlDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerYlDayComponent(appComponent, view);
    }
  }
}
