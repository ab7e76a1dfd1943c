/*
 * Wires a UaWeekFragment: a caller gets the Builder from builder(), supplies the view and an
 * AppComponent, and build() creates the component, whose inject hands the fragment a presenter and
 * a UaEntryDao. The view given to the builder is stored and reused as every presenter's view,
 * while the DAO provider is set up once in the constructor. Each inject call builds a new
 * UaWeekPresenter with a new UaDataModel, but the DAO comes from a memoizing provider, so every
 * fragment injected through one component shares one UaEntryDao.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.di.module.UaModule_ProvideUAEntryDaoFactory;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.model.UaDataModel;
import com.priraro.livefit.mvp.presenter.UaWeekPresenter;
import com.priraro.livefit.mvp.ui.data.UaWeekFragment;
import com.priraro.livefit.mvp.ui.data.UaWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUaWeekComponent implements UaWeekComponent {
  /**
   * Wrapped by DoubleCheck, so the factory runs at most once per component and later get() calls
   * return the same UaEntryDao.
   */
  private Provider<UaEntryDao> provideUAEntryDaoProvider;

  private final UaDataContract.View view;

  private DaggerUaWeekComponent(AppComponent appComponent, UaDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static UaWeekComponent.Builder builder() {
    return new DaggerUaWeekComponent.Builder();
  }

  /**
   * Not cached: two inject calls produce two separate presenters, both bound to the same view.
   */
  private UaWeekPresenter getUaWeekPresenter() {
    return new UaWeekPresenter(new UaDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final UaDataContract.View viewParam) {
    // Runs from the constructor right after view is assigned, so the provider exists before any
    // inject call could reach get().
    this.provideUAEntryDaoProvider =
        DoubleCheck.provider(UaModule_ProvideUAEntryDaoFactory.create());
  }

  @Override
  public void inject(UaWeekFragment uaWeekFragment) {
    injectUaWeekFragment(uaWeekFragment);
  }

  /**
   * Sets the presenter through the base-fragment injector first, then the DAO field; the instance
   * is returned only for chaining and inject ignores it.
   */
  private UaWeekFragment injectUaWeekFragment(UaWeekFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUaWeekPresenter());
    UaWeekFragment_MembersInjector.injectUaEntryDao(instance, provideUAEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements UaWeekComponent.Builder {
    private UaDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerUaWeekComponent.Builder view(UaDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerUaWeekComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UaWeekComponent build() {
      // Throws if view or appComponent was never set; the setters already reject null, so a
      // skipped call is the only way to fail here.
      Preconditions.checkBuilderRequirement(view, UaDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUaWeekComponent(appComponent, view);
    }
  }
}
