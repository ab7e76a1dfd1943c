/*
 * Wires MainActivity. The builder supplies the view and AppComponent, initialize() builds a chain
 * of providers, and inject() pulls the presenter, FragmentManager and fragment list from them.
 * Every provider except the view wrapper is wrapped in DoubleCheck. Within one component instance,
 * the model, presenter, FragmentManager and fragment list are each created on the first get() and
 * reused on later inject calls. The presenter and the FragmentManager both draw on the one view
 * provider, which returns the exact view passed to the builder.
 */
package com.priraro.livefit.di.component;

import androidx.fragment.app.FragmentManager;

import com.priraro.livefit.di.module.MainModule_ProvideFragmentListFactory;
import com.priraro.livefit.di.module.MainModule_ProvideFragmentManagerFactory;
import com.priraro.livefit.mvp.contract.MainContract;
import com.priraro.livefit.mvp.model.MainModel;
import com.priraro.livefit.mvp.model.MainModel_Factory;
import com.priraro.livefit.mvp.presenter.MainPresenter;
import com.priraro.livefit.mvp.presenter.MainPresenter_Factory;
import com.priraro.livefit.mvp.ui.home.MainActivity;
import com.priraro.livefit.mvp.ui.home.MainActivity_MembersInjector;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class DaggerMainComponent implements MainComponent {
  private Provider<MainModel> mainModelProvider;

  /**
   * Wraps the builder's view as a fixed instance; both MainPresenter and the FragmentManager
   * provider read from it.
   */
  private Provider<MainContract.View> viewProvider;

  private Provider<MainPresenter> mainPresenterProvider;

  private Provider<FragmentManager> provideFragmentManagerProvider;

  private Provider<List<BaseMvpFragment>> provideFragmentListProvider;

  /**
   * The view is not kept as a field; it lives only inside viewProvider once initialize() has run.
   */
  private DaggerMainComponent(AppComponent appComponentParam, MainContract.View viewParam) {

    initialize(appComponentParam, viewParam);
  }

  public static MainComponent.Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponent appComponentParam, final MainContract.View viewParam) {
    // Order matters here. The presenter and FragmentManager factories capture mainModelProvider
    // and viewProvider as references, so both must be assigned before the assignments below run.
    this.mainModelProvider = DoubleCheck.provider(MainModel_Factory.create());
    this.viewProvider = InstanceFactory.create(viewParam);
    // mainModelProvider is cast to the raw Provider type, which is what the unchecked suppression
    // on initialize() covers.
    this.mainPresenterProvider =
        DoubleCheck.provider(MainPresenter_Factory.create((Provider) mainModelProvider, viewProvider));
    // The FragmentManager is derived from the view provider, so it is tied to the view given to
    // the builder.
    this.provideFragmentManagerProvider =
        DoubleCheck.provider(MainModule_ProvideFragmentManagerFactory.create(viewProvider));
    // The fragment list factory takes no inputs; the list is built on the first get() and then
    // shared.
    this.provideFragmentListProvider =
        DoubleCheck.provider(MainModule_ProvideFragmentListFactory.create());
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  /**
   * All three providers are cached. Injecting a second MainActivity through the same component
   * therefore gives it the same presenter, FragmentManager and list as the first.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mainPresenterProvider.get());
    MainActivity_MembersInjector.injectMFragmentManager(instance, provideFragmentManagerProvider.get());
    MainActivity_MembersInjector.injectMFragmentList(instance, provideFragmentListProvider.get());
    return instance;
  }

  private static final class Builder implements MainComponent.Builder {
    private MainContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(MainContract.View view) {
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
    public MainComponent build() {
      // A missing view or AppComponent fails here with IllegalStateException, before any provider
      // is built.
      Preconditions.checkBuilderRequirement(view, MainContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMainComponent(appComponent, view);
    }
  }
}
