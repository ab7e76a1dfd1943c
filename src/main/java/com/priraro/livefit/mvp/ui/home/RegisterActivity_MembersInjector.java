/*
 * Fills RegisterActivity's two injected fields from Dagger providers. injectMembers takes one
 * value from each provider and assigns it directly to the activity's package-visible field. The
 * static inject methods let a caller set a single field on its own. create is a factory that does
 * the same as the constructor.
 */
package com.priraro.livefit.mvp.ui.home;

import androidx.fragment.app.FragmentManager;

import com.priraro.themvp.base.BaseMvpFragment;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<FragmentManager> mFragmentManagerProvider;

  private final Provider<List<BaseMvpFragment>> mFragmentListProvider;

  public RegisterActivity_MembersInjector(Provider<FragmentManager> mFragmentManagerProvider,
      Provider<List<BaseMvpFragment>> mFragmentListProvider) {
    this.mFragmentManagerProvider = mFragmentManagerProvider;
    this.mFragmentListProvider = mFragmentListProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<FragmentManager> mFragmentManagerProvider,
      Provider<List<BaseMvpFragment>> mFragmentListProvider) {
    return new RegisterActivity_MembersInjector(mFragmentManagerProvider, mFragmentListProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // get() is called on every injection; whether the provider hands back a fresh object or a
    // shared one depends on how that binding is scoped.
    injectMFragmentManager(instance, mFragmentManagerProvider.get());
    injectMFragmentList(instance, mFragmentListProvider.get());
  }

  public static void injectMFragmentManager(RegisterActivity instance,
      FragmentManager mFragmentManager) {
    instance.mFragmentManager = mFragmentManager;
  }

  public static void injectMFragmentList(RegisterActivity instance,
      List<BaseMvpFragment> mFragmentList) {
    instance.mFragmentList = mFragmentList;
  }
}
