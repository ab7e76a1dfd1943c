/*
 * Supplies UserInfoPresenter to Dagger from a model provider and a view provider. create wraps the
 * providers, get resolves both and delegates to newInstance, and newInstance calls the constructor
 * directly, so it can be used without providers.
 */
package com.priraro.livefit.mvp.presenter;

import com.priraro.livefit.mvp.contract.UserInfoContract;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  private final Provider<UserInfoContract.Model> modelProvider;

  private final Provider<UserInfoContract.View> viewProvider;

  public UserInfoPresenter_Factory(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public UserInfoPresenter get() {
    // Each call resolves both providers again and builds a fresh presenter; no instance is cached
    // here.
    return newInstance(modelProvider.get(), viewProvider.get());
  }

  public static UserInfoPresenter_Factory create(
      Provider<UserInfoContract.Model> modelProvider,
      Provider<UserInfoContract.View> viewProvider) {
    return new UserInfoPresenter_Factory(modelProvider, viewProvider);
  }

  public static UserInfoPresenter newInstance(
      UserInfoContract.Model model, UserInfoContract.View rootView) {
    return new UserInfoPresenter(model, rootView);
  }
}
