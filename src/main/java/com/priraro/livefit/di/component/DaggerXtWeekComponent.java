/*
 * Prepares an Xt2Fragment by setting its presenter and its XtEntryDao. A caller chains builder(),
 * view, appComponent and build(); build() throws unless both values were given, and the
 * constructor then stores the view and creates the DAO provider. Each inject makes a new
 * XtWeekPresenter over a new XtDataModel, reporting to the stored view, and takes the DAO from a
 * DoubleCheck provider that creates it once and hands back that same object afterwards.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.di.module.XtDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.XtDataModel;
import com.priraro.livefit.mvp.presenter.XtWeekPresenter;
import com.priraro.livefit.mvp.ui.data.Xt2Fragment;
import com.priraro.livefit.mvp.ui.data.Xt2Fragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerXtWeekComponent implements XtWeekComponent {
  /**
   * Per-component cache of the XtEntryDao; DoubleCheck locks so its factory is called at most
   * once, even with concurrent get() calls.
   */
  private Provider<XtEntryDao> provideDBEntryDaoProvider;

  private final XtDataContract.View view;

  private DaggerXtWeekComponent(AppComponent appComponent, XtDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static XtWeekComponent.Builder builder() {
    return new DaggerXtWeekComponent.Builder();
  }

  /**
   * Takes the view saved at construction, not anything from the fragment being injected.
   */
  private XtWeekPresenter getXtWeekPresenter() {
    return new XtWeekPresenter(new XtDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final XtDataContract.View viewParam) {
    this.provideDBEntryDaoProvider =
        DoubleCheck.provider(XtDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(Xt2Fragment xt2Fragment) {
    injectXt2Fragment(xt2Fragment);
  }

  /**
   * The fragment receives the presenter first, then the DAO from the cached provider; inject
   * discards the return value.
   */
  private Xt2Fragment injectXt2Fragment(Xt2Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getXtWeekPresenter());
    Xt2Fragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements XtWeekComponent.Builder {
    private XtDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerXtWeekComponent.Builder view(XtDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerXtWeekComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public XtWeekComponent build() {
      // Throws IllegalStateException if either setter was skipped; view is checked first.
      Preconditions.checkBuilderRequirement(view, XtDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerXtWeekComponent(appComponent, view);
    }
  }
}
