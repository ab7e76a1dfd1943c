/*
 * Wires a BpWeekFragment with a BpWeekPresenter and a DBEntryDao. The builder checks for null as
 * each value is set, and build() checks that both the view and the AppComponent were supplied. On
 * each inject() call the fragment receives a brand-new presenter built over a new BpDataModel and
 * the stored view. It also receives the DAO held by a DoubleCheck provider, which is shared across
 * all injections by this component instance. The AppComponent reaches the constructor but is not
 * read.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.BpDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.BpDataModel;
import com.priraro.livefit.mvp.presenter.BpWeekPresenter;
import com.priraro.livefit.mvp.ui.data.BpWeekFragment;
import com.priraro.livefit.mvp.ui.data.BpWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBpWeekComponent implements BpWeekComponent {
  /**
   * This is set during construction. DoubleCheck makes the first DAO obtained the only one this
   * component ever hands out.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final BpDataContract.View view;

  private DaggerBpWeekComponent(AppComponent appComponentParam, BpDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BpWeekComponent.Builder builder() {
    return new Builder();
  }

  /**
   * A fresh presenter and model are built per call; only the view is common to them.
   */
  private BpWeekPresenter getBpWeekPresenter() {
    return new BpWeekPresenter(new BpDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BpDataContract.View viewParam) {
    // The DAO provider is the only state set up; neither argument is used.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(BpDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(BpWeekFragment homeFragment) {
    injectBpWeekFragment(homeFragment);
  }

  /**
   * The presenter goes to the field from the base fragment class, then the DAO to the week
   * fragment's field. The argument is returned.
   */
  private BpWeekFragment injectBpWeekFragment(BpWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBpWeekPresenter());
    BpWeekFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BpWeekComponent.Builder {
    private BpDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BpDataContract.View view) {
      // checkNotNull throws NullPointerException on null rather than storing it.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BpWeekComponent build() {
      // build() fails with IllegalStateException unless both setters were called.
      Preconditions.checkBuilderRequirement(view, BpDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBpWeekComponent(appComponent, view);
    }
  }
}
