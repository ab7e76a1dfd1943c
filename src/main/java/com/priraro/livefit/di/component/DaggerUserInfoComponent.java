/*
 * Supplies a UserInfoActivity with its presenter: builder() returns a Builder that needs a
 * UserInfoContract.View and an AppComponent, build() checks both were given, and inject sets the
 * activity's presenter through the base-activity injector. Each inject call builds a new
 * UserInfoPresenter on a fresh UserInfoModel, tied to the view captured when the component was
 * built, so no presenter is shared between activities.
 */
package com.priraro.livefit.di.component;

import com.priraro.livefit.mvp.contract.UserInfoContract;
import com.priraro.livefit.mvp.model.UserInfoModel;
import com.priraro.livefit.mvp.presenter.UserInfoPresenter;
import com.priraro.livefit.mvp.ui.mine.UserInfoActivity;
import com.priraro.themvp.base.BaseMvpActivity_MembersInjector;
import com.priraro.themvp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerUserInfoComponent implements UserInfoComponent {
  /**
   * Captured once at construction; every presenter this component creates reports to this same
   * view object.
   */
  private final UserInfoContract.View view;

  private DaggerUserInfoComponent(AppComponent appComponent, UserInfoContract.View viewParam) {
    this.view = viewParam;
  }

  public static UserInfoComponent.Builder builder() {
    return new DaggerUserInfoComponent.Builder();
  }

  private UserInfoPresenter getUserInfoPresenter() {
    return new UserInfoPresenter(new UserInfoModel(), view);
  }

  @Override
  public void inject(UserInfoActivity userInfoActivity) {
    injectUserInfoActivity(userInfoActivity);
  }

  /**
   * Returns the instance only for chaining; inject discards it.
   */
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseMvpActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  private static final class Builder implements UserInfoComponent.Builder {
    private UserInfoContract.View view;

    private AppComponent appComponent;

    @Override
    public DaggerUserInfoComponent.Builder view(UserInfoContract.View view) {
      // checkNotNull throws NullPointerException right away, so a null view fails here rather than
      // at build.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public DaggerUserInfoComponent.Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public UserInfoComponent build() {
      // Throws IllegalStateException naming the missing type if a setter was never called.
      Preconditions.checkBuilderRequirement(view, UserInfoContract.View.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserInfoComponent(appComponent, view);
    }
  }
}
