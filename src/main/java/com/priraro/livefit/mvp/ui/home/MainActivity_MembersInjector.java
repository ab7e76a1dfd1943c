/*
 * Dagger member injector for MainActivity that keeps one Provider per injected field.
 * injectMembers takes a value from each provider and writes it into the instance. The presenter
 * goes through the base-class injector because that field is declared in BaseMvpActivity. The
 * fragment manager and fragment list are set through static helpers that assign the
 * package-visible fields directly.
 */
package com.priraro.livefit.mvp.ui.home;

import androidx.fragment.app.FragmentManager;

import com.priraro.livefit.mvp.presenter.MainPresenter;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.base.BaseMvpFragment;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mPresenterProvider;

  private final Provider<FragmentManager> mFragmentManagerProvider;

  private final Provider<List<BaseMvpFragment>> mFragmentListProvider;

  public MainActivity_MembersInjector(Provider<MainPresenter> mPresenterProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<List<BaseMvpFragment>> mFragmentListProvider) {
    this.mPresenterProvider = mPresenterProvider;
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    this.mFragmentListProvider = mFragmentListProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenter> mPresenterProvider,
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<List<BaseMvpFragment>> mFragmentListProvider) {
    // Static factory the generated component uses to build this injector from its three providers.
    return new MainActivity_MembersInjector(mPresenterProvider, mFragmentManagerProvider, mFragmentListProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call to injectMembers asks every provider for a value, so what is assigned depends on
    // each provider's own scoping.
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    injectMFragmentManager(instance, mFragmentManagerProvider.get());
    injectMFragmentList(instance, mFragmentListProvider.get());
  }

  /**
   * Static and package-level so the component can set the field directly; this requires the field
   * to be non-private and in the same package.
   */
  public static void injectMFragmentManager(MainActivity instance, FragmentManager mFragmentManager) {
    instance.mFragmentManager = mFragmentManager;
  }

  public static void injectMFragmentList(MainActivity instance, List<BaseMvpFragment> mFragmentList) {
    instance.mFragmentList = mFragmentList;
  }
}
