package com.priraro.themvp.di.component;

import android.app.Application;

import com.priraro.themvp.base.BaseApplication;

import dagger.internal.Preconditions;

/**
 * AppModule binds nothing and BaseApplication has no injected fields, so the component only keeps
 * the Application it was built with.
 */
public final class DaggerAppComponent implements AppComponent {
  private DaggerAppComponent(Application applicationParam) {

  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(BaseApplication application) {
  }

  private static final class Builder implements AppComponent.Builder {
    private Application application;

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(application);
    }
  }
}
