/*
 * Sets up SportDataActivity with a presenter and a sport entry DAO. The builder requires a view
 * and an AppComponent. The constructor stores the view and wraps the DAO factory in DoubleCheck,
 * so the DAO is created once per component instance. Each inject call builds a new
 * SportDataPresenter from a fresh SportDataModel and the stored view, then supplies the shared
 * DAO.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.SportEntryDao;
import com.priraro.livefit.di.module.SportDataModule_ProvideSportEntryDaoFactory;
import com.priraro.livefit.mvp.contract.SportDataContract;
import com.priraro.livefit.mvp.model.SportDataModel;
import com.priraro.livefit.mvp.presenter.SportDataPresenter;
import com.priraro.livefit.mvp.ui.data.SportDataActivity;
import com.priraro.livefit.mvp.ui.data.SportDataActivity_MembersInjector;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSportDataComponent implements SportDataComponent {
  /**
   * DoubleCheck-wrapped: built on the first get() and reused by every later injection through this
   * component.
   */
  private Provider<SportEntryDao> provideSportEntryDaoProvider;

  private final SportDataContract.View view;

  private DaggerSportDataComponent(AppComponent appComponentParam, SportDataContract.View viewParam) {
    // Kept for getSportDataPresenter(); initialize() does not read the view.
    this.view = viewParam;
    initialize(appComponentParam, viewParam);
  }

  public static SportDataComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Uncached, so each injected activity gets its own presenter and model.
   */
  private SportDataPresenter getSportDataPresenter() {
    return new SportDataPresenter(new SportDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final SportDataContract.View viewParam) {
    // The factory takes no arguments, so the DAO does not depend on the view or AppComponent.
    this.provideSportEntryDaoProvider = DoubleCheck.provider(SportDataModule_ProvideSportEntryDaoFactory.create());
  }

  @Override
  public void inject(SportDataActivity activity) {
    injectSportDataActivity(activity);
  }

  /**
   * Sets the presenter through the base activity injector and the DAO through the activity's own
   * injector, then returns the instance it was given.
   */
  private SportDataActivity injectSportDataActivity(SportDataActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getSportDataPresenter());
    SportDataActivity_MembersInjector.injectSportEntryDao(instance, provideSportEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements SportDataComponent.Builder {
    private SportDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(SportDataContract.View view) {
      // A null view fails immediately with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public SportDataComponent build() {
      // Either setter left uncalled makes build() throw IllegalStateException naming that type.
      Preconditions.checkBuilderRequirement(view, SportDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSportDataComponent(appComponent, view);
    }
  }
}
