/*
 * Wires a BoDayFragment with its presenter and database access. The builder collects a non-null
 * view and AppComponent, and build() checks that both were set before it constructs the component.
 * Each inject() call gives the fragment a freshly built BoDayPresenter and a DBEntryDao. The
 * presenter is new on every call, but the DAO comes from a DoubleCheck provider, so all injections
 * through one component instance share a single DAO object. The AppComponent is required by the
 * builder, yet nothing in this class reads it.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.BoDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BoDataContract;
import com.priraro.livefit.mvp.model.BoDataModel;
import com.priraro.livefit.mvp.presenter.BoDayPresenter;
import com.priraro.livefit.mvp.ui.data.BoDayFragment;
import com.priraro.livefit.mvp.ui.data.BoDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBoDayComponent implements BoDayComponent {
  /**
   * DoubleCheck runs the factory on the first get() and returns that cached DAO on every later
   * call.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final BoDataContract.View view;

  private DaggerBoDayComponent(AppComponent appComponentParam, BoDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BoDayComponent.Builder builder() {
    return new Builder();
  }

  /**
   * This is not cached: each call builds a new BoDataModel and a new presenter bound to the same
   * stored view.
   */
  private BoDayPresenter getBoDayPresenter() {
    return new BoDayPresenter(new BoDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BoDataContract.View viewParam) {
    // Only the DAO binding is prepared here; neither parameter is used.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(BoDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(BoDayFragment homeFragment) {
    injectBoDayFragment(homeFragment);
  }

  /**
   * This sets the presenter field through the base fragment's injector and then the fragment's own
   * DAO field. It returns the same instance it was given.
   */
  private BoDayFragment injectBoDayFragment(BoDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBoDayPresenter());
    BoDayFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BoDayComponent.Builder {
    private BoDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BoDataContract.View view) {
      // checkNotNull throws NullPointerException at once, so a null view fails here rather than at
      // build().
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BoDayComponent build() {
      // If view() or appComponent() was never called, the matching check throws
      // IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(view, BoDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBoDayComponent(appComponent, view);
    }
  }
}
