/*
 * Wires a BoMonthFragment with a presenter and a DBEntryDao. The builder demands a non-null view
 * and AppComponent, and build() verifies that both were supplied. Each inject() call constructs a
 * new BoMonthPresenter over a new BoDataModel and the stored view. It then hands over a DAO taken
 * from a DoubleCheck provider, so repeated injections through one component reuse the same DAO.
 * The AppComponent is checked but never read after construction.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.BoDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.BoDataModel;
import com.priraro.livefit.mvp.presenter.BoMonthPresenter;
import com.priraro.livefit.mvp.ui.data.BoMonthFragment;
import com.priraro.livefit.mvp.ui.data.BoMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBoMonthComponent implements BoMonthComponent {
  /**
   * This field is assigned in initialize() during construction, so it is set before inject() can
   * run. DoubleCheck keeps the first DAO it obtains.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final BoDataContract.View view;

  private DaggerBoMonthComponent(AppComponent appComponentParam, BoDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BoMonthComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call produces a separate presenter and model. Two fragments injected by one component
   * therefore share the DAO but not the presenter.
   */
  private BoMonthPresenter getBoMonthPresenter() {
    return new BoMonthPresenter(new BoDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BoDataContract.View viewParam) {
    // Neither parameter is used; only the DAO provider is built.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(BoDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(BoMonthFragment homeFragment) {
    injectBoMonthFragment(homeFragment);
  }

  /**
   * The presenter goes into the field declared by the base fragment class, then the DAO goes into
   * the month fragment's field. The same instance is returned.
   */
  private BoMonthFragment injectBoMonthFragment(BoMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBoMonthPresenter());
    BoMonthFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BoMonthComponent.Builder {
    private BoDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BoDataContract.View view) {
      // Passing null throws NullPointerException immediately instead of storing it.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BoMonthComponent build() {
      // build() throws IllegalStateException if either required setter was skipped, so a component
      // never exists without both values.
      Preconditions.checkBuilderRequirement(view, BoDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBoMonthComponent(appComponent, view);
    }
  }
}
