/*
 * Wires a DialRecommendFragment with a DialRecommendPresenter. Unlike the other components here,
 * it caches the presenter itself. The view is wrapped in an instance provider, and the presenter
 * factory reads from that provider. The presenter factory is then wrapped in DoubleCheck, so every
 * inject() call on one component instance hands out the same presenter. The builder demands a
 * non-null view and AppComponent, and build() checks both, but the AppComponent is not used.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.DialRecommendContract;
import com.priraro.livefit.mvp.presenter.DialRecommendPresenter;
import com.priraro.livefit.mvp.presenter.DialRecommendPresenter_Factory;
import com.priraro.livefit.mvp.ui.device.DialRecommendFragment;
import com.priraro.themvp.base.BaseMvpFragment_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDialRecommendComponent implements DialRecommendComponent {
  /**
   * This is memoized: the first get() builds the presenter, and later calls return that same
   * object.
   */
  private Provider<DialRecommendPresenter> dialRecommendPresenterProvider;

  /**
   * This always yields the view that was passed to the builder.
   */
  private Provider<DialRecommendContract.View> viewProvider;

  private DaggerDialRecommendComponent(AppComponent appComponentParam, DialRecommendContract.View viewParam) {

    // Only viewParam is consumed, inside initialize(). The AppComponent argument is ignored.
    initialize(appComponentParam, viewParam);
  }

  public static DialRecommendComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final AppComponent appComponentParam, final DialRecommendContract.View viewParam) {
    // The view provider must exist before the next line, because the presenter factory is created
    // from it.
    this.viewProvider = InstanceFactory.create(viewParam);
    this.dialRecommendPresenterProvider = DoubleCheck.provider(DialRecommendPresenter_Factory.create(viewProvider));
  }

  @Override
  public void inject(DialRecommendFragment dialRecommendFragment) {
    injectDialRecommendFragment(dialRecommendFragment);
  }

  private DialRecommendFragment injectDialRecommendFragment(DialRecommendFragment instance) {
    // A second inject() through the same component gives another fragment the same presenter, not
    // a new one.
    BaseMvpFragment_MembersInjector.injectMPresenter(instance, dialRecommendPresenterProvider.get());
    return instance;
  }

  private static final class Builder implements DialRecommendComponent.Builder {
    private DialRecommendContract.View view;

    private AppComponent appComponent;

    @Override
    public Builder view(DialRecommendContract.View view) {
      // A null view throws NullPointerException here.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public DialRecommendComponent build() {
      // IllegalStateException is thrown, naming the type, when either required value was never
      // set.
      Preconditions.checkBuilderRequirement(view, DialRecommendContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerDialRecommendComponent(appComponent, view);
    }
  }
}
