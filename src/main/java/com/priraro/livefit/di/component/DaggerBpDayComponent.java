/*
 * Wires a BpDayFragment with a BpDayPresenter and a DBEntryDao. It uses the Bp contract, model and
 * module types in place of the Bo ones. The builder takes a non-null view and AppComponent, and
 * build() insists that both were set. Each inject() call builds a fresh presenter over a new
 * BpDataModel and the stored view. The DAO comes from a DoubleCheck-wrapped factory, so one
 * component instance hands the same DAO to every fragment it injects. The AppComponent is never
 * read here.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.DBEntryDao;
import com.priraro.livefit.di.module.BpDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.BpDataContract;
import com.priraro.livefit.mvp.model.BpDataModel;
import com.priraro.livefit.mvp.presenter.BpDayPresenter;
import com.priraro.livefit.mvp.ui.data.BpDayFragment;
import com.priraro.livefit.mvp.ui.data.BpDayFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBpDayComponent implements BpDayComponent {
  /**
   * This is filled once in initialize(). After the first get(), DoubleCheck keeps returning the
   * same DAO.
   */
  private Provider<DBEntryDao> provideDBEntryDaoProvider;

  private final BpDataContract.View view;

  private DaggerBpDayComponent(AppComponent appComponentParam, BpDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static BpDayComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Not scoped: every call yields a distinct presenter and a distinct BpDataModel.
   */
  private BpDayPresenter getBpDayPresenter() {
    return new BpDayPresenter(new BpDataModel(), view);
  }

  private void initialize(final AppComponent appComponentParam, final BpDataContract.View viewParam) {
    // Only the DAO provider is created; the parameters go unused.
    this.provideDBEntryDaoProvider = DoubleCheck.provider(BpDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(BpDayFragment homeFragment) {
    injectBpDayFragment(homeFragment);
  }

  /**
   * The base-class presenter field is set first, then the fragment's DAO field. The argument is
   * returned unchanged as an object.
   */
  private BpDayFragment injectBpDayFragment(BpDayFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getBpDayPresenter());
    BpDayFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements BpDayComponent.Builder {
    private BpDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(BpDataContract.View view) {
      // checkNotNull rejects null with NullPointerException at the point of the call.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public BpDayComponent build() {
      // A skipped view() or appComponent() call makes build() throw IllegalStateException before
      // any component is made.
      Preconditions.checkBuilderRequirement(view, BpDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBpDayComponent(appComponent, view);
    }
  }
}
