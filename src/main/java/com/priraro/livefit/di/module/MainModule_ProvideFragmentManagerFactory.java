package com.priraro.livefit.di.module;

import androidx.fragment.app.FragmentManager;

import com.priraro.livefit.mvp.contract.MainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies a FragmentManager by resolving the MainContract.View from the stored provider and
 * passing it to MainModule.provideFragmentManager. Unlike the stateless factories, it holds that
 * provider, so create() builds a new instance each time. The view is looked up only when get()
 * runs, not when the factory is made.
 */
public final class MainModule_ProvideFragmentManagerFactory implements Factory<FragmentManager> {
  private final Provider<MainContract.View> viewProvider;

  public MainModule_ProvideFragmentManagerFactory(Provider<MainContract.View> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public FragmentManager get() {
    // The view is resolved fresh on every get(); with a scoped view provider this is the same view
    // each time.
    return provideFragmentManager(viewProvider.get());
  }

  public static MainModule_ProvideFragmentManagerFactory create(
      Provider<MainContract.View> viewProvider) {
    return new MainModule_ProvideFragmentManagerFactory(viewProvider);
  }

  public static FragmentManager provideFragmentManager(MainContract.View view) {
    // Throws NullPointerException if the activity returns no manager.
    return Preconditions.checkNotNull(
        MainModule.provideFragmentManager(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
