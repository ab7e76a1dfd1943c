/*
 * Wires a BpMonthFragment with a presenter and a DBEntryDao. The builder requires a non-null view
 * and AppComponent, and build() checks that both are present. Each inject() call makes a new
 * BpMonthPresenter from a new BpDataModel and the stored view. It then supplies a DAO from a
 * DoubleCheck provider, so all injections through one component instance get the same DAO object.
 * The AppComponent is accepted and validated but not used by anything in this class.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.BpDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.BpDataModel;
import com.priraro.livefit.mvp.presenter.BpMonthPresenter;
import com.priraro.livefit.mvp.ui.data.BpMonthFragment;
import com.priraro.livefit.mvp.ui.data.BpMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBpMonthComponent implements BpMonthComponent {
  /**
   * DoubleCheck caches the DAO produced on the first get() for the lifetime of this component.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final BpDataContract.View view;

  private DaggerBpMonthComponent(AppComponent appComponentParam, BpDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BpMonthComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each call constructs a new model and presenter, so presenters are never shared between
   * injections.
   */
  private BpMonthPresenter getBpMonthPresenter() {
    return new BpMonthPresenter(new BpDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BpDataContract.View viewParam) {
    // Both parameters are ignored; this only prepares the DAO binding.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(BpDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(BpMonthFragment homeFragment) {
    injectBpMonthFragment(homeFragment);
  }

  /**
   * The presenter is set via the base fragment injector and the DAO via the month fragment
   * injector. The same instance is returned.
   */
  private BpMonthFragment injectBpMonthFragment(BpMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBpMonthPresenter());
    BpMonthFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BpMonthComponent.Builder {
    private BpDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BpDataContract.View view) {
      // A null view throws NullPointerException here, before build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BpMonthComponent build() {
      // IllegalStateException is thrown, naming the unset type, when either value was not
      // supplied.
      Preconditions.checkBuilderRequirement(view, BpDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBpMonthComponent(appComponent, view);
    }
  }
}
