/*
 * Injects a TwMonthFragment with a TwMonthPresenter and a TwEntryDao. The builder records a
 * TwDataContract.View and an AppComponent and will not build unless both are set. Once built, each
 * inject call constructs a new presenter with a new TwDataModel and the stored view, while the DAO
 * provider yields one cached instance that all fragments injected by this component share.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.di.module.TwDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.TwDataModel;
import com.priraro.livefit.mvp.presenter.TwMonthPresenter;
import com.priraro.livefit.mvp.ui.data.TwMonthFragment;
import com.priraro.livefit.mvp.ui.data.TwMonthFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTwMonthComponent implements TwMonthComponent {
  // The same view reference is given to every presenter built by this component.
  private final TwDataContract.View view;

  // Lazily filled: the first get creates the TwEntryDao, and later gets return it unchanged.
  private Provider<TwEntryDao> provideDBEntryDaoProvider;

  private DaggerTwMonthComponent(AppComponent appComponentParam,
      TwDataContract.View viewParam) {
    this.view = viewParam;
    // Sets the provider before the component is returned, since inject depends on it being
    // non-null.
    initialize(appComponentParam, viewParam);
  }

  public static TwMonthComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private TwMonthPresenter getTwMonthPresenter() {
    // Not cached, so calling inject again on the same fragment replaces its presenter with a new
    // one.
    return new TwMonthPresenter(new TwDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final TwDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(TwDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(TwMonthFragment fragment) {
    injectTwMonthFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private TwMonthFragment injectTwMonthFragment(TwMonthFragment instance) {
    // Assigns the presenter through the base MVP fragment injector, then the DAO through
    // TwMonthFragment's injector.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTwMonthPresenter());
    TwMonthFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  // Setters chain by returning this and may come in any order; a repeated setter keeps only the
  // last value.
  private static final class Builder implements TwMonthComponent.Builder {
    private TwDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(TwDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      // Rejects a null AppComponent with NullPointerException at the point of the call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TwMonthComponent build() {
      // A setter that was never called makes build throw IllegalStateException with the missing
      // type's name.
      Preconditions.checkBuilderRequirement(view, TwDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTwMonthComponent(appComponent, view);
    }
  }
}
