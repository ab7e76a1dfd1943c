/*
 * Injects an Xt1Fragment with an XtDayPresenter and an XtEntryDao. builder() yields a Builder that
 * must receive a XtDataContract.View and an AppComponent before build() runs; the constructor
 * stores the view and then sets up a memoizing DAO provider. On each inject a new XtDayPresenter
 * over a new XtDataModel is made, while the DAO comes from that provider, so all fragments
 * injected by one component share a single XtEntryDao.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.XtEntryDao;
import com.priraro.livefit.di.module.XtDataModule_ProvideDBEntryDaoFactory;
import com.priraro.livefit.mvp.contract.XtDataContract;
import com.priraro.livefit.mvp.model.XtDataModel;
import com.priraro.livefit.mvp.presenter.XtDayPresenter;
import com.priraro.livefit.mvp.ui.data.Xt1Fragment;
import com.priraro.livefit.mvp.ui.data.Xt1Fragment_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerXtDayComponent implements XtDayComponent {
  /**
   * Assigned once in initialize; DoubleCheck makes XtDataModule_ProvideDBEntryDaoFactory's product
   * get created only on the first get().
   */
  private Provider<XtEntryDao> provideDBEntryDaoProvider;

  private final XtDataContract.View view;

  private DaggerXtDayComponent(AppComponent appComponent, XtDataContract.View viewParam) {
    this.view = viewParam;
    initialize(appComponent, viewParam);
  }

  public static XtDayComponent.Builder builder() {
    return new DaggerXtDayComponent.Builder();
  }

  /**
   * Each presenter gets its own XtDataModel; nothing here is reused between inject calls except
   * the view.
   */
  private XtDayPresenter getXtDayPresenter() {
    return new XtDayPresenter(new XtDataModel(), view);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponent, final XtDataContract.View viewParam) {
    this.provideDBEntryDaoProvider =
        DoubleCheck.provider(XtDataModule_ProvideDBEntryDaoFactory.create());
  }

  @Override
  public void inject(Xt1Fragment xt1Fragment) {
    injectXt1Fragment(xt1Fragment);
  }

  /**
   * The presenter goes in through the base-fragment injector before the DAO field is filled; the
   * returned instance is ignored by inject.
   */
  private Xt1Fragment injectXt1Fragment(Xt1Fragment instance) {
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, getXtDayPresenter());
    Xt1Fragment_MembersInjector.injectDbEntryDao(instance, provideDBEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements XtDayComponent.Builder {
    private XtDataContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerXtDayComponent.Builder view(XtDataContract.View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerXtDayComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public XtDayComponent build() {
      // Both requirements are checked in order, so a builder missing both reports the view first.
      Preconditions.checkBuilderRequirement(view, XtDataContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerXtDayComponent(appComponent, view);
    }
  }
}
