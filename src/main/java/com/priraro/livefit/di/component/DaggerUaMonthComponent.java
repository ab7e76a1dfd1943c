/*
 * Provides a UaMonthFragment with a UaMonthPresenter and a UaEntryDao. The builder needs a
 * non-null UaDataContract.View and AppComponent before build creates the component. After that,
 * each inject call builds a new presenter over a new UaDataModel and the stored view, while a
 * DoubleCheck-wrapped provider gives every fragment injected by this component the same DAO
 * instance.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.UaEntryDao;
import com.priraro.livefit.di.module.UaModule_ProvideUAEntryDaoFactory;
import com.priraro.livefit.mvp.contract.UaDataContract;
import com.priraro.livefit.mvp.model.UaDataModel;
import com.priraro.livefit.mvp.presenter.UaMonthPresenter;
import com.priraro.livefit.mvp.ui.data.UaMonthFragment;
import com.priraro.livefit.mvp.ui.data.UaMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUaMonthComponent implements UaMonthComponent {
  // Passed unchanged into each UaMonthPresenter, so all presenters from one component share this
  // view.
  private final UaDataContract.View view;

  // The first get creates the UaEntryDao; DoubleCheck then returns that cached instance on every
  // later get.
  private Provider<UaEntryDao> provideUAEntryDaoProvider;

  private DaggerUaMonthComponent(AppComponent appComponentParam,
      UaDataContract.View viewParam) {
    this.view = viewParam;
    // Assigns the provider during construction so it is never null when inject runs.
    initialize(appComponentParam, viewParam);
  }

  public static UaMonthComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private UaMonthPresenter getUaMonthPresenter() {
    // No reuse: each call makes its own presenter and UaDataModel, e.g. two injections give two of
    // each.
    return new UaMonthPresenter(new UaDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final UaDataContract.View viewParam) {
    this.provideUAEntryDaoProvider = DoubleCheck.provider(UaModule_ProvideUAEntryDaoFactory.create());
  }

  @Override
  public void inject(UaMonthFragment fragment) {
    injectUaMonthFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private UaMonthFragment injectUaMonthFragment(UaMonthFragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getUaMonthPresenter());
    // Uses UaMonthFragment's injectUaEntryDao to set the DAO field, after the base MVP fragment's
    // presenter field is set.
    UaMonthFragment_MembersInjector.injectUaEntryDao(instance, provideUAEntryDaoProvider.get());
    return instance;
  }

  // Holds the values until build; setters return this and may be called in any order.
  private static final class Builder implements UaMonthComponent.Builder {
    private UaDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(UaDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UaMonthComponent build() {
      // If either setter was skipped, build throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(view, UaDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUaMonthComponent(appComponent, view);
    }
  }
}
