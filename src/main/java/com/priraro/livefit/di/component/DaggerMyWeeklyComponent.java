/*
 * Wires MyWeeklyActivity with a presenter and two DAOs. The builder takes the view and
 * AppComponent. initialize() turns the view into a fixed-instance provider, builds a cached
 * MyWeeklyModel, and feeds both into a cached presenter; it then adds cached step and sleep DAO
 * providers. inject() reads each provider and hands the values to the activity's injectors. As a
 * result, all activities injected through one component instance share one presenter, one model
 * and one of each DAO.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.db.SleepOriginalEntryDao;
import com.priraro.livefit.db.StepEntryDao;
import com.priraro.livefit.di.module.MyWeeklyModule_ProvideSleepEntryDaoFactory;
import com.priraro.livefit.di.module.MyWeeklyModule_ProvideStepEntryDaoFactory;
import com.priraro.livefit.mvp.contract.MyWeeklyContract;
import com.priraro.livefit.mvp.model.entity.MyWeeklyModel;
import com.priraro.livefit.mvp.model.entity.MyWeeklyModel_Factory;
import com.priraro.livefit.mvp.presenter.MyWeeklyPresenter;
import com.priraro.livefit.mvp.presenter.MyWeeklyPresenter_Factory;
import com.priraro.livefit.mvp.ui.mine.MyWeeklyActivity;
import com.priraro.livefit.mvp.ui.mine.MyWeeklyActivity_MembersInjector;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyWeeklyComponent implements MyWeeklyComponent {
  private Provider<MyWeeklyModel> myWeeklyModelProvider;

  /**
   * Returns the builder's view on every get(); only the presenter factory depends on it.
   */
  private Provider<MyWeeklyContract.View> viewProvider;

  private Provider<MyWeeklyPresenter> myWeeklyPresenterProvider;

  private Provider<StepEntryDao> provideStepEntryDaoProvider;

  private Provider<SleepOriginalEntryDao> provideSleepEntryDaoProvider;

  /**
   * Nothing is stored directly from the parameters; all state is set up through initialize().
   */
  private DaggerMyWeeklyComponent(AppComponent appComponentParam,
      MyWeeklyContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static MyWeeklyComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final MyWeeklyContract.View viewParam) {
    // Assigned before the presenter factory below, which captures this provider reference together
    // with viewProvider.
    this.myWeeklyModelProvider = DoubleCheck.provider(MyWeeklyModel_Factory.create());
    this.viewProvider = InstanceFactory.create(viewParam);
    // The raw Provider cast on the model provider is what the unchecked suppression on
    // initialize() covers.
    this.myWeeklyPresenterProvider =
        DoubleCheck.provider(MyWeeklyPresenter_Factory.create((Provider) myWeeklyModelProvider, viewProvider));
    // Neither DAO factory takes arguments, so the step and sleep DAOs do not depend on the view.
    this.provideStepEntryDaoProvider =
        DoubleCheck.provider(MyWeeklyModule_ProvideStepEntryDaoFactory.create());
    this.provideSleepEntryDaoProvider =
        DoubleCheck.provider(MyWeeklyModule_ProvideSleepEntryDaoFactory.create());
  }

  @Override
  public void inject(MyWeeklyActivity activity) {
    injectMyWeeklyActivity(activity);
  }

  /**
   * Sets the presenter through the base activity injector, then the step DAO and sleep DAO through
   * the activity's own injector. Each value comes from a cached provider.
   */
  private MyWeeklyActivity injectMyWeeklyActivity(MyWeeklyActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, myWeeklyPresenterProvider.get());
    MyWeeklyActivity_MembersInjector.injectStepEntryDao(instance, provideStepEntryDaoProvider.get());
    MyWeeklyActivity_MembersInjector.injectSleepOriginalEntryDao(instance, provideSleepEntryDaoProvider.get());
    return instance;
  }

  private static final class Builder implements MyWeeklyComponent.Builder {
    private MyWeeklyContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(MyWeeklyContract.View view) {
      // A null view is rejected at once with a NullPointerException.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MyWeeklyComponent build() {
      // Fails with IllegalStateException naming the missing type if either setter was skipped.
      Preconditions.checkBuilderRequirement(view, MyWeeklyContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMyWeeklyComponent(appComponent, view);
    }
  }
}
