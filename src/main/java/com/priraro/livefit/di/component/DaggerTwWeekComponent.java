/*
 * Sets up a TwWeekFragment with a TwWeekPresenter and a TwEntryDao. Use follows a fixed order: set
 * a TwDataContract.View and an AppComponent on the builder, build, then inject. The component
 * holds the view and a DAO provider for its life; each injection gets its own presenter built over
 * a new TwDataModel, but receives the one DAO instance cached by that component.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.TwEntryDao;
import com.priraro.livefit.di.module.TwDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.TwDataContract;
import com.priraro.livefit.mvp.model.TwDataModel;
import com.priraro.livefit.mvp.presenter.TwWeekPresenter;
import com.priraro.livefit.mvp.ui.data.TwWeekFragment;
import com.priraro.livefit.mvp.ui.data.TwWeekFragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTwWeekComponent implements TwWeekComponent {
  // Stored at construction and passed to every TwWeekPresenter this component creates.
  private final TwDataContract.View view;

  // Wrapped by DoubleCheck so the factory runs once and later gets return the cached DAO.
  private Provider<TwEntryDao> provideDBEntryDaoProvider;

  private DaggerTwWeekComponent(AppComponent appComponentParam,
      TwDataContract.View viewParam) {
    this.view = viewParam;
    // Prepares the provider; inject would fail on a null field if this had not run first.
    initialize(appComponentParam, viewParam);
  }

  public static TwWeekComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private TwWeekPresenter getTwWeekPresenter() {
    // Builds a new presenter and model on every call; two injected fragments never share a
    // presenter.
    return new TwWeekPresenter(new TwDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam,
      final TwDataContract.View viewParam) {
    this.provideDBEntryDaoProvider = DoubleCheck.provider(TwDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(TwWeekFragment fragment) {
    injectTwWeekFragment(fragment);
  }

  @SuppressWarnings("unchecked")
  private TwWeekFragment injectTwWeekFragment(TwWeekFragment instance) {
    // The presenter is set in the base MVP fragment's field and the DAO in TwWeekFragment's own
    // field.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getTwWeekPresenter());
    TwWeekFragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements TwWeekComponent.Builder {
    private TwDataContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(TwDataContract.View view) {
      // A null view is refused immediately with NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public TwWeekComponent build() {
      // Build throws IllegalStateException for whichever required value was not supplied, checking
      // the view first.
      Preconditions.checkBuilderRequirement(view, TwDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerTwWeekComponent(appComponent, view);
    }
  }
}
