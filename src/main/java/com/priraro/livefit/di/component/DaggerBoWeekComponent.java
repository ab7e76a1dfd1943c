/*
 * Wires a BoWeekFragment with a BoWeekPresenter and a DBEntryDao. The builder accepts only
 * non-null values for the view and AppComponent, and build() refuses to finish unless both were
 * given. Every inject() call creates a new presenter with its own BoDataModel and the stored view.
 * The DAO is drawn from a DoubleCheck provider, so all fragments injected by the same component
 * instance receive one shared DAO. The AppComponent passes through the constructor unused.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.BoDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.BoDataModel;
import com.priraro.livefit.mvp.presenter.BoWeekPresenter;
import com.priraro.livefit.mvp.ui.data.BoWeekFragment;
import com.priraro.livefit.mvp.ui.data.BoWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBoWeekComponent implements BoWeekComponent {
  /**
   * Memoized: the factory behind DoubleCheck runs at most once per component, and later get()
   * calls return that DAO.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final BoDataContract.View view;

  private DaggerBoWeekComponent(AppComponent appComponentParam, BoDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BoWeekComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A new presenter and model are made per call; only the view reference is shared between them.
   */
  private BoWeekPresenter getBoWeekPresenter() {
    return new BoWeekPresenter(new BoDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BoDataContract.View viewParam) {
    // The DAO binding is the only state set up; both arguments are ignored.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(BoDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(BoWeekFragment homeFragment) {
    injectBoWeekFragment(homeFragment);
  }

  /**
   * The presenter is set through the base fragment's injector and the DAO through the week
   * fragment's injector. The returned value is the argument itself.
   */
  private BoWeekFragment injectBoWeekFragment(BoWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBoWeekPresenter());
    BoWeekFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BoWeekComponent.Builder {
    private BoDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BoDataContract.View view) {
      // A null argument makes checkNotNull throw NullPointerException right away.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BoWeekComponent build() {
      // Each check throws IllegalStateException naming its type when that setter was never called.
      Preconditions.checkBuilderRequirement(view, BoDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBoWeekComponent(appComponent, view);
    }
  }
}
